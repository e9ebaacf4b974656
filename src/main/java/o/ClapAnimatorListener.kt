package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * Counts a clap icon as visible while its animation runs, then hides and removes it from the view.
 */
class ClapAnimatorListener(private val view: ClapsView, private val imageView: ImageView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibleClaps.incrementAndGet()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        imageView.visibility = View.GONE
        view.removeView(imageView)
        view.visibleClaps.decrementAndGet()
    }
}
