/*
 * Base for block infos whose embedded data, read from the JSON key data, is a
 * SingleActionBlockData of the content type.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public abstract class FixedSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, List<Action>> {
  private static final long serialVersionUID = -7462916563569850968L;

  @JsonProperty("data")
  private SingleActionBlockData<C> embeddedBlockData;

  @Override
  public SingleActionBlockData<C> getEmbeddedBlockData() {
    return embeddedBlockData;
  }

  /**
   * Subclasses supply the Jackson type for lazily loaded data of the same kind.
   */
  @Override
  public abstract TypeReference<? extends SingleActionBlockData<C>> getLazyDataType();
}
