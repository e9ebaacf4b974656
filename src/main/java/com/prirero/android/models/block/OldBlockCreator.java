package com.prirero.android.models.block;

import java.util.List;

import o.ServiceLocator;

/**
 * Provides old-style action handling so it might be used in BlockCreators. Clicking the block
 * executes the AppScript of every action that has params.
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, H> {

    @Override
    protected BlockCreator setupActions() {
        List<Action> actions = getActions();

        // The actions list is read once at setup; the click handler uses that captured list, not a
        // later value of getActions().
        viewHolder.getBlockView().setOnClickListener(view -> {
            if (actions != null) {
                for (Action action : actions) {
                    // Actions without params are skipped; every other action in the list runs, in
                    // list order, on one click.
                    if (action.params != null)
                        ServiceLocator.INSTANCE.getAppScriptsExecutor()
                                .executeAppScript(action.params);
                }
            }
        });
        return this;
    }
}
