/*
 * Translates a TagElementConfig into calls on the tag view. setup rejects a null config with a
 * RuntimeException, then handles the title, the selectable flag, the tag list and the margin in
 * that order. The view only records these values, so they take effect when it later builds its
 * layout. A null or empty title or list switches that part off, and each margin side left unset
 * gets a default.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    /**
     * Dp defaults for the element's outer margin, applied per side only where the config leaves
     * that side null.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    @Override
    public void setup(TagElementConfig cardElementConfig) {
        if (cardElementConfig != null) {
            setupTitle(cardElementConfig);
            setupSelectable(cardElementConfig);
            setupTagElements(cardElementConfig);
            setupMargin(cardElementConfig);
        } else {
            throw new RuntimeException("TagElement config is NULL!");
        }
    }

    public void setupTitle(TagElementConfig config) {
        String title = config.getTitle();
        // A blank title counts as no title, so no empty title row is built.
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }
    }

    public void setupSelectable(TagElementConfig config) {
        boolean isSelectable = config.isSelectable();
        if (isSelectable) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }
    }

    public void setupTagElements(TagElementConfig config) {
        List<TagElementImpl> tagElementImplList = config.getTagElements();
        // An empty list disables the list just as null does, so the view never builds a row
        // without tags.
        if (tagElementImplList != null && !tagElementImplList.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tagElementImplList);
        } else {
            tagElementView.disableList();
        }
    }

    /**
     * Fills the missing sides into the config's own margin object, so a later read of the config
     * also sees the defaults. Example: a margin with only top 4 set ends up as left 0, top 4,
     * right 0, bottom 8. With no margin in the config, a new one is created holding 0, 8, 0, 8.
     */
    public void setupMargin(TagElementConfig cardBlockConfig) {
        CardElementMargin configMargin = cardBlockConfig.getCardElementMargin();
        CardElementMargin viewMargin;
        if (configMargin != null) {
            if (configMargin.getLeftMargin() == null) {
                configMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (configMargin.getTopMargin() == null) {
                configMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (configMargin.getRightMargin() == null) {
                configMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (configMargin.getBottomMargin() == null) {
                configMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
            viewMargin = configMargin;
        } else {
            viewMargin = new CardElementMargin();
            viewMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            viewMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            viewMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            viewMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);

        }
        // The view keeps this object and converts its sides to pixels when it builds its
        // container, so every side must be non-null by this point.
        tagElementView.setMargin(viewMargin);
    }

}
