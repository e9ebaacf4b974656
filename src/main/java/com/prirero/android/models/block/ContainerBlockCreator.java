/*
 * Keeps a container block's nested block creators and reconciles them with a fresh list of block
 * infos, reusing a creator whose isFromBlockInfo matches and building a new one otherwise. Each
 * creator then loads lazy data and sets up and themes its view once that finishes. Unregistration
 * and re-theming are passed to every nested creator after the container's own.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Helps build one block view from several nested block views.
 */
public abstract class ContainerBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder> extends OldBlockCreator<C, H> {
  List<BlockCreator> nestedBlockCreators = new ArrayList<>();

  protected List<BlockCreator> buildNestedBlockCreators(List<? extends BlockInfo> blockInfos, ViewGroup parent) {
    // View ids of nested blocks start at 1
    int newViewId = 1;

    List<BlockCreator> newBlockCreators = new ArrayList<>();

    for (BlockInfo info : blockInfos) {
      BlockCreator blockCreator = getCachedBlockCreator(info);
      // New creators are built, given the container's nav theme directives and registered for
      // reload triggers; reused ones only take the updated info and their new position id.
      if (blockCreator == null) {
        blockCreator = info.getNewBlockCreator()
            .createNewBlockView(parent, newViewId, false)
            .withNavThemeDirectives(navThemeDirectives)
              .registerReloadTriggers();
      } else {
        blockCreator = blockCreator
            .withUpdatedBlockInfo(info)
            .withNewViewId(newViewId);
      }
      // Copied to an effectively final local so the lambda can capture it; setup runs before
      // theming when lazy data is ready.
      BlockCreator finalBlockCreator = blockCreator;
      blockCreator.loadLazyBlockData(() -> finalBlockCreator.setupBlockView()
          .themeBlockView());
      newBlockCreators.add(blockCreator);

      newViewId++;
    }

    // The field list itself is updated in place and returned. Example: old [A, B], infos matching
    // A plus a new C; B is unregistered, the list becomes [A, C], A gets view id 1 and C id 2.
    List<BlockCreator> oldBlockCreators = getNestedBlockCreators();
    oldBlockCreators.removeAll(newBlockCreators);
    for (BlockCreator oldBlockCreator : oldBlockCreators) {
      oldBlockCreator.unregisterFromChanges();
    }
    oldBlockCreators.clear();
    oldBlockCreators.addAll(newBlockCreators);

    return oldBlockCreators;
  }

  public List<BlockCreator> getNestedBlockCreators() {
    return nestedBlockCreators;
  }

  /**
   * Returns the first nested creator built from this info, or null when none matches.
   */
  public BlockCreator getCachedBlockCreator(BlockInfo blockInfo) {
    for (BlockCreator blockCreator : getNestedBlockCreators()) {
      if (blockCreator.isFromBlockInfo(blockInfo)) {
        return blockCreator;
      }
    }
    return null;
  }

  @Override
  public void unregisterFromChanges() {
    super.unregisterFromChanges();
    for (BlockCreator blockCreator : getNestedBlockCreators()) {
      blockCreator.unregisterFromChanges();
    }
  }

  @Override
  public ContainerBlockCreator<C, H> reThemeBlockView() {
    super.reThemeBlockView();
    for (BlockCreator blockCreator : getNestedBlockCreators()) {
      blockCreator.withNavThemeDirectives(navThemeDirectives).reThemeBlockView();
    }
    return this;
  }
}
