/*
 * Action-text variant of FooterToolbarText that takes its size from its own dimension resource.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.prirero.android.R

class FooterToolbarAction(context: Context) : FooterToolbarText(context) {
    override val textSize = context.resources.getDimension(R.dimen.footer_toolbar_text_size)
    override val marginLeft = 0
    override val marginRight = 0
    /**
     * The hex literal exceeds the Int range, so it is a Long and needs toInt().
     */
    override val textColor = 0xFF9B9B9B.toInt()
}
