package common

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Fast scroller beside the list of fragment_list_nav; its binding is the only caller. */
class FastScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
