/*
 * One tag item, bound by Jackson from the JSON keys label, selected, color, text_color and action.
 * The two text colors are read from the raw text_color node each time they are asked for, so
 * either one may be absent and falls back to its own constant. The view calls these getters on
 * every repaint after a selection change.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

public class TagElementImpl implements TagElementContract.TagElement {

    public static final String TAG_TEXT_COLOR_DEFAULT = "#000000";
    public static final String TAG_TEXT_COLOR_SELECTED_DEFAULT = "#ffffff";

    @JsonProperty("label")
    private String tagLabel;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("color")
    private String color;

    /**
     * Kept as a raw node rather than a typed object; expected to be an object with optional
     * "selected" and "default" string entries.
     */
    @JsonProperty("text_color")
    private JsonNode textColor;

    @JsonProperty("action")
    private ActionElementImpl action;

    @Override
    public String getLabel() {
        return tagLabel;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void selected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getBackgroundColor() {
        return color;
    }

    @Override
    public String getTextSelectedColor() {
        String selectedColor;

        // get returns null when the key is absent or when textColor is not an object node, so a
        // plain string text_color also falls back. A key present with JSON null yields a NullNode,
        // for which asText(default) returns the default as well.
        if (textColor != null && textColor.get("selected") != null) {
            selectedColor = textColor.get("selected").asText(TAG_TEXT_COLOR_SELECTED_DEFAULT);
        } else {
            selectedColor = TAG_TEXT_COLOR_SELECTED_DEFAULT;
        }

        return selectedColor;
    }

    @Override
    public String getTextDefaultColor() {
        String defaultColor;

        // Same lookup as the selected color, but under the "default" key and with its own fallback
        // constant.
        if (textColor != null && textColor.get("default") != null) {
            defaultColor = textColor.get("default").asText(TAG_TEXT_COLOR_DEFAULT);
        } else {
            defaultColor = TAG_TEXT_COLOR_DEFAULT;
        }

        return defaultColor;
    }

    @Override
    public ActionElementImpl getAction() {
        return action;
    }

    public void setTextColor(JsonNode textColor) {
        this.textColor = textColor;
    }

}
