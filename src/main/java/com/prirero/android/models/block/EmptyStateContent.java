/*
 * Adds an image URL, read from the JSON key image_url, to the common block content.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EmptyStateContent extends BlockContent {
  private static final long serialVersionUID = -8597541485805392128L;

  @JsonProperty("image_url") private String imageUrl;

  public String getImageUrl() {
    return imageUrl;
  }
}
