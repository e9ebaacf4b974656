/*
 * Names the element kinds by their JSON type strings, the same ones used as subtype names on
 * CardElementImpl plus "video"; fromString ignores case and maps unmatched or null to UNKNOWN.
 */
package com.prirero.android.cardblock.elements;

public enum CardElementType {
    MEDIATEXT("media-text"),
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    ACTIONS("actions"),
    CAROUSEL("carousel"),
    DIVIDER("divider"),
    TAG("tag-list"),
    UNKNOWN("unknown");

    private String type;

    CardElementType(String type) {
        this.type = type;
    }

    public static CardElementType fromString(String type) {
        for (CardElementType r : CardElementType.values()) {
            if (r.type.equalsIgnoreCase(type)) return r;
        }
        return UNKNOWN;
    }
}
