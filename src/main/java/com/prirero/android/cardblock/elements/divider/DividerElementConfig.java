/*
 * Holds the divider's JSON settings, a color string and a thickness, which Jackson reads from the
 * "color" and "thickness" keys on top of the shared element config.
 */
package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class DividerElementConfig extends CardElementConfig {

    private static final String DIVIDER_COLOR_CONFIG_KEY = "color";
    @JsonProperty(DIVIDER_COLOR_CONFIG_KEY)
    private String color;

    private static final String DIVIDER_THICKNESS_CONFIG_KEY = "thickness";
    /**
     * This is a primitive int, so an absent key leaves 0, and the presenter treats 0 like a
     * missing value.
     */
    @JsonProperty(DIVIDER_THICKNESS_CONFIG_KEY)
    private int thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }

}
