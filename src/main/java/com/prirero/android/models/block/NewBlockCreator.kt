package com.prirero.android.models.block

import com.prirero.android.models.AppScriptButtonClickListener

/**
 * [BlockCreator] working with [MultipleActionBlockData.Actions]; the block action becomes the click listener of the block view.
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): NewBlockCreator<C, H> {
        when (val actions = getActions()) {
            // With no actions the block gives no click feedback.
            null -> removeBlockClickFeedback()
            else -> when {
                // Actions without a block action are treated like no actions.
                actions.blockAction == null -> removeBlockClickFeedback()
                else -> viewHolder.blockView.setOnClickListener(AppScriptButtonClickListener(actions.blockAction))
            }
        }
        // Returns this so setup calls can be chained.
        return this
    }

}
