/*
 * Jackson-bound data of a card block, holding its element list, theme and click action under the
 * keys elements, theme and action. Any key missing from the JSON leaves its field null.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.List;

public class CardBlockData extends MultipleActionBlockData {

    private static final long serialVersionUID = 4477873965673752249L;

    @JsonProperty("elements")
    private List<CardElementImpl> elements;

    @JsonProperty("theme")
    private CardBlockTheme cardBlockTheme;

    @JsonProperty("action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    @Override
    public JsonNode getBlockTheme() {
        // The theme is rebuilt as a JSON object from the theme fields. Without a theme key in the
        // data, this call throws NullPointerException.
        return cardBlockTheme.getJsonNode();
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }
}
