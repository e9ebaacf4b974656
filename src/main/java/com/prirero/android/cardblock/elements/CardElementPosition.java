/*
 * Layout positions by name; fromString ignores case, so "Left" gives LEFT, and an unmatched or
 * null string gives UNKNOWN.
 */
package com.prirero.android.cardblock.elements;

public enum CardElementPosition {
    RIGHT("right"), LEFT("left"), CENTER("center"), UNKNOWN("unknown");

    private String type;

    CardElementPosition(String type) {
        this.type = type;
    }

    public static CardElementPosition fromString(String type) {
        for (CardElementPosition r : CardElementPosition.values()) {
            if (r.type.equalsIgnoreCase(type)) return r;
        }
        return UNKNOWN;
    }
}
