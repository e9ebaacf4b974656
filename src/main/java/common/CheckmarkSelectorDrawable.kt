package common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

/** Shows a [CheckmarkDrawable] while the view is checked or selected, and nothing otherwise. */
class CheckmarkSelectorDrawable(checkedColor: Int?, backgroundColor: Int?) : StateListDrawable() {

    init {
        val checkmark = CheckmarkDrawable(checkedColor, backgroundColor)
        addState(intArrayOf(android.R.attr.state_checked), checkmark)
        addState(intArrayOf(android.R.attr.state_selected), checkmark)
        addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
    }
}
