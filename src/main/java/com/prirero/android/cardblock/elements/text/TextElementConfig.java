/*
 * Holds the settings of one text element as read by Jackson from JSON, binding the keys "text",
 * "size", "color", "style", "alignment" and "max_lines" to private fields that are exposed only
 * through getters. TextElementPresenterImpl reads each getter and substitutes a default when a
 * value is null, empty or not positive.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class TextElementConfig extends CardElementConfig {

    private static final String TEXT_KEY = "text";
    private static final String TEXT_SIZE = "size";
    private static final String TEXT_COLOR = "color";
    private static final String TEXT_STYLE = "style";
    private static final String TEXT_ALIGNMENT = "alignment";
    private static final String TEXT_MAX_LINES = "max_lines";

    @JsonProperty(TEXT_KEY)
    private String text;

    /**
     * Boxed, so a missing key stays null, which the presenter treats as "use the default" rather
     * than as zero.
     */
    @JsonProperty(TEXT_SIZE)
    private Integer size;

    @JsonProperty(TEXT_COLOR)
    private String color;

    @JsonProperty(TEXT_STYLE)
    private String style;

    @JsonProperty(TEXT_ALIGNMENT)
    private String alignment;

    @JsonProperty(TEXT_MAX_LINES)
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
