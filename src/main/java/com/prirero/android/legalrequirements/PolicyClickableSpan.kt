/*
 * A ClickableSpan drawn in a fixed text color, with underlining turned off and the default bold
 * typeface.
 */
package com.prirero.android.legalrequirements

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class PolicyClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        TODO("not implemented")
    }

    /**
     * Runs when the span is drawn and replaces the link color and underline that ClickableSpan
     * applies.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF4A4A4A")
        ds.isUnderlineText = false
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
