/*
 * Names the font styles a text element accepts and maps config strings to them.
 */
package com.prirero.android.cardblock.elements.text;

public enum TextElementStyleType {
    NORMAL("normal"), BOLD("bold"), ITALIC("italic"), BOLD_ITALIC("bold-italic"), UNKNOWN("unknown");

    private String type;

    TextElementStyleType(String style) {
        type = style;
    }

    /**
     * Scans every constant case-insensitively, so "Bold-Italic" gives BOLD_ITALIC; null or
     * unmatched input yields UNKNOWN.
     */
    public static TextElementStyleType fromString(String style) {
        TextElementStyleType[] textElementStyleTypes = TextElementStyleType.values();
        for (TextElementStyleType textElementStyleType : textElementStyleTypes) {
            if (textElementStyleType.type.equalsIgnoreCase(style)) {
                return textElementStyleType;
            }
        }
        return UNKNOWN;
    }
}
