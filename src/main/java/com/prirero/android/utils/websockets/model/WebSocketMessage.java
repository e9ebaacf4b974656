package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A message sent over the signal socket; toString gives the JSON text that is sent.
 */
public abstract class WebSocketMessage {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @JsonProperty("type")
    public abstract String getType();

    @Override
    public String toString() {
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
