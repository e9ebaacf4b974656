/*
 * Groups the roles for the actions element: a view that shows or hides left and right action rows
 * and takes their lists, a presenter configured from ActionsElementConfig, and the read-only
 * surface of one action.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public interface ActionsElementContract {

    interface ActionsElementView extends CardElement.ElementView {
        void setLeftActions(List<ActionElementImpl> actionElementImplList);

        void setRightActions(List<ActionElementImpl> actionElementImplList);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }

    interface ActionsElementPresenter extends CardElement.ElementPresenter<ActionsElementConfig> {

    }

    /**
     * Implemented by ActionElementImpl, whose styling getters return defaults in place of missing
     * JSON values.
     */
    interface ActionElement {
        ActionElementType getActionType();
        String getActionLabelText();
        String getActionIconUrl();
        String getActionPath();
        JsonNode getActionParams();

        int getActionLabelColor();
        int getActionLabelFontSize();
        TextElementStyleType getActionLabelFontStyle();
    }
}
