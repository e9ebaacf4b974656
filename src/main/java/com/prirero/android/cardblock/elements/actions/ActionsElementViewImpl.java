/*
 * Builds an Android view for a card element that shows a row of tappable actions split into a left
 * group and a right group. A presenter created in the constructor receives the element config in
 * setupView and configures this view through its setter and enable/disable methods, which only
 * store state. The layout is built lazily on the first getView call and reused after that. Each
 * group is a horizontal LinearLayout inside a RelativeLayout, filled by turning every action into
 * a label, icon, or icon-plus-label view whose horizontal margins depend on its position in the
 * list. Tapping any action hands a runscript callback built from its path and params to
 * ActionManager.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;

import common.ActionManager;
import core.Units;
import util.ImageLoader;
import o.Logger;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_END;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_START;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.START_OF;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

    /**
     * Spacing and icon sizes in dp. Wherever they are used they go through Units.dpToPx and are
     * truncated to int. Horizontal margins are dropped at the outer edges of a group, so
     * neighbouring actions are spaced apart while the group's ends stay flush.
     */
    public static final int ZERO_MARGIN = 0;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_ICON_HEIGHT_DP = 30;
    public static final int ACTION_ICON_WIDTH_DP = 30;
    /**
     * Created in the constructor with this view, so its setup call can drive the setters below
     * before any layout exists.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter;
    /**
     * Null until the first getView. Once it is set, either by getView or by setMainContainer,
     * getView stops building and only hands this instance back.
     */
    private RelativeLayout mainContainer;
    /**
     * Both flags start false, so a side is omitted unless the presenter enables it.
     */
    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;
    private CardElementMargin cardElementMargin;
    private int backgroundColor;
    /**
     * Read only when the matching flag is enabled. A null list on an enabled side throws inside
     * the try block, so that side is logged and left out.
     */
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    public ActionsElementViewImpl() {
        this.actionsElementPresenter = new ActionsElementPresenterImpl(this);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    @Override
    public void enableLeftActions() {
        this.isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        this.isLeftActionsEnabled = false;
    }

    @Override
    public void enableRightActions() {
        this.isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        this.isRightActionsEnabled = false;
    }

    @Override
    public void setupView(View parent) {
        // The parent must be stored before getView runs, because every build step takes its
        // Context from parent.getContext().
        setParent(parent);
        this.actionsElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // On reuse, the view is detached from its current parent so the caller can add it
            // again. Android refuses to add a child that already has a parent. Setter changes made
            // after the first build are not applied.
            this.removeViewFromParentEventually();
        } else {
            // The container must exist before the next three calls, which all write into it.
            // setMargins dereferences cardElementMargin outside any try block, so a margin must
            // already be set.
            this.initContainer();
            this.setMargins();
            this.setLefActionsEventually();
            this.setRightActionsEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        final Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_actions_container);
    }

    public void setMargins() {
        final Context context = parent.getContext();
        // The width fills the parent and the height wraps the action rows. Each side of the card
        // margin is converted from dp and truncated to int.
        ViewGroup.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        ((ViewGroup.MarginLayoutParams) mainLayoutParams).setMargins(
                (int) Units.dpToPx(this.cardElementMargin.getLeftMargin()),
                (int) Units.dpToPx(this.cardElementMargin.getTopMargin()),
                (int) Units.dpToPx(this.cardElementMargin.getRightMargin()),
                (int) Units.dpToPx(this.cardElementMargin.getBottomMargin())
        );
        mainContainer.setLayoutParams(mainLayoutParams);
    }

    /**
     * Builds the left group only when it is enabled. An empty list still adds an empty container.
     */
    public void setLefActionsEventually() {
        try {
            if (this.isLeftActionsEnabled) {
                this.initLeftContainer();
                int listSize = this.leftActions.size();
                int auxCounter = 0;
                for (ActionsElementContract.ActionElement element : this.leftActions) {
                    // The counter is incremented before the comparison, so positions run from 1.
                    // For three actions the flags come out as (first), (neither), (last). For a
                    // single action both flags are true.
                    boolean isFirstAction = ++auxCounter == 1;
                    boolean isLastAction = listSize == auxCounter;
                    View actionElementView = getActionView(element, isFirstAction, isLastAction);
                    this.leftContainer.addView(actionElementView);
                }
                // The group is attached only after every child has been built. If any action
                // throws, none of this side appears.
                this.mainContainer.addView(this.leftContainer);
            }
        } catch (Exception e) {
            // Catches the exception thrown for an unknown action type and any failure from a
            // missing list. Only the message is logged, and the other side is still built.
            Logger.log(e.getMessage());
        }
    }

    public void initLeftContainer() {
        final Context context = parent.getContext();
        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Both the start and left forms of each rule are added. The LEFT_OF and START_OF rules
        // point at the right container's id, so the left group ends where the right group begins.
        ViewGroup.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) leftContainerParams).addRule(ALIGN_PARENT_START);
        ((RelativeLayout.LayoutParams) leftContainerParams).addRule(ALIGN_PARENT_LEFT);
        ((RelativeLayout.LayoutParams) leftContainerParams).addRule(CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) leftContainerParams).addRule(LEFT_OF, R.id.cb_right_actions_container);
        ((RelativeLayout.LayoutParams) leftContainerParams).addRule(START_OF, R.id.cb_right_actions_container);
        this.leftContainer.setLayoutParams(leftContainerParams);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setRightActionsEventually() {
        try {
            if (this.isRightActionsEnabled) {
                this.initRightContainer();
                int listSize = this.rightActions.size();
                int auxCounter = 0;
                for (ActionsElementContract.ActionElement element : this.rightActions) {
                    boolean isFirstAction = ++auxCounter == 1;
                    boolean isLastAction = listSize == auxCounter;
                    View actionElementView = getActionView(element, isFirstAction, isLastAction);
                    this.rightContainer.addView(actionElementView);
                }
                // This group is added only after all of its children are built, which gives the
                // same all-or-nothing rule as the left side.
                this.mainContainer.addView(rightContainer);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

    }

    public void initRightContainer() {
        final Context context = parent.getContext();
        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams rightContainerParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) rightContainerParams).addRule(ALIGN_PARENT_END);
        ((RelativeLayout.LayoutParams) rightContainerParams).addRule(ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) rightContainerParams).addRule(CENTER_VERTICAL);
        rightContainer.setLayoutParams(rightContainerParams);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Dispatches on the action type. UNKNOWN, like any value not listed, throws, and the calling
     * group method catches it.
     */
    public View getActionView(ActionsElementContract.ActionElement element, boolean isFirstAction, boolean isLastAction) throws Exception {
        View result = null;
        switch (element.getActionType()) {
            case LABEL:
                result = getLabelActionView(element, isFirstAction, isLastAction);
                break;
            case ICON:
                result = getIconActionView(element, isFirstAction, isLastAction);
                break;
            case ICON_WITH_LABEL:
                result = getIconWithLabelActionView(element, isFirstAction, isLastAction);
                break;
            case UNKNOWN:
                throw new Exception("Invalid ActionType: UNKNOWN");
            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }
        return result;
    }

    public View getLabelActionView(ActionsElementContract.ActionElement element, boolean isFirstAction, boolean isLastAction) {
        final Context context = parent.getContext();
        TextView actionLabelView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Margin choice, for example with three labels: the first gets 0 left and 8dp right, the
        // middle one 8dp on each side, and the last 8dp left and 0 right. Neighbours are therefore
        // 16dp apart and the group's outer edges are flush. A lone label gets no horizontal
        // margin. Top and bottom margins are always 5dp.
        if (isFirstAction && isLastAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else if (isFirstAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else if (isLastAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    (int) Units.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    (int) Units.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        }
        actionLabelView.setLayoutParams(layoutParams);
        // NORMAL, ITALIC and BOLD_ITALIC map directly. Every other style value, BOLD included,
        // falls to the bold default.
        switch (element.getActionLabelFontStyle()) {
            case NORMAL:
                actionLabelView.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                actionLabelView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                actionLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                actionLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
        actionLabelView.setText(element.getActionLabelText());
        // The single-argument setTextSize reads the value in scaled pixels (sp).
        actionLabelView.setTextSize(element.getActionLabelFontSize());
        // The label is kept to one line rather than wrapping.
        actionLabelView.setSingleLine(true);
        actionLabelView.setTextColor(element.getActionLabelColor());
        setActionClickListener(actionLabelView, element);
        return actionLabelView;
    }

    public View getIconActionView(ActionsElementContract.ActionElement element, boolean isFirstAction, boolean isLastAction) {
        final Context context = parent.getContext();
        ImageView actionIconView = new ImageView(context);
        // The fixed 30dp size is converted once. The icon then uses the same position-based margin
        // scheme as labels.
        int dpInPixelsHeight = (int) Units.dpToPx(ACTION_ICON_HEIGHT_DP);
        int dpInPixelsWidth = (int) Units.dpToPx(ACTION_ICON_WIDTH_DP);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpInPixelsHeight, dpInPixelsWidth);
        if (isFirstAction && isLastAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if (isFirstAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if (isLastAction) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    (int) Units.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    (int) Units.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    (int) Units.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    (int) Units.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        }
        actionIconView.setLayoutParams(layoutParams);
        String imageUrl = element.getActionIconUrl();
        // The URL and the target view are passed to ImageLoader, which fills the image.
        ImageLoader.load(imageUrl, actionIconView);
        setActionClickListener(actionIconView, element);
        return actionIconView;
    }

    public View getIconWithLabelActionView(ActionsElementContract.ActionElement element, boolean isFirstAction, boolean isLastAction) {
        final Context context = parent.getContext();
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        LinearLayout iconWithLabelContainer = new LinearLayout(context);
        iconWithLabelContainer.setOrientation(LinearLayout.HORIZONTAL);
        iconWithLabelContainer.setGravity(Gravity.CENTER_VERTICAL);
        iconWithLabelContainer.setLayoutParams(layoutParams);
        // Icon and label receive the same first/last flags. For a first-position action, the
        // icon's 8dp right margin and the label's 0 left margin leave 8dp between them. For a
        // middle action the gap is 16dp, and for a lone action there is no gap.
        View iconView = getIconActionView(element, isFirstAction, isLastAction);
        View labelView = getLabelActionView(element, isFirstAction, isLastAction);
        iconWithLabelContainer.addView(iconView);
        iconWithLabelContainer.addView(labelView);
        return iconWithLabelContainer;
    }

    public void setActionClickListener(View actionView, ActionsElementContract.ActionElement element) {
        // On click, the action's script is run through a runscript URL
        actionView.setOnClickListener(view -> {
            // Path and params are read when the action is tapped, not when the view is built. The
            // path is placed inside quotes, while params are inserted unquoted as raw JSON. For
            // example, path a/b with params {"x":1} gives the query
            // {"path":"a/b","params":{"x":1}}.
            List<String> callbacks = new ArrayList<>();
            callbacks.add("spotme://runscript?{\"path\":\""
                    + element.getActionPath() + "\",\"params\":"
                    + element.getActionParams() + "}");
            // The single callback goes to ActionManager together with the tapped view.
            ActionManager.handleActions(callbacks, view);
        });

    }

    /**
     * Setting a non-null container here makes the next getView return it without building
     * anything.
     */
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Writes the same field as setMargin, which setMargins reads during the first build.
     */
    public void setCardElementMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }
}
