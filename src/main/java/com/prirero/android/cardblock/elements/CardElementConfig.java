/*
 * Base Jackson-mapped config for card elements, holding the optional margin from the JSON "margin"
 * key; subclasses add element-specific fields.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardElementConfig {
    private static final String MARGIN = "margin";

    @JsonProperty(MARGIN)
    private CardElementMargin cardElementMargin;

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
