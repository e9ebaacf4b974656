/*
 * Lays out a scrollable list of content blocks, described by the view's block infos, inside a
 * RelativeLayout, and themes them. layoutBlocks reuses the fragment's existing block creators
 * where they match a block info and makes new ones otherwise. It then stacks each block view
 * either across the full width or, on tablets, into a left or right column beside a central
 * spacer. It also shows or hides a post button taken from the navigation bar actions, and finally
 * swaps the fragment's creator list for the new one. Column anchors, running column heights and
 * the pending grouping side live in LayoutState and are reset at the start of every layout pass.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.MainApplication;
import o.BaseNavView;
import o.Logger;
import o.ServiceLocator;
import shared.PostActionClickListener;

public final class BlocksFragmentView extends BaseNavView<NavDoc, BlocksNavFragment> {
    /**
     * Field initializers run before the constructor body, so this holder is ready when the
     * constructor calls applyTheme.
     */
    private LayoutState layoutState = new LayoutState(
            getContentView());

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc doc, View view) {
        super(fragment, doc, view);
        applyTheme();
    }

    /**
     * When null, layoutBlocks returns at once and leaves the current views untouched.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    /**
     * Covers every RelativeLayout rule the placement helpers add, so a relayout can strip them all
     * from reused block views.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int rule;

        HomePositionRules(int rule) {
            this.rule = rule;
        }
    }

    /**
     * Records which column the next block must be stacked under when a block requires its follower
     * directly below it.
     */
    public enum GroupBelowPrevious {NONE, LEFT, RIGHT}

    public void layoutBlocks() {
        // Holds the view's monitor so two layout passes cannot interleave their edits to the
        // shared placement state and the fragment's creator list.
        synchronized (this) {
            if (blockInfos == null) {
                return;
            }

            // Clears the container and resets the anchors, heights and pending side, so the first
            // block of this pass aligns to the parent top.
            layoutState.blocksContainer.removeAllViews();
            layoutState.scroller.scrollTo(0, 0);
            layoutState.leftAnchor = null;
            layoutState.rightAnchor = null;
            layoutState.leftHeight = 0;
            layoutState.rightHeight = 0;
            layoutState.pendingSide = GroupBelowPrevious.NONE;

            for (BlockCreator<?, ?, ?> c : getFragment() != null ? (getFragment()).blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
                // Reused creators keep the layout params from the previous pass, and stale rules
                // such as an old BELOW would clash with the new placement.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) c.viewHolder.getBlockView().getLayoutParams();

                // Remove all prior rules, so not to intersect with future rules
                for (HomePositionRules lp : HomePositionRules.values()) {
                    params.removeRule(lp.rule);
                }
            }

            // The spacer is added before any block, and the column helpers reference its id in
            // LEFT_OF and RIGHT_OF to split the width into two columns.
            final View v = getFragment().requireActivity()
                    .getLayoutInflater().inflate(2131624093, layoutState.blocksContainer, false);
            layoutState.spacer = v;
            layoutState.blocksContainer.addView(v);

            List<BlockCreator<?, ?, ?>> newBlockCreators = new ArrayList<>();

            JsonNode nav = ThemeHelper.getInstance().currentTheme().getNav(doc);
            // Each block gets position plus one as its view id, which gives every block a distinct
            // positive id for the BELOW rules that point at anchors.
            for (int viewId = 0; viewId < blockInfos.size(); ++viewId) {
                BlockInfo<?, ?> blockInfo = blockInfos.get(viewId);
                BlockCreator<?, ?, ?> blockCreator = findCreator(blockInfo);

                try {
                    if (blockCreator == null) {
                        // A new creator builds its view, applies the nav theme, registers reload
                        // triggers and sets its height before placement.
                        blockCreator = blockInfo.getNewBlockCreator()
                                .createNewBlockView(layoutState.blocksContainer, viewId + 1)
                                .withNavThemeDirectives(nav)
                                .registerReloadTriggers()
                                .adjustViewHeight();
                    } else {
                        // The raw cast lets the wildcard-typed creator accept the new block info;
                        // reusing the creator keeps its existing view.
                        blockCreator = ((BlockCreator) blockCreator)
                                .withUpdatedBlockInfo(blockInfo)
                                .withNewViewId(viewId + 1);
                    }

                    final BlockCreator<?, ?, ?> creator = blockCreator;
                    // The view setup and theming run as a callback once lazy data has loaded; the
                    // effectively final copy is needed for the lambda capture.
                    blockCreator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());

                    final ViewGroup v2 = blockCreator.viewHolder.getBlockView();
                    final BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();
                    // Full-bleed block types skip the layout params update and the grouping below
                    placement:
                    if (uiInfo != null) {
                        BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                        // Heights are counted in multiplier units, not pixels, so the column
                        // comparisons below compare these unit totals.
                        int blockHeight = uiInfo.getHeight().getHeightMultiplier();
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) v2.getLayoutParams();

                        // On non-tablets every block goes full width, so the columns and the
                        // pending side are never used there.
                        if (MainApplication.Companion.getInstance().isTablet()) {
                            // A pending side forces this block under the same column as the
                            // previous one; a FULL block still spans both columns. The pending
                            // side is then cleared.
                            if (layoutState.pendingSide != GroupBelowPrevious.NONE) {
                                if (width == BlockInfo.UiInfo.Width.FULL) {
                                    placeFullWidth(params, v2, blockHeight);
                                } else if (layoutState.pendingSide == GroupBelowPrevious.LEFT) {
                                    placeLeftBlock(params, v2, blockHeight);
                                } else {
                                    placeRightBlock(params, v2, blockHeight);
                                }

                                layoutState.pendingSide = GroupBelowPrevious.NONE;
                            } else {
                                // Balanced columns: any non-FULL block starts the left column.
                                // Example: heights 0 and 0, then a HALF block of height 1 goes
                                // left, so the heights become 1 and 0.
                                if (layoutState.leftHeight == layoutState.rightHeight) {
                                    if (width != BlockInfo.UiInfo.Width.FULL) {
                                        placeLeftBlock(params, v2, blockHeight);
                                    } else {
                                        placeFullWidth(params, v2, blockHeight);
                                    }
                                } else if (layoutState.leftHeight > layoutState.rightHeight) {
                                    if (width == BlockInfo.UiInfo.Width.HALF) {
                                        placeRightBlock(params, v2, blockHeight);
                                    } else {
                                        placeFullWidth(params, v2, blockHeight);
                                    }
                                } else if (layoutState.leftHeight < layoutState.rightHeight) {
                                    if (width == BlockInfo.UiInfo.Width.HALF) {
                                        placeLeftBlock(params, v2, blockHeight);
                                    } else {
                                        placeFullWidth(params, v2, blockHeight);
                                    }
                                }
                            }
                        } else {
                            placeFullWidth(params, v2, blockHeight);
                        }

                        BlockInfo<?, ?> blockInfo2 = blockCreator.getBlockInfo();
                        if (blockInfo2 != null) {
                            // These block types drop the side margins set by the placement
                            // helpers, and the labelled break skips setLayoutParams and the
                            // pending-side update, so they never make the next block stack below
                            // them.
                            switch (blockInfo2.getBlockType()) {
                                case SEPARATOR:
                                case TOGGLE:
                                case LIST_HEADER:
                                    params.leftMargin = 0;
                                    params.rightMargin = 0;
                                    params.topMargin = 0;
                                    params.bottomMargin = 0;
                                    break placement;
                                case BANNER_IMAGE:
                                    params.leftMargin = 0;
                                    params.rightMargin = 0;
                                    break placement;
                                default:
                                    break;
                            }
                        }
                        v2.setLayoutParams(params);

                        // After a full-width block both anchors point to it, so this check yields
                        // RIGHT, and a following HALF block is placed in the right column below
                        // it.
                        if (uiInfo.isNextBlockBelowRequired()) {
                            if (v2 == layoutState.rightAnchor) {
                                layoutState.pendingSide = GroupBelowPrevious.RIGHT;
                            } else {
                                layoutState.pendingSide = GroupBelowPrevious.LEFT;
                            }
                        }
                    }

                    // addView throws if the child already has a parent, so a reused view is
                    // detached from its previous container first.
                    if (!(blockCreator.viewHolder.getBlockView().getParent() == null)) {
                        ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                    }

                    layoutState.blocksContainer.addView(blockCreator.viewHolder.getBlockView());
                    newBlockCreators.add(blockCreator);

                } catch (Exception e) {
                    // A failing block is logged and skipped; it is not added to newBlockCreators,
                    // so a reused creator for it is unregistered and dropped below.
                    Logger.log(e, "Malformed block's data found for: " + blockInfo.getId());
                }

                NavigationBarAction postAction = null;

                // If several actions have the create-post path, the last one wins; with none, the
                // post bar is hidden.
                for (NavigationBarAction action : doc.getNavigationBarActions()) {
                    if ("feed-ui/create-post".equals(action.getPath())) {
                        postAction = action;
                    }
                }

                // This post-bar update runs inside the block loop, once per block, each time with
                // the same result.
                layoutState.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);

                if (postAction != null) {
                    ContrastModeHelper contrastModeHelper = ServiceLocator.INSTANCE.getContrastModeHelper();
                    final JsonNode navBar = ThemeHelper.getInstance().currentTheme()
                                              .getDefault().path("navigation_bar");

                    // Any appearance other than Default uses contrast-mode colors instead of the
                    // theme's navigation bar colors.
                    boolean isHighContrast = contrastModeHelper.getAppearance()
                                                     != ContrastModeHelper.Appearance.Default;

                    // Falls back to white when the theme color is missing or cannot be parsed.
                    int backgroundColor = isHighContrast
                                                  ? contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.WHITE)
                                                  : ThemeHelper.getInstance().parseColorOr(
                                                    navBar.path("background_color").asText(), Color.WHITE);

                    layoutState.postContainer.setBackgroundColor(backgroundColor);

                    int primaryColor = isHighContrast ? contrastModeHelper.colorOf(ContrastModeColor.Primary, Color.WHITE)
                                               : ThemeHelper.getInstance().parseColorOr(navBar.path("title").path("font_color").asText(), Color.WHITE);

                    // ColorStateList takes the first matching state set, so enabled buttons use
                    // the primary color and disabled ones light gray.
                    int[][] states = new int[][]{
                            new int[]{ android.R.attr.state_enabled},  // enabled
                            new int[]{-android.R.attr.state_enabled}   // disabled
                    };

                    int[] colors = new int[]{
                            primaryColor,
                            Color.LTGRAY
                    };

                    ColorStateList buttonColor = new ColorStateList(states, colors);

                    layoutState.postButton.setTextColor(buttonColor);
                    layoutState.postButton.setText(postAction.getTitle());
                    // The listener holds this view; onDestroy clears it.
                    layoutState.postButton.setOnClickListener(new PostActionClickListener(this, postAction));
                }
            }

            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(newBlockCreators);
            // Creators that were reused are removed first, so only creators no longer backing a
            // block are unregistered before the list is replaced with the new set.
            for (BlockCreator<?, ?, ?> blockCreator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
                blockCreator.unregisterFromChanges();
            }
            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).clear();
            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(newBlockCreators);

            // Runs after the fragment list is replaced, so it sees only the creators of the
            // current layout.
            focusHintEditText();
        }
    }


    /**
     * Marks the view enabled; the Unit return type fits where a Kotlin function is expected, and
     * the value returned is null.
     */
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }


    /**
     * Same behaviour as enableView.
     */
    public static Unit enableOtherView(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Searches in the fragment's block creators for the first BlockCreator which is created from specified
     * BlockInfo
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> blockInfo) {
        // Returns the first match only, so with duplicates later matching creators are never
        // reused; with no fragment it returns null and a new creator is built.
        for (BlockCreator<?, ?, ?> creator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
            if (creator.isFromBlockInfo(blockInfo)) {
                return creator;
            }
        }

        return null;
    }

    /**
     * Zero or several hint blocks leave focus alone, since it is unclear which field should get
     * the keyboard.
     */
    private void focusHintEditText() {
        // If only one hint-block - give it the focus - pop up keyboard
        final List<BlockCreator<?, ?, ?>> hintBlockCreators = new ArrayList<>();
        for (BlockCreator<?, ?, ?> creator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
            if (creator instanceof HintEditTextBlockCreator) {
                hintBlockCreators.add(creator);
            }
        }

        if (hintBlockCreators.size() == 1) {
            ((HintEditTextBlockCreator) hintBlockCreators.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * A left block ends at the spacer, with half the full-width side margin on its inner edge, and
     * becomes the left column's new anchor.
     */
    private void placeLeftBlock(RelativeLayout.LayoutParams params, ViewGroup v, int blockHeight) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, layoutState.spacer.getId());
        params.rightMargin = (int) v.getContext().getResources().getDimension(2131165289) / 2;
        alignLeftBelow(params);

        layoutState.leftAnchor = v;
        layoutState.leftHeight += blockHeight;
    }

    /**
     * Stacks under the column's last block, or against the top when the column is still empty.
     */
    private void alignLeftBelow(RelativeLayout.LayoutParams params) {
        if (layoutState.leftAnchor != null) {
            params.addRule(RelativeLayout.BELOW, layoutState.leftAnchor.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeftBlock for the right column, with the half margin on the left edge.
     */
    private void placeRightBlock(RelativeLayout.LayoutParams params, ViewGroup v, int blockHeight) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.RIGHT_OF, layoutState.spacer.getId());
        params.leftMargin = (int) v.getContext().getResources().getDimension(2131165289) / 2;
        alignRightBelow(params);

        layoutState.rightAnchor = v;
        layoutState.rightHeight += blockHeight;
    }

    /**
     * Right-column counterpart of alignLeftBelow.
     */
    private void alignRightBelow(RelativeLayout.LayoutParams params) {
        if (layoutState.rightAnchor != null) {
            params.addRule(RelativeLayout.BELOW, layoutState.rightAnchor.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * A full-width block goes below the taller column, or the left one on a tie, so it never
     * overlaps either column. Example: heights 3 and 1 with a block of height 2 make both heights
     * 5. Both anchors then point to this block, so the next blocks in either column start under
     * it.
     */
    private void placeFullWidth(RelativeLayout.LayoutParams params, ViewGroup v, int blockHeight) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = params.rightMargin = (int) v.getContext().getResources().getDimension(2131165289);

        if (layoutState.leftHeight >= layoutState.rightHeight) {
            alignLeftBelow(params);
            layoutState.leftHeight += blockHeight;
            layoutState.rightHeight = layoutState.leftHeight;
        } else {
            alignRightBelow(params);
            layoutState.rightHeight += blockHeight;
            layoutState.leftHeight = layoutState.rightHeight;
        }

        layoutState.leftAnchor = v;
        layoutState.rightAnchor = v;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        JsonNode nav = ThemeHelper.getInstance().currentTheme()
                .getNav(doc);

        Themer.applyView("view", layoutState.blocksContainer,
                nav, ContrastModeColor.Background4);
        Themer.applyScrollView("view", layoutState.scroller,
                nav, null);
    }

    /**
     * Rethemes every current block view with the current nav directives before theming the
     * containers.
     */
    public void reapplyTheme() {
        JsonNode nav = ThemeHelper.getInstance().currentTheme().getNav(doc);

        for (BlockCreator<?, ?, ?> blockCreator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
            blockCreator.withNavThemeDirectives(nav).reThemeBlockView();
        }

        applyTheme();
    }

    /**
     * Unlike layoutBlocks, this leaves the anchors, heights and the fragment's creators as they
     * are; the next layoutBlocks resets the layout state anyway.
     */
    public void clearBlocks() {
        layoutState.blocksContainer.removeAllViews();
        layoutState.scroller.scrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutState.postButton.setOnClickListener(null);
    }

    @Override
    public BaseNavView.NavViewHolder getViewHolder() {
        return layoutState;
    }

    /**
     * Holds the looked-up views together with the column state that layoutBlocks resets and the
     * placement helpers update.
     */
    public final class LayoutState extends BaseNavView.NavViewHolder {
        protected final ScrollView scroller;
        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final Button postButton;
        /**
         * The anchors are the last views placed in each column, and the heights are running totals
         * of height multipliers; after a full-width block both columns share the same anchor and
         * height.
         */
        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        ViewGroup leftAnchor;
        ViewGroup rightAnchor;
        View spacer;
        int leftHeight = 0;
        int rightHeight = 0;

        public LayoutState(View rootView) {
            super(rootView);

            this.scroller = rootView.findViewById(R.id.scroller);
            this.blocksContainer = rootView.findViewById(R.id.blocks_container);
            this.postContainer = rootView.findViewById(R.id.post_container);
            this.postButton = rootView.findViewById(R.id.post_button);
        }

    }
}
