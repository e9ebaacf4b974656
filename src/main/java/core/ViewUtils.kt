/*
 * Sets a view's visibility from a boolean.
 */
package core

import android.view.View

/** Visibility helpers of the call's rows. */
object ViewUtils {
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the hidden view's space, so other rows stay put.
     */
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
