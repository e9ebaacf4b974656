/*
 * Binds and styles a list header block. setupBlockView runs the base setup, then shows the
 * subtitle view only when the content has a non-empty subtitle. themeBlockView runs the base
 * theming, then gives the title and subtitle the Foreground1 contrast colour. The nested view
 * holder finds the subtitle view and reports the title view's id.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.vattenfall.prirero.R;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

    /**
     * The constructor is package-private, so only classes in this package, such as
     * ListHeaderBlockInfo, can create it.
     */
    ListHeaderBlockCreator() {}

    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
        } else {
            // GONE is used rather than INVISIBLE, so a header without a subtitle takes no space
            // for it.
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public ListHeaderBlockCreator themeBlockView() {
        super.themeBlockView();
        // A NullNode is passed instead of the block's directives, which leaves the contrast colour
        // as the only styling input for both views.
        Themer.applyTextView(null, viewHolder.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground1);
        Themer.applyTextView(null, viewHolder.titleView, NullNode.getInstance(), ContrastModeColor.Foreground1);
        return this;
    }

    public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {

        TextView subtitle;

        public ListHeaderBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitle = blockView.findViewById(R.id.listHeaderSubtitle);
        }

        @Override
        public int getBlockTitleId() {
            return R.id.listHeaderTitle;
        }

    }

}
