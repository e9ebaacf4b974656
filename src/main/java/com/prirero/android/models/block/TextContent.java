/*
 * Content of a text block: a body, a subtitle and three image URIs, each filled by Jackson from
 * its own snake_case key. equals and hashCode include the parent's state through super. Two
 * contents therefore match only when the parent state and all five strings match.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class TextContent extends BlockContent {

    private static final long serialVersionUID = -7074093169539544539L;

    /**
     * Each field is null until set; equals treats null and an empty string as different values.
     */
    private String bodyText;
    private String subtitleText;
    private String titleImageUri;
    private String leftImageUri;
    private String rightImageUri;

    public String getBodyText() {
        return bodyText;
    }

    @JsonProperty("body")
    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    @JsonProperty("subtitle")
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    @JsonProperty("title_image_uri")
    public void setTitleImageUri(String titleImageUri) {
        this.titleImageUri = titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    @JsonProperty("left_image_uri")
    public void setLeftImageUri(String leftImageUri) {
        this.leftImageUri = leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }

    @JsonProperty("right_image_uri")
    public void setRightImageUri(String rightImageUri) {
        this.rightImageUri = rightImageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a TextContent and the comparison stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o))
            return false;
        TextContent textContent1 = (TextContent) o;
        return Objects.equals(getBodyText(), textContent1.getBodyText()) &&
                Objects.equals(getSubtitleText(), textContent1.getSubtitleText()) &&
                Objects.equals(getTitleImageUri(), textContent1.getTitleImageUri()) &&
                Objects.equals(getLeftImageUri(), textContent1.getLeftImageUri()) &&
                Objects.equals(getRightImageUri(), textContent1.getRightImageUri());
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash together with the same five values that equals compares, so equal
        // objects get equal hashes; Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{super.hashCode(), getBodyText(), getSubtitleText(),
                getTitleImageUri(), getLeftImageUri(), getRightImageUri()});
    }
}
