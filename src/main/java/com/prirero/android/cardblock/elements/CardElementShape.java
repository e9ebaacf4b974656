/*
 * Element shapes by name; fromString ignores case, so "CIRCLE" gives CIRCLE, and anything
 * unmatched, null included, gives UNKNOWN.
 */
package com.prirero.android.cardblock.elements;

public enum CardElementShape {
    SQUARE("square"),
    CIRCLE("circle"),
    UNKNOWN("unknown");

    private String type;

    CardElementShape(String type) {
        this.type = type;
    }

    public static CardElementShape fromString(String type) {
        for (CardElementShape r : CardElementShape.values()) {
            if (r.type.equalsIgnoreCase(type)) return r;
        }
        return UNKNOWN;
    }
}
