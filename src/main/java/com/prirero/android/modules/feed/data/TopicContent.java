/*
 * Adds a topic's description and image URL, read by Jackson, to TopLevelFeedContent. It extends
 * the parent's equality and hash with both fields, so two topics compare by their full content.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

/**
 * Content of a feed topic: its text and image on top of the shared top-level feed content.
 */
public class TopicContent extends TopLevelFeedContent {

    @JsonProperty("description")
    private String description;

    @JsonProperty("image_url")
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a TopicContent never equals an instance of another
        // class, not even a subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TopicContent that = (TopicContent) o;
        // The parent's equals runs first, so the fields it compares must match before the
        // description and image are checked.
        return super.equals(o) &&
                Objects.equals(getDescription(), that.getDescription()) &&
                Objects.equals(getImageUrl(), that.getImageUrl());
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with both fields so hashCode stays consistent with equals;
        // Arrays.hashCode counts a null field as 0.
        return Arrays.hashCode(new Object[]{super.hashCode(), getDescription(), getImageUrl()});
    }
}
