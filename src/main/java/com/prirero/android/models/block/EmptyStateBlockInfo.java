/*
 * Produces an EmptyStateBlockCreator for each empty-state block description.
 */
package com.prirero.android.models.block;

public class EmptyStateBlockInfo extends AdjustableSizeBlockInfo<EmptyStateContent> {
  private static final long serialVersionUID = 319836665419488957L;

  @Override
  protected EmptyStateBlockCreator getBlockCreatorInner() {
    return new EmptyStateBlockCreator();
  }
}
