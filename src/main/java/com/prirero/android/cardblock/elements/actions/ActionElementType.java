/*
 * Labels an action as icon, label or both; fromInt maps 0, 1 and 2 to those and any other number,
 * such as 7, to UNKNOWN.
 */
package com.prirero.android.cardblock.elements.actions;

public enum ActionElementType {
    ICON(0),
    LABEL(1),
    ICON_WITH_LABEL(2),
    UNKNOWN(-1);

    private int type;

    ActionElementType(int type) {
        this.type = type;
    }

    public static ActionElementType fromInt(int type) {
        for (ActionElementType r : ActionElementType.values()) {
            if (r.type == type) return r;
        }
        return UNKNOWN;
    }
}
