/*
 * Defines the websocket message that carries a signal as a raw map, written by Jackson under the
 * key "signal", with a fixed type from getType.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SendSignalMessage extends WebSocketMessage {

    static final String SEND_SIGNAL_TYPE = "sendSignal";

    @JsonProperty("signal")
    protected Map signal;

    public SendSignalMessage(Map signal) {
        this.signal = signal;
    }

    @Override
    public String getType() {
        return SEND_SIGNAL_TYPE;
    }
}
