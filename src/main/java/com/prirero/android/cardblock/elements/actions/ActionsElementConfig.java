/*
 * Config of the actions element, binding "left" and "right" JSON arrays of ActionElementImpl
 * entries alongside the inherited margin.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

public class ActionsElementConfig extends CardElementConfig {
    private static final String ACTIONS_LEFT_KEY = "left";
    private static final String ACTIONS_RIGHT_KEY = "right";

    /**
     * Null when the key is absent; ActionsElementPresenterImpl treats null and empty the same.
     */
    @JsonProperty(ACTIONS_LEFT_KEY)
    private List<ActionElementImpl> leftActions;

    @JsonProperty(ACTIONS_RIGHT_KEY)
    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
