/*
 * Pairs image content with ImageBlockCreator and tells lazy loading to parse SingleActionBlockData
 * of ImageContent.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class ImageBlockInfo extends FixedSizeBlockInfo<ImageContent> {
  private static final long serialVersionUID = -6310491407465350464L;

  @Override
  protected ImageBlockCreator getBlockCreatorInner() {
    return new ImageBlockCreator();
  }

  @Override
  public TypeReference<SingleActionBlockData<ImageContent>> getLazyDataType() {
    // The anonymous subclass keeps the full generic type available to Jackson at runtime.
    return new TypeReference<SingleActionBlockData<ImageContent>>() {};
  }
}
