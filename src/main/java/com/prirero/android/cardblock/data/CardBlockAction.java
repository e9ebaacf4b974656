/*
 * Jackson-bound click action for a card. The params stay a raw JSON tree, so any JSON shape passes
 * unchanged into the runscript URL.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

public class CardBlockAction {

    @JsonProperty("path")
    private String path;

    @JsonProperty("params")
    private JsonNode params;

    public String getActionPath() {
        return path;
    }

    public JsonNode getActionParams() {
        return params;
    }
}
