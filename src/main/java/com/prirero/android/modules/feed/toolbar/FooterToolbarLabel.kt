/*
 * Label variant of FooterToolbarText, and its values match the base defaults.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.prirero.android.R

class FooterToolbarLabel(context: Context) : FooterToolbarText(context) {
    override val textSize = context.resources.getDimension(R.dimen.footer_toolbar_label_text_size)
    override val marginLeft = 0
    override val marginRight = 0
    /**
     * It is overridden as a var, so callers can recolour a label after construction.
     */
    override var textColor = 0xFF4A4A4A.toInt()
}
