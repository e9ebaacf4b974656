/*
 * Builds and themes the view for a topic feed block. setupBlockView fills the holder from
 * TopicContent, hiding the title and time when they are empty, and places text, media and
 * attachments. It then wires the contextual menu, footer and moderator toolbar from
 * TopicBlockInfo's embedded action data. themeBlockView colors the block: the background comes
 * from contrast mode or the block theme, the text color goes to nested TextViews, and the icon
 * tint goes to action and footer images. Both call super first and return this.
 */
package com.prirero.android.modules.feed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;
import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;

import o.Localizer;
import o.ServiceLocator;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

    /**
     * Keys looked up in the block theme JSON; the DEFAULT_* strings are fallback colors passed to
     * parseColor.
     */
    static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
    static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
    static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";
    static final String DEFAULT_WHITE_BACKGROUND_COLOR = "#FFFFFF";
    static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "#00000000";
    /**
     * Fetched from ServiceLocator at construction; it decides whether the background comes from
     * the contrast palette or from the block theme.
     */
    protected ContrastModeHelper contrastModeHelper;

    public TopicBlockCreator() {
        contrastModeHelper = ServiceLocator.INSTANCE.getContrastModeHelper();
    }

    @Override
    public TopicBlockCreator setupBlockView() {
        super.setupBlockView();

        // A null or empty title sets the view to GONE, which also frees its layout space;
        // otherwise the title is shown and filled by setupPaxNameAndFeedChannel.
        if (TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            setupPaxNameAndFeedChannel(viewHolder.titleView);
        }

        // The text is set even when empty; only the visibility depends on it.
        viewHolder.tvTime.setVisibility(TextUtils.isEmpty(getBlockContent().getTime()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTime.setText(getBlockContent().getTime());

        viewHolder.btnExpand.setText(Localizer.INSTANCE.translate("feed.text_expand"));

        updateImageViewLayoutParamsWhenImageContent();
        setupVideoView();

        placeText(
                getBlockContent().getDescription(),
                viewHolder.tvDescription,
                viewHolder.btnExpand,
                viewHolder.llAttachments,
                getBlockContent().isShowFullText()
        );

        FeedHelper.displayMedia(
                getBlockContent().getImageUrl(),
                viewHolder.imageLayout,
                viewHolder.imageView,
                getBlockContent().isVideoContent(),
                viewHolder.videoUrlWithPath,
                viewHolder.videoId,
                getBlockContent().getImageAspectRatio()
        );

        addAttachments(viewHolder.llAttachments, ((TopicContent) getBlockContent()).getAttachments());

        // Assumes getBlockInfo() is a TopicBlockInfo; any other info type throws
        // ClassCastException here. The same action data drives the menu, footer, moderator toolbar
        // and click listener.
        MultipleActionBlockData<TopicContent> actionBlockData = ((TopicBlockInfo) getBlockInfo()).getEmbeddedBlockData();
        setupContextualMenu(viewHolder.contextualMenuIcon, actionBlockData.getActions().getFeedContextualMenu());
        setupSupplementaryImage(viewHolder.supplementaryImage);
        setupFooter(actionBlockData, viewHolder.llFooterBlock);
        setupModeratorToolbar(viewHolder.moderatorFooter, actionBlockData.getActions().getModeratorActions());

        applyBottomPadding();
        initListeners(actionBlockData);
        return this;
    }

    /**
     * Applies only to image content. Both media views switch to full width and wrap-content
     * height, and the image shrinks to fit with adjustViewBounds so its height follows the image.
     * Video blocks keep their existing params.
     */
    protected void updateImageViewLayoutParamsWhenImageContent() {
        if (!getBlockContent().isVideoContent()) {
            viewHolder.playerVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ));
            viewHolder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ));
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.imageView.setAdjustViewBounds(true);
        }
    }

    public void initListeners(MultipleActionBlockData actionBlockData) {
        // The lambda captures actionBlockData, so a click shows the contextual menu from the data
        // passed at setup time.
        viewHolder.contextualMenuIcon.setOnClickListener(v -> showContextualMenu(v, actionBlockData.getActions().getFeedContextualMenu()));
    }

    @Override
    public TopicBlockCreator themeBlockView() {
        super.themeBlockView();
        viewHolder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Applied after the super call, so these colors win over any the super call sets on the
        // same views.
        applyBackgroundColor();
        applyTextColor();
        applyActionIconTintColor();
        applySupplementaryTintColor();
        return this;
    }

    public void applyBackgroundColor() {
        // Any appearance other than Default uses the contrast palette's Background3, with a white
        // fallback. Default uses the theme's background_color_topic, or white when that key is
        // missing or empty.
        boolean isPublicTheme = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        if (isPublicTheme) {
            int color = contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.WHITE);
            viewHolder.mainLayout.setBackgroundColor(color);
        }else {
            String bkg = getThemeColorOrDefault(THEME_BACKGROUND_COLOR_TOPIC_KEY, DEFAULT_WHITE_BACKGROUND_COLOR);
            viewHolder.mainLayout.setBackgroundColor(parseColor(bkg, DEFAULT_WHITE_BACKGROUND_COLOR));
        }

    }

    public void applyTextColor() {
        int textColor = getTextTopicColor();
        // The color from getTextTopicColor is computed once and pushed down the whole view tree.
        applyColorToAllTextViewInTheMainContainer(viewHolder.mainLayout, textColor);
    }

    public String getThemeColorOrDefault(String key, String defaultColor) {
        // A key present with an empty string counts as absent, so it falls back to the default.
        if (hasThemeColor(key)) {
            return getBlockData().getBlockTheme().get(key).asText();
        }
        return defaultColor;
    }

    public boolean hasThemeColor(String key) {
        return getBlockData().getBlockTheme().has(key) &&
                !getBlockData().getBlockTheme().get(key).asText().isEmpty();
    }

    @Override
    public boolean hasTextColor() {
        // Unlike hasThemeColor, this reports true even when the value is an empty string.
        return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
    }

    public void applyColorToAllTextViewInTheMainContainer(ViewGroup parent, int textColor) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = parent.getChildAt(i);
            // Recursion skips the inner blocks, attachments and moderator footer containers, so
            // their text keeps its own colors; empty groups are not entered.
            if (v instanceof ViewGroup && v.getId() != R.id.llInnerBlocks && v.getId() != R.id.llAttachments
                    && v.getId() != R.id.llModeratorFooter) {
                final ViewGroup parentGroup = (ViewGroup) v;
                if (parentGroup.getChildCount() > 0) {
                    applyColorToAllTextViewInTheMainContainer((ViewGroup) v, textColor);
                }
            }
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(ColorStateList.valueOf(textColor));
            }
        }
    }

    public void applyActionIconTintColor() {
        applyColorToAllImageViewInTheContainer(viewHolder.mLeftActions);
        applyColorToAllImageViewInTheContainer(viewHolder.mRightActions);
        applyColorToAllImageViewInTheContainer(viewHolder.llFooterBlock);
    }

    public void applySupplementaryTintColor() {
        int textColor = getTextTopicColor();
        // The supplementary image is tinted with the text color, not the icon color.
        viewHolder.supplementaryImage.setColorFilter(textColor);
    }

    public void applyColorToAllImageViewInTheContainer(ViewGroup viewGroup) {
        // Without a non-empty icon_color value nothing is tinted and icons keep their own colors;
        // nested groups are searched depth-first.
        if (hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) {
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                final View v = viewGroup.getChildAt(i);

                if (v instanceof ViewGroup) {
                    applyColorToAllImageViewInTheContainer((ViewGroup) v);
                }

                if (v instanceof ImageView) {
                    String color = getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);
                    ((ImageView) v).setColorFilter(parseColor(color, DEFAULT_TRANSPARENT_BACKGROUND_COLOR));
                }
            }
        }
    }

    /**
     * Adds the time, description, expand button and contextual menu icon to the base holder's
     * views. The casts assume the inflated layout has these ids with matching view types.
     */
    public static class FeedTopicViewHolder extends TopLevelFeedBlockCreator.FeedViewHolder {
        final TextView tvTime, tvDescription, btnExpand;
        final ImageView contextualMenuIcon;

        public FeedTopicViewHolder(ViewGroup container) {
            super(container);
            tvTime = (TextView) container.findViewById(R.id.tvTime);
            tvDescription = (TextView) container.findViewById(R.id.tvDescription);
            btnExpand = (TextView) container.findViewById(R.id.btnExpand);
            contextualMenuIcon = (ImageView) container.findViewById(R.id.ivContextualMenu);
        }

        @Override
        public int getBlockTitleId() {
            return R.id.tvTitle;
        }
    }
}
