/*
 * Jackson-bound card theme with a background colour string and a card flag. It can also rebuild
 * itself as a JSON object.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class CardBlockTheme {

    @JsonProperty("background_color")
    private String backgroundColor;

    /**
     * Defaults to false when the card key is absent.
     */
    @JsonProperty("card")
    private boolean isCard;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isCard() {
        return isCard;
    }

    /**
     * The same two keys are written back. For example, "#fff" and true give
     * {"background_color":"#fff","card":true}, and a null colour is written as a JSON null.
     */
    public JsonNode getJsonNode() {
        ObjectNode objectNode = JsonNodeFactory.instance.objectNode();
        objectNode.put("background_color", backgroundColor);
        objectNode.put("card", isCard);
        return objectNode;
    }
}
