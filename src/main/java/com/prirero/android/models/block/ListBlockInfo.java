/*
 * Pairs list content with ListBlockCreator and has lazy loading parse ListBlockData.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class ListBlockInfo extends FixedSizeBlockInfo<ListContent> {
  private static final long serialVersionUID = -1276296503298663602L;

  @Override
  protected ListBlockCreator getBlockCreatorInner() {
    return new ListBlockCreator();
  }

  @Override
  public TypeReference<ListBlockData> getLazyDataType() {
    return new TypeReference<ListBlockData>() {};
  }
}
