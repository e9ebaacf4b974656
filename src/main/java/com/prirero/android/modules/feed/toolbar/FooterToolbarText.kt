/*
 * Base text style for footer toolbar items: subclasses override the size, margins and colour, and
 * callers may set the two padding flags after creation.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.prirero.android.R

open class FooterToolbarText(val context: Context) {
    open val textSize: Float = context.resources.getDimension(R.dimen.footer_toolbar_label_text_size)
    open val marginLeft = 0
    open val marginRight = 0
    open val textColor = 0xFF4A4A4A.toInt()
    open val labelStyle = 0

    open var removeLeftParentPadding = false
    open var removeRightParentPadding = false
}
