/*
 * Groups View and EditText helpers for inset padding, two-value animators, visibility, throttled
 * clicks, text input and finding the hosting activity. The inset helper stores the padding once
 * and reuses it on every insets pass.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Converted once, when the file's class loads, from 48 dp to pixels.
 */
private val touchTargetSize: Float = DpConverter.toPx(48f)
fun minTouchTargetSize(): Float = touchTargetSize

inline fun View.setPaddingInsetsListener(
    crossinline transform: (view: View, insets: PaddingNode, initialPadding: ViewPadding) -> Unit
) {
    // Captured before any insets pass, so transform can always work from the view's own padding
    // instead of padding already changed by an earlier pass.
    val initialPadding = ViewPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )
    InsetsTransformer.setOnApplyInsetsListener(this) { v, insets ->
        transform(v, insets, initialPadding)
        insets
    }
    // An unattached view defers the request to InsetsRequester, which sends it once on attach.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(InsetsRequester())
    }
}

/**
 * Returned unstarted; copyOf(2) drops extra values and pads missing ones with 0f, so
 * animateTranslationY(40f) animates from 40 to 0.
 */
inline fun View.animateTranslationY(vararg values: Float): ValueAnimator {
    // Only the first two values are animated
    val anim = ValueAnimator.ofFloat(*values.copyOf(2))
    anim.addUpdateListener {
        translationY = it.animatedValue as Float
        requestLayout()
    }
    return anim
}

inline fun View.animateScaleX(vararg values: Float): ValueAnimator {
    // Only the first two values are animated
    val anim = ValueAnimator.ofFloat(*values.copyOf(2))
    anim.addUpdateListener {
        scaleX = it.animatedValue as Float
        requestLayout()
    }
    return anim
}

inline fun View.animateScaleY(vararg values: Float): ValueAnimator {
    // Only the first two values are animated
    val anim = ValueAnimator.ofFloat(*values.copyOf(2))
    anim.addUpdateListener {
        scaleY = it.animatedValue as Float
        requestLayout()
    }
    return anim
}

/**
 * Follows the same two-value rule as animateTranslationY.
 */
inline fun View.animateAlpha(vararg values: Float): ValueAnimator {
    // Only the first two values are animated
    val anim = ValueAnimator.ofFloat(*values.copyOf(2))
    anim.addUpdateListener {
        alpha = it.animatedValue as Float
        requestLayout()
    }
    return anim
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.fadeOutAndGone() {
    // Only a visible view fades out; alpha returns to 1 after the fade, so a later makeVisible
    // shows it opaque.
    if (visibility == View.VISIBLE) {
        animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                alpha = 1f
            }
        })
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) makeVisible()
    else makeGone()
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) makeVisible()
    else makeInvisible()
}

/**
 * Uses a 500 ms window by default and replaces any existing click listener.
 */
fun View.setThrottledClickListener(throttleTime: Long = 500, onClick: () -> Unit) {
    setOnClickListener(ThrottledClickListener(throttleTime, onClick))
}

@Deprecated("use `textChanges` instead")
fun EditText.addThrottledTextWatcher(index: Long, onChanged: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        private var lastChange = 0L

        override fun afterTextChanged(s: Editable?) {
            val now = SystemClock.elapsedRealtime()
            val delta = now - lastChange
            // lastChange moves on every edit, even skipped ones, so with index 300 and edits at 0,
            // 200 and 400 ms only the first fires; another fires only after a pause longer than
            // 300 ms.
            if (delta > index) onChanged(s.toString())
            lastChange = SystemClock.elapsedRealtime()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

inline val EditText.textChanges: Flow<CharSequence?>
    get() = callbackFlow<CharSequence?> {
        val watcher = ChannelTextWatcher(this)
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }.onStart { emit(text) }

inline fun View.moveToGroup(group: ViewGroup) {
    val oldParent = parent
    // A view already in group is not moved; otherwise it leaves its old ViewGroup first, because
    // addView rejects a child that still has a parent.
    if (group != oldParent) {
        (oldParent as? ViewGroup)?.removeView(this)
        group.addView(this)
    }
}

fun Context.findActivity(): PrireRoActivity? {
    var context: Context? = this
    // Unwraps ContextWrapper layers until a PrireRoActivity appears; any other kind of context
    // ends the search with null.
    while (context != null) {
        when (context) {
            is PrireRoActivity -> return context
            is ContextWrapper -> context = context.baseContext
            else -> return null
        }
    }
    return null
}

inline fun View.findActivity(): PrireRoActivity? {
    return context?.findActivity()
}
