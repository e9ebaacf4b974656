/*
 * Renders one list row with title, subtitle, right image and a coloured side tag. setupBlockView
 * fills the subtitle and image from rendered content, and themeBlockView styles them from
 * directives, then hides an empty subtitle and centres the title vertically. Because theming can
 * set the subtitle to GONE, setup always makes it visible first.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.vattenfall.prirero.R;

import util.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {
  @Override
  public ListRowBlockCreator setupBlockView() {
    super.setupBlockView();
    viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
    // Resets visibility in case an earlier theming pass hid the subtitle; theming hides it again
    // if the new text is empty.
    viewHolder.subtitleView.setVisibility(View.VISIBLE);
    // Called even when the URI is null or empty; the rendered value is passed on as is.
    ImageLoader.loadImage(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);
    return this;
  }

  @Override
  public ListRowBlockCreator themeBlockView() {
    // Subtitle hiding runs after theming so it checks the text setupBlockView placed; setupBlockView
    // makes it visible again.
    super.themeBlockView();

    JsonNode rootNode = getBlockDirectives();

    // subtitle
    Themer.applyTextView("subtitle", viewHolder.subtitleView, rootNode, null);

    // right image
    Themer.applyImageView("right_image_view", viewHolder.rightImageView, rootNode);
    // coloured side tag
    Themer.applyView("side_tag_view", viewHolder.colouredSideTagView, rootNode, null);

    // Hide the subtitle if there is no text
    if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
      // GONE rather than INVISIBLE so an empty subtitle takes no space in the row.
      viewHolder.subtitleView.setVisibility(View.GONE);
    }
    // Set after all theming calls so later steps in this method do not override it.
    viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

    return this;
  }

  public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
    final TextView subtitleView;
    final ImageView rightImageView;
    final View colouredSideTagView;

    public ListRowBlockViewHolder(ViewGroup itemView) {
      super(itemView);
      subtitleView = itemView.findViewById(R.id.block_subtitle);
      rightImageView = itemView.findViewById(R.id.block_right_image);
      colouredSideTagView = itemView.findViewById(R.id.coloured_side_tag);
    }
  }
}
