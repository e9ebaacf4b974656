/*
 * Renders a text block from TextContent. setupBlockView fills the subtitle, body and up to three
 * images, and hides views whose text or URL is empty. themeBlockView styles the views from the
 * block directives, then schedules a pass that trims body, subtitle and title lines until an
 * estimated text height fits the block. adjustViewHeight stretches the inner content of taller
 * elevated blocks. Clicks come from OldBlockCreator, which runs the AppScript of every action that
 * has params.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import util.ImageLoader;
import androidx.core.view.ViewCompat;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();

        // isEmpty treats null and "" alike, so a missing subtitle collapses with GONE; setting
        // VISIBLE explicitly undoes a GONE left by an earlier call on the same holder.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(
                    getBlockContent().getSubtitleText()));
        }
        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }
        // The accessibility click delegate is attached only when an action list exists.
        if (getActions() != null) {
            ViewCompat.setAccessibilityDelegate(
                    viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // The title image is only checked for null: its visibility is never changed here, and an
        // empty rendered URI still reaches the loader.
        if (getBlockContent().getTitleImageUri() != null) {
            ImageLoader.loadImage(
                    optionalRender(getBlockContent().getTitleImageUri()),
                    viewHolder.titleImageView);
        }

        // A null URI hides the view, and so does one that optionalRender turns into an empty
        // string; the right image follows the same rule.
        if (getBlockContent().getLeftImageUri() != null) {
            String leftImageUrl = optionalRender(getBlockContent().getLeftImageUri());
            if (!TextUtils.isEmpty(leftImageUrl)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(leftImageUrl, viewHolder.leftImageView);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }

        if (getBlockContent().getRightImageUri() != null) {
            String rightImageUrl = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(rightImageUrl)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(rightImageUrl, viewHolder.rightImageView);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        return this;
    }

    // Drops lines from body, then subtitle, then title until the texts fit into the block,
    // and ellipsizes every shortened view.
    private void setTextViewsLines() {
        // Posting defers the work until after the pending layout, when line counts and the block
        // height have been measured; before layout they can read zero.
        viewHolder.getBlockView().post(() -> {
            final float titleTextSize = viewHolder.titleView.getTextSize();
            final float subtitleTextSize = viewHolder.subtitleView.getTextSize();
            final float textSize = viewHolder.bodyView.getTextSize();
            int maxTitleLines = viewHolder.titleView.getLineCount();
            int maxSubtitleLines = viewHolder.subtitleView.getLineCount();
            int maxBodyLines = viewHolder.bodyView.getLineCount();

            // Height is estimated as lines times text size, ignoring line spacing: 2 title lines
            // at 20px, plus 1 subtitle line and 5 body lines at 14px, give 40+14+70=124px.
            float contentHeight = maxTitleLines * titleTextSize + maxSubtitleLines * subtitleTextSize + maxBodyLines * textSize;
            float blockViewHeight = viewHolder.getBlockView().getHeight();

            float contentHeightLimit;
            // Reserves eight times the title's start padding, and 1.4 times that for taller
            // blocks: with 10px padding in a 300px block the limit is 220px, or 188px for a taller
            // block.
            if (isSingleHeightBlock()) {
                contentHeightLimit = blockViewHeight - 8 * viewHolder.titleView.getPaddingStart();
            } else {
                contentHeightLimit = blockViewHeight - 8 * 1.4f * viewHolder.titleView.getPaddingStart();
            }

            int titleLines = maxTitleLines;
            int bodyLines = maxBodyLines;
            int subtitleLines = maxSubtitleLines;

            // Drops one line at a time, body first, then subtitle, then title, keeping at least
            // one line per view, and stops once all are at one. With a 100px limit, the example
            // body shrinks from 5 to 3 lines (124-28=96).
            while (contentHeight > contentHeightLimit) {
                if (bodyLines > 1) {
                    bodyLines--;
                    contentHeight -= textSize;
                } else if (subtitleLines > 1) {
                    subtitleLines--;
                    contentHeight -= subtitleTextSize;
                } else if (titleLines > 1) {
                    titleLines--;
                    contentHeight -= titleTextSize;
                } else {
                    break;
                }
            }

            // Only views that lost lines get a fixed line count and end ellipsis; the others keep
            // their natural height.
            if (maxTitleLines != titleLines) {
                viewHolder.titleView.setLines(titleLines);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (maxSubtitleLines != subtitleLines) {
                viewHolder.subtitleView.setLines(subtitleLines);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (maxBodyLines != bodyLines) {
                viewHolder.bodyView.setLines(bodyLines);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();
        // Only elevated blocks taller than SINGLE change: the first child's height is multiplied,
        // then the elevation, rounded down to an even value, is added once per extra unit. A 100px
        // child with multiplier 2 and 9px elevation gives 200+8=208px.
        if (elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            ViewGroup.MarginLayoutParams contentLayoutParams =
                    (ViewGroup.MarginLayoutParams)viewHolder.getBlockView().getChildAt(0).getLayoutParams();
            int diff = (int)viewHolder.itemView.getContext().getResources().getDimension(R.dimen.block_elevation);
            int multiplier = getViewHeight().getHeightMultiplier();
            contentLayoutParams.height *= multiplier;
            contentLayoutParams.height += diff / 2 * 2 * (multiplier - 1);
        }
        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();
        JsonNode directives = getBlockDirectives();
        Themer.applyTextView("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyTextView("body", viewHolder.bodyView, directives, null);
        Themer.applyImageView("title_image", viewHolder.titleImageView, directives);
        Themer.applyImageView("left_image_view", viewHolder.leftImageView, directives);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);
        Themer.applyView("side_tag_view", viewHolder.colouredSideTagView, directives, null);

        // Runs last so the sizes it reads reflect the styling applied above.
        setTextViewsLines();

        return this;
    }

    /**
     * Resolves the text-block views by id once, when the holder is built.
     */
    public static class TextBlockViewHolder extends BlockViewHolder {
        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final RoundedImageView leftImageView;
        final RoundedImageView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        public TextBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitleView = blockView.findViewById(R.id.block_subtitle);
            bodyView = blockView.findViewById(R.id.block_body);
            titleImageView = blockView.findViewById(R.id.block_title_image);
            leftImageView = blockView.findViewById(R.id.block_left_image);
            rightImageView = blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
            textsLayout = blockView.findViewById(R.id.llTexts);
        }
    }
}
