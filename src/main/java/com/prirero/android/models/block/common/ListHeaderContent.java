/*
 * Adds an optional subtitle to the base block content, read from the JSON key "subtitle" straight
 * into the private field. Equality and hashing combine the inherited state with that subtitle.
 * ListHeaderBlockCreator hides its subtitle view when the value is null or empty.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class ListHeaderContent extends BlockContent {

    private static final long serialVersionUID = -6936443535893175633L;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ListHeaderContent that = (ListHeaderContent) o;
        return Objects.equals(subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), subtitle);
    }

}
