// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations.actions;

import java.util.ArrayList;
import java.util.List;

/** A PDF action with the actions that follow it. */
public abstract class Action {
    private final List<Action> subActions;

    protected Action(List<? extends Action> subActions) {
        this.subActions = subActions == null ? new ArrayList<>() : new ArrayList<>(subActions);
    }

    public abstract ActionType getType();

    public List<Action> getSubActions() {
        return subActions;
    }
}
