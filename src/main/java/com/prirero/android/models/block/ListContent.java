/*
 * List block content: a title image URI and right-button text read from title_image_uri and
 * right_button, with value equality built on the base content.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ListContent extends BlockContent {
  private static final long serialVersionUID = 545444096939083601L;

  private String titleImageUri;

  private String rightButtonText;

  public String getTitleImageUri() {
    return titleImageUri;
  }

  @JsonProperty("title_image_uri")
  public void setTitleImageUri(String titleImageUri) {
    this.titleImageUri = titleImageUri;
  }

  public String getRightButtonText() {
    return rightButtonText;
  }

  @JsonProperty("right_button")
  public void setRightButtonText(String rightButtonText) {
    this.rightButtonText = rightButtonText;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so subclasses never compare equal to a ListContent.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ListContent that = (ListContent) o;
    // True only when both fields are equal, nulls counting as equal to each other.
    return !(!Objects.equals(getTitleImageUri(), that.getTitleImageUri()) ||
        !Objects.equals(getRightButtonText(), that.getRightButtonText()));
  }

  @Override
  public int hashCode() {
    // Hash covers the base hash and both fields, the same set equals compares.
    return Arrays.hashCode(new Object[] {super.hashCode(), getTitleImageUri(), getRightButtonText()});
  }
}
