/*
 * Defines the websocket message that asks to stop receiving one signal type, written under the
 * JSON key "signalType"; getType returns the constant holding the unregister type string.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UnregisterFromSignalMessage extends WebSocketMessage {

    static final String REGISTER_SIGNAL_TYPE = "unregisterFromSignal";

    @JsonProperty("signalType")
    protected String signalType;

    public UnregisterFromSignalMessage(String signalType) {
        this.signalType = signalType;
    }

    public String getSignalType() {
        return signalType;
    }

    @Override
    public String getType() {
        return REGISTER_SIGNAL_TYPE;
    }
}
