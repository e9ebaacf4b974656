/*
 * Creator for config blocks that sets up no actions and no views. Both overrides just return this,
 * so the base class's chained setup calls still work.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator

internal class ConfigCreator :
    BlockCreator<ConfigBlockContent, List<NavigationBarAction>, BlockCreator.BlockViewHolder>() {

    // Config blocks have no actions or views of their own
    override fun setupActions(): BlockCreator<ConfigBlockContent, List<NavigationBarAction>, BlockCreator.BlockViewHolder> = this

    override fun setupBlockView(): BlockCreator<ConfigBlockContent, List<NavigationBarAction>, BlockCreator.BlockViewHolder> = this
}
