package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keeps the actions of the whole block as one list.
 */
public class SingleActionBlockData<C extends BlockContent> extends BlockData<C, List<Action>> {

    private static final long serialVersionUID = 2259395608017174508L;

    /**
     * Package-private so subclasses in this package, such as SliderBlockData, can reach the list
     * directly.
     */
    @JsonProperty("actions")
    List<Action> actions;

    @Override
    public List<Action> getActions() {
        return actions;
    }
}
