package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vattenfall.prirero.R;

import util.ImageLoader;

/**
 * Shows an empty-state block with an optional image and title, taking both from EmptyStateContent.
 */
public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {
  @Override
  public EmptyStateBlockCreator setupBlockView() {
    super.setupBlockView();
    // The image is loaded only for a non-empty URL; if loading fails the image view is hidden so
    // no blank area remains.
    if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
      ImageLoader.loadImage(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.Listener() {
        @Override
        public void onLoadingFailed(Exception e) {
          viewHolder.emptyStateImage.setVisibility(View.GONE);
        }
      });
    }
    // Text is set only when non-empty, so otherwise the title view keeps whatever the layout or
    // the base setup gave it.
    if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
      viewHolder.titleView.setText(getBlockContent().getTitleText());
    }
    return this;
  }

  @Override
  public BlockCreator themeBlockView() {
    return this;
  }

  public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
    private final ImageView emptyStateImage;

    public EmptyStateBLockViewHolder(ViewGroup itemView) {
      super(itemView);
      this.emptyStateImage = itemView.findViewById(R.id.emptyStateImage);
    }

    @Override
    protected int getBlockTitleId() {
      return R.id.emptyStateText;
    }
  }
}
