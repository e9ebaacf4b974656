/*
 * List row content: a subtitle and a right image URI read from subtitle and right_image_uri, with
 * value equality built on the base content.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ListRowBlockContent extends BlockContent {
  private static final long serialVersionUID = -8042751380221070836L;

  private String subtitleText;

  private String rightImageUri;

  public String getSubtitleText() {
    return subtitleText;
  }

  @JsonProperty("subtitle")
  public void setSubtitleText(String subtitleText) {
    this.subtitleText = subtitleText;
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
    if (this == o) {
      return true;
    }
    // Exact class match, so subclasses never equal a ListRowBlockContent.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ListRowBlockContent that = (ListRowBlockContent) o;
    // True only when subtitle and right image URI both match, nulls counting as equal to each
    // other.
    return !(!Objects.equals(getSubtitleText(), that.getSubtitleText()) || !Objects.equals(getRightImageUri(), that.getRightImageUri()));
  }

  @Override
  public int hashCode() {
    // Hash covers the base hash and both fields, the same set equals compares.
    return Arrays.hashCode(new Object[] {super.hashCode(), getSubtitleText(), getRightImageUri()});
  }
}
