/*
 * Builds a carousel card element as a RelativeLayout holding an optional header row, with a
 * single-line title on the left and a detail label on the right, and an optional horizontally
 * paged strip of card blocks below it. A presenter constructed with this view is handed the
 * element config in setupView, and the contract methods at the bottom only store values in fields.
 * The first getView call reads those fields once to build the whole view tree and caches it. Later
 * calls only detach the cached container from its old parent and return it, so values set after
 * the first build are not shown.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockCreator;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;

import common.ActionManager;
import shared.PagerContainer;
import core.Units;

/**
 * Also serves as the view side of the carousel contract, so its stored fields are the only channel
 * between the presenter and the built views.
 */
public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig> implements CarouselElementContract.CarouselElementView {

    /**
     * Margins around the ViewPager inside the pager container, in dp; only top and bottom are
     * non-zero.
     */
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;

    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;

    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;

    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;

    private static final int TITLE_LEFT_MARGIN_DP = 0;

    private static final int TITLE_RIGHT_MARGIN_DP = 8;

    private static final int TITLE_TOP_MARGIN_DP = 0;

    private static final int TITLE_BOTTOM_MARGIN_DP = 0;

    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;

    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;

    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;

    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;

    /**
     * Header row gets 8 dp on both sides and 8 dp below, separating it from the pager.
     */
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;

    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;

    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;

    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;

    private static final int PAGER_LEFT_MARGIN_DP = 0;

    private static final int PAGER_RIGHT_MARGIN_DP = 0;

    private static final int PAGER_TOP_MARGIN_DP = 0;

    private static final int PAGER_BOTTOM_MARGIN_DP = 0;

    /**
     * Side padding of the pager container; because clipToPadding is turned off, neighbouring pages
     * can draw into this 8 dp strip.
     */
    private static final int PAGER_LEFT_PADDING_DP = 8;

    private static final int PAGER_RIGHT_PADDING_DP = 8;

    private static final int PAGER_TOP_PADDING_DP = 0;

    private static final int PAGER_BOTTOM_PADDING_DP = 0;

    /**
     * Gap between adjacent pages, passed to ViewPager.setPageMargin after converting to px.
     */
    private static final int PAGE_MARGIN_DP = 8;

    /**
     * Replaced by reference in setChilds; read only when the adapter is built during the first
     * getView.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    /**
     * Rebuilt from cardBlockInfos by initBlockCreators and handed to the pager adapter.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();

    private RelativeLayout mainContainer;
    private RelativeLayout titleAndDetailContainer;

    private CarouselElementPagerAdapter carouselElementPagerAdapter;

    private CarouselElementContract.CarouselElementPresenter carouselPresenter;

    /**
     * A positive value fixes the pager height in dp; zero or less lets the pager wrap to its
     * tallest page.
     */
    private int childHeight;
    private String title;
    private TextElementStyleType titleFontStyle;
    private int titleFontSize;
    private int titleFontColor;
    /**
     * Passed to the pager adapter as the card weight; not used by the layout code here.
     */
    private double childWeight;
    private CardElementMargin cardElementMargin;
    private int backgroundColor;
    private String detailLabel;
    private int detailLabelFontSize;
    private int detailLabelFontColor;
    private TextElementStyleType detailLabelFontStyle;
    private CarouselElementContract.CarouselDetailAction detailAction;
    private boolean isDetailEnabled;
    private boolean isTitleEnabled;
    private boolean isPagerContainerEnabled;
    private boolean isDetailActionEnabled;

    /**
     * The presenter is created once per view and keeps this instance, so setupView must be called
     * on the same object that later returns getView.
     */
    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // The parent is stored first because every build step reads parent.getContext().
        this.setParent(parent);
        CarouselElementConfig carouselElementConfig = getCardElementConfig();
        carouselPresenter.setup(carouselElementConfig);
    }

    @Override
    public View getView() {
        // The cached branch also runs during the first build, when initBlockCreators calls getView
        // for a context; mainContainer has no parent yet at that point, so nothing is removed.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // The order matters: the header container must exist before the title and detail are
            // added to it, and the pager must be in mainContainer before setAdapterEventually
            // looks it up by id.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    /**
     * Lets the same cached container be attached to a new parent, since a View with an existing
     * parent cannot be added elsewhere.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        mainContainer.setId(R.id.cb_carousel_container);
    }


    /**
     * Requires setMargin to have been called before the first getView; each margin is read as an
     * int dp value and converted to px with Units.dpToPx.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // LinearLayout params imply that the parent this view is added to is expected to be a
        // LinearLayout.
        LinearLayout.LayoutParams mainContainerLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContainerLayoutParam.setMargins(
                (int) Units.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                (int) Units.dpToPx(cardElementMargin.getTopMargin().intValue()),
                (int) Units.dpToPx(cardElementMargin.getRightMargin().intValue()),
                (int) Units.dpToPx(cardElementMargin.getBottomMargin().intValue()));

        mainContainer.setLayoutParams(mainContainerLayoutParam);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The header row is created only if at least one of title or detail is shown; the title
        // and detail builders rely on this, since each is guarded by one of the same two flags.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.setMargins((int) Units.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));

            titleAndDetailContainer.setLayoutParams(relativeLayoutParams);
            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_carousel_title);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Style is applied on the default typeface; any style not listed falls back to bold
            // for the title.
            switch (titleFontStyle) {
                case NORMAL:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) Units.dpToPx(TITLE_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_TOP_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(TITLE_BOTTOM_MARGIN_DP));

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // Anchoring the title to the left of the detail label keeps the ellipsized title from
            // running under it. RelativeLayout resolves sibling ids at layout time, so the detail
            // label can be added after the title.
            if (isDetailEnabled) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }

            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setText(title);
            titleAndDetailContainer.addView(titleTextView);
        }
    }

    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailLabelTextView = new TextView(context);
            detailLabelTextView.setId(R.id.cb_carousel_detail_lable);
            detailLabelTextView.setTextSize(detailLabelFontSize);
            detailLabelTextView.setSingleLine(true);
            // Same style mapping as the title, except that the fallback here is normal rather than
            // bold.
            switch (detailLabelFontStyle) {
                case NORMAL:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case BOLD_ITALIC:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case ITALIC:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                default:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) Units.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    (int) Units.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            // Pinned to the right edge and vertically centred, matching the title's vertical
            // centring in the same row.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            detailLabelTextView.setLayoutParams(layoutParams);
            detailLabelTextView.setText(detailLabel);
            detailLabelTextView.setTextColor(detailLabelFontColor);

            // The click handler is attached only when both the detail and its action are enabled;
            // detailAction is read at build time.
            if (isDetailActionEnabled) {
                setActionClickListener(detailLabelTextView, detailAction);
            }
            titleAndDetailContainer.addView(detailLabelTextView);
        }
    }

    /**
     * Each click wraps the action in a single runscript URI and passes it to ActionManager with
     * the clicked view. The path goes inside quotes as given, while params are inserted raw, so
     * they must already be JSON text. For example, path a/b with params {"x":1} produces the query
     * {"path":"a/b","params":{"x":1}}.
     */
    private void setActionClickListener(View view, CarouselElementContract.CarouselDetailAction action) {
        view.setOnClickListener(view1 -> {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("spotme://runscript?{\"path\":\""
                    + action.getActionPath()
                    + "\",\"params\":"
                    + action.getActionParams() + "}");

            ActionManager.handleActions(actions, view1);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer container = new PagerContainer(context);
            container.setId(R.id.cb_carousel_pager_container);
            RelativeLayout.LayoutParams rlLayout = null;
            // With childHeight 200, the container is fixed at Units.dpToPx(200) px tall; with 0,
            // it wraps its content.
            if (childHeight > 0) {
                rlLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Units.dpToPx(childHeight));
            } else {
                rlLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // If there is no header row, RelativeLayout finds no sibling with this id and ignores
            // the rule, so the pager sits at the top.
            rlLayout.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);
            rlLayout.setMargins((int) Units.dpToPx(PAGER_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(PAGER_TOP_MARGIN_DP),
                    (int) Units.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(PAGER_BOTTOM_MARGIN_DP));
            container.setLayoutParams(rlLayout);
            container.setClipToPadding(false);
            container.setPadding((int) Units.dpToPx(PAGER_LEFT_PADDING_DP),
                    (int) Units.dpToPx(PAGER_TOP_PADDING_DP),
                    (int) Units.dpToPx(PAGER_RIGHT_PADDING_DP),
                    (int) Units.dpToPx(PAGER_BOTTOM_PADDING_DP));

            WrapContentHeightViewPager cardBlocksViewPager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams frameLayout;
            // A fixed container height makes the pager fill it, and wrap measuring is turned off.
            // Otherwise the pager measures itself to its tallest page so that WRAP_CONTENT has a
            // real height.
            if (childHeight > 0) {
                cardBlocksViewPager.disableHeightWrapContent();
                frameLayout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                cardBlocksViewPager.enableHeightWrapContent();
                frameLayout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            cardBlocksViewPager.setId(R.id.cb_carousel_view_pager);

            frameLayout.setMargins((int) Units.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    (int) Units.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    (int) Units.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    (int) Units.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));

            cardBlocksViewPager.setLayoutParams(frameLayout);
            container.setViewPager(cardBlocksViewPager);
            container.addView(cardBlocksViewPager);
            mainContainer.addView(container);
        }
    }

    public void setAdapterEventually() {
        // Returns null when the pager container was not built, which the following check also
        // covers through the flag.
        ViewPager cardBlocksViewPager = (ViewPager) mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && cardBlocksViewPager != null) {
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            cardBlocksViewPager.setAdapter(carouselElementPagerAdapter);
            // Keeps every page alive off screen, so all card blocks stay built while the user
            // swipes.
            cardBlocksViewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            cardBlocksViewPager.setPageMargin((int) Units.dpToPx(PAGE_MARGIN_DP));
            // Together with the container's disabled padding clipping, this lets the pages on
            // either side show at the edges.
            cardBlocksViewPager.setClipChildren(false);
        }
    }

    /**
     * Clearing first prevents duplicate creators if this runs again. Each block gets its own
     * freshly inflated container as host, with no root attached, and a newly generated view id.
     * Each creator is then given its CardBlockInfo before being stored for the adapter.
     */
    public void initBlockCreators() {
        blockCreators.clear();
        // getView here returns the already-assigned mainContainer without rebuilding it, and only
        // its context is used.
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            ViewGroup dummy = (ViewGroup) inflater.inflate(R.layout.layout_card_comp_container, null);
            BlockCreator blockCreator = cardBlockInfo.getNewBlockCreator().createNewBlockView(dummy, View.generateViewId())
                    .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add((CardBlockCreator) blockCreator);
        }
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        this.isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        this.isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double weight) {
        this.childWeight = weight;
    }

    @Override
    public void setChildHeight(int height) {
        this.childHeight = height;
    }

    @Override
    public void enableDetail() {
        this.isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        this.isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }

    @Override
    public void setDetailLabelColor(int detailLabelFontColor) {
        this.detailLabelFontColor = detailLabelFontColor;
    }

    @Override
    public void setDetailLabelFontSize(int detailLabelFontSize) {
        this.detailLabelFontSize = detailLabelFontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle) {
        this.detailLabelFontStyle = detailLabelFontStyle;
    }

    @Override
    public void enableDetailAction() {
        this.isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        this.isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction action) {
        this.detailAction = action;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    /**
     * The list is kept by reference and is read only when the adapter is first built.
     */
    @Override
    public void setChilds(List<CardBlockInfo> cardBlockInfos) {
        this.cardBlockInfos = cardBlockInfos;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Must be set before the first getView, because setContainerMarginEventually reads all four
     * sides without a fallback.
     */
    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
