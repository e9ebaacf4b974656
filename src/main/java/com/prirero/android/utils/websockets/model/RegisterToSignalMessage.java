/*
 * Defines the websocket message that asks to register for one signal type; Jackson writes the type
 * under the JSON key "signalType", and getType returns a fixed constant.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RegisterToSignalMessage extends WebSocketMessage {

    static final String REGISTER_SIGNAL_TYPE = "registerToSignal";

    @JsonProperty("signalType")
    protected String signalType;

    public RegisterToSignalMessage(String signalType) {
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
