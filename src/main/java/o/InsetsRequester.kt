/*
 * Once the view is attached, it unregisters itself and asks the view to reapply window insets, so
 * it acts only once.
 */
package o

import android.view.View

class InsetsRequester : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
