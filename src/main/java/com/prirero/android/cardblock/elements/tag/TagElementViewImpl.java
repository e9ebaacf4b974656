/*
 * Builds and caches the tag element's layout. setupView runs the presenter, which stores only the
 * title, list, selectable flag and margin here. The first getView turns them into a RelativeLayout
 * holding an optional bold title above a horizontally scrolling row of TagView chips. Each item is
 * paired with its chip in tagsMap. Chips whose item has an action get a click handler that runs
 * the action, moves the single selection to that tag when selection is enabled, and recolors every
 * chip. Later getView calls return the same container after detaching it from its old parent.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import common.ActionManager;
import core.Units;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {


    private static final String TRANSPARENT_COLOR = "#00000000";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    public static final String DEFAULT_TITLE_COLOR = "#808080";


    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;
    /**
     * Replaces the 8 dp top gap of the scroll row when there is no title above it.
     */
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;

    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;

    /**
     * Width of the empty spacer view placed before the first chip.
     */
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 8;

    private TagElementPresenterImpl tagElementPresenter;
    private CardElementMargin cardElementMargin;

    private RelativeLayout mainContainer;
    private HorizontalScrollView horizontalScrollView;

    /**
     * Insertion order keeps the chips in the order of the configured list. TagElementImpl has no
     * equals or hashCode of its own, so entries are keyed by object identity, and two items with
     * equal fields still get separate chips.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();

    private String title;

    /**
     * The title and list flags are read only while getView first builds the layout, whereas
     * isSelectable is read on every tag click.
     */
    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;

    /**
     * This is the presenter's list itself, not a copy, so selection changes are written into the
     * same item objects the config holds.
     */
    private List<TagElementImpl> tagElements;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TagElementViewImpl() {
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    /**
     * Must run before getView. It stores the parent whose context every child view is created
     * with, and it makes the presenter supply the margin that setContainerMarginEventually reads.
     * A null config makes the presenter throw here.
     */
    @Override
    public void setupView(View containerView) {
        super.setParent(containerView);
        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public View getView() {
        // Once built, the container is reused as is. It is only detached from its previous parent,
        // because Android refuses to add a view that already has a parent.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the scroll row must exist before addTitleEventually may replace its
            // layout params, and before addElementsEventually puts the chip list into it.
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ViewGroup elementParent = ((ViewGroup) mainContainer.getParent());
            elementParent.removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        horizontalScrollView = new HorizontalScrollView(context);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the scroll row under the title by id. RelativeLayout resolves the rule at layout
        // time, so it works even though the title is added after the row. When there is no title,
        // updateHorizontalScrollViewMargin replaces these params.
        linearLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);

        int leftMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP);
        int topMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP);
        int rightMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP);
        int bottomMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP);

        linearLayoutParams.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin);

        horizontalScrollView.setLayoutParams(linearLayoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        mainContainer.addView(horizontalScrollView);

    }

    /**
     * Each side of the margin stored by setMargin is converted from dp to pixels and cast to int.
     * The params are LinearLayout params applied to the whole element.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        marginParams.setMargins(
                (int) Units.dpToPx(cardElementMargin.getLeftMargin()),
                (int) Units.dpToPx(cardElementMargin.getTopMargin()),
                (int) Units.dpToPx(cardElementMargin.getRightMargin()),
                (int) Units.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(marginParams);
    }


    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView titleTextView = initTitle();
            mainContainer.addView(titleTextView);
        } else {
            // With no title, the row gets new params with a zero top margin and no BELOW rule, so
            // it starts at the top of the container.
            updateHorizontalScrollViewMargin();
        }
    }

    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        int leftMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP);
        int topMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP);
        int rightMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP);
        int bottomMargin = (int) Units.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP);

        linearLayoutParams.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin);

        horizontalScrollView.setLayoutParams(linearLayoutParams);
    }

    /**
     * Builds the title TextView with the id that the scroll row's BELOW rule refers to; its text
     * is whatever setTitle stored.
     */
    private TextView initTitle() {
        Context context = parent.getContext();
        TextView titleTextView = new TextView(context);
        titleTextView.setId(R.id.cb_tag_list_title);

        titleTextView.setText(title);
        int textColor = themeHelper.parseColor(DEFAULT_TITLE_COLOR);
        titleTextView.setTextColor(textColor);

        titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        int leftMargin = (int) Units.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP);
        int topMargin = (int) Units.dpToPx(TITLE_TEXT_TOP_MARGIN_DP);
        int rightMargin = (int) Units.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP);
        int bottomMargin = (int) Units.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP);

        linearLayoutParams.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin);

        titleTextView.setLayoutParams(linearLayoutParams);

        return titleTextView;
    }


    /**
     * With the list disabled, the scroll row stays empty and the element shows only its title, if
     * there is one.
     */
    public void addElementsEventually() {
        if (isListEnabled) {
            LinearLayout tagsList = initList();
            horizontalScrollView.addView(tagsList);
        }
    }

    private LinearLayout initList() {
        Context context = parent.getContext();
        LinearLayout tagsList = new LinearLayout(context);

        tagsList.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        tagsList.setLayoutParams(layoutParams);

        tagsList.setPadding((int) Units.dpToPx(HORIZONTAL_LIST_LEFT_PADDING), (int) Units.dpToPx(HORIZONTAL_LIST_TOP_PADDING), (int) Units.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING), (int) Units.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING));

        // Fills tagsMap before the chips are added. Because getView builds the list only once, the
        // map is filled only once per view instance.
        initTagsMap();
        View listMarginLeft = new View(context);
        listMarginLeft.setLayoutParams(new LinearLayout.LayoutParams(
                (int) Units.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                LinearLayout.LayoutParams.MATCH_PARENT));
        tagsList.addView(listMarginLeft);

        // Chips are added in map order, which is list order. Example: items A, B and C give
        // spacer, A, B, C, spacer.
        for (TagView tag : tagsMap.values()) {
            tagsList.addView(tag);
        }

        // Trailing spacer after the last chip, with its width taken from
        // HORIZONTAL_SCROLL_LEFT_MARGIN_DP.
        View listMarginRight = new View(context);
        listMarginRight.setLayoutParams(new LinearLayout.LayoutParams(
                (int) Units.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                LinearLayout.LayoutParams.MATCH_PARENT));
        tagsList.addView(listMarginRight);

        return tagsList;
    }

    /**
     * Creates one chip per item in list order, with the item's label, the colors for its current
     * selected state and, if the item has an action, a click handler. Needs a non-null list, which
     * holds because this runs only when the list is enabled, and the presenter enables it only for
     * a non-empty list.
     */
    private void initTagsMap() {
        TagView tagItem;
        Context context = parent.getContext();
        TagElementImpl tagElement;
        for (int i = 0; i < tagElements.size(); i++) {
            tagItem = new TagView(context);
            tagElement = tagElements.get(i);
            tagItem.setText(tagElement.getLabel());

            setTagBackgroundAndStrokeColor(tagItem, tagElement);

            setTagAction(tagItem, tagElement);

            tagsMap.put(tagElement, tagItem);
        }
    }

    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tag) {
        // Unselected tags get a transparent background so only the stroke color shows

        String originalColor = tag.getBackgroundColor();
        // A selected chip is filled and outlined with the item's color and uses the selected text
        // color; an unselected chip keeps only the outline. Example: an unselected item with a
        // null color gets its default text color, a transparent fill and the
        // DEFAULT_TAG_STROKE_COLOR outline.
        if (tag.isSelected()) {
            int selectedTextColor = themeHelper.parseColor(tag.getTextSelectedColor());
            tagView.setTextColor(selectedTextColor);

            if (originalColor == null || originalColor.isEmpty()) {
                tagView.setTagBackgroundColor(themeHelper.parseColor(DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_STROKE_COLOR));
            } else {
                // The default color is passed to parseColorOr as the fallback value for the item's
                // color string.
                tagView.setTagBackgroundColor(themeHelper.parseColorOr(originalColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
                tagView.setTagStrokeColor(themeHelper.parseColorOr(originalColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            }
        } else {
            int defaultTextColor = themeHelper.parseColor(tag.getTextDefaultColor());
            tagView.setTextColor(defaultTextColor);

            tagView.setTagBackgroundColor(themeHelper.parseColor(TRANSPARENT_COLOR));
            if (originalColor == null || originalColor.isEmpty()) {
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_STROKE_COLOR));
            } else {
                tagView.setTagStrokeColor(themeHelper.parseColorOr(originalColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            }
        }
    }


    private void setTagAction(TagView tagItem, TagElementImpl tagElement) {
        ActionElementImpl tagAction = tagElement.getAction();

        // Items without an action get no click listener, so tapping them neither runs anything nor
        // changes the selection.
        if (tagAction != null) {
            setActionClickListener(tagItem, tagElement, tagAction);
        }
    }

    /**
     * Inside the handler, the action runs first, then the selection moves, then every chip is
     * recolored from its item's new state.
     */
    public void setActionClickListener(TagView tagItem, TagElementImpl tagElement, ActionElementImpl tagAction) {
        tagItem.setOnClickListener(v -> {
            runScript(tagAction, v);
            changeSelectableStatus(tagElement);
            updateTagsBackgroundColor();
        });
    }

    private void runScript(ActionElementImpl tagAction, View view) {
        List<String> script = new ArrayList<>();
        // The path and params are joined into one action string. The path is wrapped in quotes,
        // while the params value is inserted unquoted, so it lands in the string as raw JSON.
        script.add("spotme://runscript?{\"path\":\"" + tagAction.getActionPath() + "\",\"params\":" + tagAction.getActionParams() + "}");
        ActionManager.handleActions(script, view);
    }

    /**
     * Single selection: every item is cleared, then only the clicked one is set. With selection
     * disabled, a click leaves all selected flags as they were loaded from JSON.
     */
    private void changeSelectableStatus(TagElementImpl tagElement) {
        if (isSelectable) {
            for (TagElementImpl tag : tagElements) {
                tag.selected(false);
            }

            tagElement.selected(true);
        }
    }

    /**
     * Recolors all chips, not just the clicked one, because the previously selected chip must lose
     * its fill.
     */
    private void updateTagsBackgroundColor() {
        for (TagElementImpl tag : tagsMap.keySet()) {
            setTagBackgroundAndStrokeColor(tagsMap.get(tag), tag);
        }
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    @Override
    public void setList(List<TagElementImpl> tagElementList) {
        this.tagElements = tagElementList;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // NOT IN USE
    }
}
