/*
 * Jackson-bound action attached to a carousel detail, made of a path string and a params JSON
 * tree. Both are returned as stored and stay null when their keys are absent.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

public class CarouselElementDetailActionImpl implements CarouselElementContract.CarouselDetailAction {
    private static final String CAROUSEL_DETAIL_ACTIOR_PATH_KEY = "path";
    private static final String CAROUSEL_DETAIL_ACTIOR_PARAMS_KEY = "params";

    @JsonProperty(CAROUSEL_DETAIL_ACTIOR_PATH_KEY)
    private String path;

    @JsonProperty(CAROUSEL_DETAIL_ACTIOR_PARAMS_KEY)
    private JsonNode params;

    @Override
    public String getActionPath() {
        return this.path;
    }

    @Override
    public JsonNode getActionParams() {
        return this.params;
    }
}
