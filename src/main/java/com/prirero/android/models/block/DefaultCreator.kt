/*
 * Creator for default blocks whose action and view setup steps do nothing and return this, so
 * calls can be chained.
 */
package com.prirero.android.models.block

class DefaultCreator : BlockCreator<DefaultBlockContent, List<Action>, BlockCreator.BlockViewHolder>() {
    override fun setupActions(): BlockCreator<DefaultBlockContent, List<Action>, BlockViewHolder> {
        return this
    }

    override fun setupBlockView(): BlockCreator<DefaultBlockContent, List<Action>, BlockViewHolder> {
        return this
    }
}
