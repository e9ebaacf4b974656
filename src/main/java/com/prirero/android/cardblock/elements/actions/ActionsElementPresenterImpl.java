/*
 * Pushes an ActionsElementConfig into an ActionsElementView: each side's action list is shown or
 * hidden according to whether it has entries, then a margin is completed with defaults of 8 and
 * passed to the view. setup runs these steps in the order left, right, margin, and rejects a null
 * config. Missing sides are reported through Logger warnings rather than failing.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementPresenter;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementView;

import java.util.List;

import o.Logger;

public class ActionsElementPresenterImpl implements ActionsElementPresenter {

    /**
     * Fallback for each margin side missing from the config; all four are 8.
     */
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ActionsElementView actionsElementView;

    public ActionsElementPresenterImpl(ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsConf) {
        if (actionsConf != null) {
            setupLeftActions(actionsConf);
            setupRightActions(actionsConf);
            setActionsMargin(actionsConf);
        } else {
            // A null config throws RuntimeException, so callers must always pass one.
            throw new RuntimeException("Actions config is NULL!");
        }
    }

    public void setupLeftActions(ActionsElementConfig actionsConf) {
        List<ActionElementImpl> actionLeftList = actionsConf.getLeftActions();
        // Null and empty lists are treated alike: the side is disabled, a warning is logged, and
        // setLeftActions is not called.
        if (actionLeftList != null && !actionLeftList.isEmpty()) {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(actionLeftList);
        } else {
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left configuration is missing!");
        }
    }

    public void setupRightActions(ActionsElementConfig actionsConf) {
        List<ActionElementImpl> actionRightList = actionsConf.getRightActions();
        // Mirrors the left side for the right list.
        if (actionRightList != null && !actionRightList.isEmpty()) {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(actionRightList);
        } else {
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right configuration is missing!");
        }
    }

    public void setActionsMargin(ActionsElementConfig actionsConf) {
        CardElementMargin cardElementMargin = actionsConf.getCardElementMargin();
        // An existing margin is completed in place, so the config object itself ends up holding
        // the defaults; e.g. {left: 16} becomes left 16 and top, right, bottom 8.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // No margin in the config: a fresh one with all four sides at 8 is built, and the
            // config is left untouched.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        // The view always receives a margin with every side non-null.
        actionsElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String s) {
        Logger.warn(s);
    }
}
