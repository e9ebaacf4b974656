/*
 * Two PDF annotation kinds, each paired with its string from the nested Constants class;
 * getStringValue returns that string.
 */
package com.prirero.android.models.pdf;

public enum PdfAnnotationType {
    TEXT(Constants.text),
    HIGHLIGHT(Constants.highlight);

    private final String stringValue;

    PdfAnnotationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public static class Constants {
        public static final String text = "text";
        public static final String highlight = "highlight";
    }

    public final String getStringValue() {
        return stringValue;
    }
}
