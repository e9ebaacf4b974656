/*
 * One action entry bound from JSON: a label with optional color, size and style, an icon URL, a
 * path and raw params. Getters resolve display values on read, classifying the action by which of
 * label and icon are non-empty and substituting gray, size 14 and bold when the styling fields are
 * missing or blank.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {

    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("label_color")
    private String actionLabelColor;

    /**
     * Primitive int, so an absent "label_size" reads as 0 and getActionLabelFontSize swaps in the
     * default.
     */
    @JsonProperty("label_size")
    private int actionLabelSize;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as a raw Jackson tree, so any JSON shape is accepted here.
     */
    @JsonProperty("params")
    private JsonNode actionParam;

    /**
     * Not bound from JSON; only getActionType writes it, recomputing it on every call.
     */
    private ActionElementType actionElementType;

    /**
     * Defaults to the shared singleton; setThemeHelper replaces it.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public ActionElementType getActionType() {
        // Null and empty count alike. Icon "a.png" with label "" gives ICON; icon null with label
        // "Buy" gives LABEL; both non-empty gives ICON_WITH_LABEL; neither gives UNKNOWN.
        if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if ((actionIconUrl == null || actionIconUrl.isEmpty()) && (actionLabel != null && !actionLabel.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel != null && !actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }
        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        if (actionLabelColor != null && !actionLabelColor.isEmpty()) {
            // Gray is passed as the fallback argument to parseColorOr; the blank case below skips
            // the helper and parses gray directly.
            return themeHelper.parseColorOr(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        } else {
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        }
    }


    @Override
    public int getActionLabelFontSize() {
        // Values below 1 fall back: 0 or -2 give 14, while 18 stays 18.
        return actionLabelSize < 1 ? ACTION_LABEL_DEFAULT_FONT_SIZE : actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle != null && !actionLabelStyle.isEmpty()) {
            // A non-empty style goes through TextElementStyleType.fromString; null or empty gives
            // BOLD.
            return TextElementStyleType.fromString(actionLabelStyle);
        } else {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        }
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
