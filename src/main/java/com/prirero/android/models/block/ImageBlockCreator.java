/*
 * Renders a single image block: setup applies the rendered content description and loads the
 * rendered image URI, and theming styles the image view from the image_view directives.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import util.ImageLoader;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {
  @Override
  public ImageBlockCreator setupBlockView() {
    super.setupBlockView();

    // optionalRender is applied to both values before use, so the URI checked below is the
    // rendered one.
    viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

    final String imageUri = optionalRender(getBlockContent().getImageUri());

    // Skips loading when the rendered URI is null or empty, leaving the view as inflated.
    if (!TextUtils.isEmpty(imageUri)) {
      ImageLoader.loadImage(imageUri, viewHolder.imageView);
    }
    return this;
  }

  @Override
  public ImageBlockCreator themeBlockView() {
    super.themeBlockView();
    JsonNode rootNode = getBlockDirectives();

    Themer.applyImageView("image_view", viewHolder.imageView, rootNode);

    return this;
  }

  public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {
    final RoundedImageView imageView;

    public ImageBlockViewHolder(ViewGroup itemView) {
      super(itemView);
      this.imageView = itemView.findViewById(R.id.block_image);
    }
  }
}
