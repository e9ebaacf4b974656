/*
 * Image block content: an image URI and a content description read from image_uri and
 * content_description, with value equality built on the base content.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ImageContent extends BlockContent {
  private static final long serialVersionUID = -1175121611405567401L;

  private String imageUri;

  private String contentDescription;

  public String getImageUri() {
    return imageUri;
  }

  @JsonProperty("image_uri")
  public void setImageUri(String imageUri) {
    this.imageUri = imageUri;
  }

  public String getContentDescription() {
    return contentDescription;
  }

  @JsonProperty("content_description")
  public void setContentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so a subclass instance never equals an ImageContent.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ImageContent that = (ImageContent) o;
    // True only when both the URI and the description are equal, nulls counting as equal to each
    // other.
    return !(!Objects.equals(getImageUri(), that.getImageUri()) || !Objects.equals(getContentDescription(), that.getContentDescription()));
  }

  @Override
  public int hashCode() {
    // Combines the base hash with both fields, matching the fields compared in equals.
    return Arrays.hashCode(new Object[] {super.hashCode(), getImageUri(), getContentDescription()});
  }
}
