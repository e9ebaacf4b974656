/*
 * Adds focus handling to BaseInputView. On gaining focus, it stores ce.a(context, 16) in
 * defaultPadding. On losing focus, it passes the stored value back to ce.a and then calls ce.c
 * with this view. The super call runs first, so the base view handles focus before either branch
 * runs.
 */
package o

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.pspdfkit.internal.ce

open class FocusHighlightView : BaseInputView {
    /**
     * Starts at 48 and is overwritten each time focus is gained, so the focus-loss branch uses 48
     * only if focus was never gained.
     */
    private var defaultPadding = 48

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            defaultPadding = ce.a(context, 16)
        } else {
            ce.a(context, defaultPadding)
            ce.c(this)
        }
    }
}
