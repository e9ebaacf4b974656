package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Deserialized from the sidetitle_action object; both fields are null when their keys are missing.
 */
public class MediaTextElementSideTitleActionImpl implements MediaTextElementContract.MediaTextSideTitleAction{
    // json
    @JsonProperty("path")
    private String path;

    @JsonProperty("params")
    private JsonNode params;

    @Override
    public String getActionPath() {
        return path;
    }

    @Override
    public JsonNode getActionParams() {
        return params;
    }
}
