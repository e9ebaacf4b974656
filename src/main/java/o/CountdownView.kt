/*
 * Shows a full-size overlay with three centred text lines that count down to an end time given in
 * epoch seconds, or show an ended or replay-pending message instead. The caller sets
 * endTimeSeconds and isLive and calls updateCountdown, which redraws the texts. While the view is
 * attached, updateCountdown posts itself again through handler every 250 ms. Attaching restarts
 * that loop and detaching cancels it. Day counts come from daysUntil in the companion, and
 * StateProvider hands a SavedStateHandle's state to a SavedStateRegistry.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import com.vattenfall.prirero.R
import common.hide
import common.show
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDateTime

public class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val messageTextView: TextView
    private val titleTextView: TextView
    private val countdownTextView: TextView
    private val statusMessage: String =
        Localizer.translate("live-stream.countdown.status_message")
    private val introMessage: String =
        Localizer.translate("live-stream.countdown.intro_message")
    private val endedMessage: String =
        Localizer.translate("live-stream.countdown.countdown_ended")

    private val replayPendingMessage: String =
        Localizer
            .translate("live-stream.countdown.replay_pending_message")


    /**
     * Tested before the time comparison, so while this is true the replay-pending message wins
     * over both the countdown and the ended message.
     */
    @JvmField
    var isLive = false

    /**
     * End of the countdown in epoch seconds; while null, updateCountdown neither draws nor
     * reschedules anything.
     */
    @JvmField
    var endTimeSeconds: Long? = null

    /**
     * Bound to the looper of the constructing thread; if that thread has none, this is null and
     * the periodic refresh never runs.
     */
    @JvmField
    val handler = Looper.myLooper()?.let {
        Handler(it)
    }

    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending post.
     */
    private val updateRunnable = Runnable { updateCountdown() }

    init {
        setBackgroundResource(R.color.t)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 8 dp converted with the system density, e.g. density 2.0 gives 16 px; used for the side
        // margins and the gaps around the middle line.
        val paddingInPx = (8 * Resources.getSystem().displayMetrics.density).toInt()
        messageTextView =
            TextView(context, attrs, defStyleAttr).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            paddingInPx,
                            topMargin,
                            paddingInPx,
                            bottomMargin
                        )
                    }
            }

        countdownTextView =
            TextView(context, attrs, defStyleAttr).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            paddingInPx,
                            topMargin,
                            paddingInPx,
                            bottomMargin
                        )
                    }
            }

        titleTextView =
            TextView(context, attrs, defStyleAttr).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            paddingInPx,
                            topMargin,
                            paddingInPx,
                            bottomMargin
                        )
                    }
            }

        // Children must be added before the ConstraintSet clone below, which copies constraints
        // only from views already present.
        addView(messageTextView)
        addView(titleTextView)
        addView(countdownTextView)

        ConstraintSet().apply {
            clone(this@CountdownView)
            // The packed chain from parent top to bottom keeps the three lines together and
            // vertically centred, in the order title, message, countdown, whatever order addView
            // used.
            createVerticalChain(
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                intArrayOf(titleTextView.id, messageTextView.id, countdownTextView.id),
                null, ConstraintSet.CHAIN_PACKED
            )
            setMargin(titleTextView.id, ConstraintSet.BOTTOM, paddingInPx)
            setMargin(countdownTextView.id, ConstraintSet.TOP, paddingInPx)
            applyTo(this@CountdownView)
        }
    }

    /**
     * Does nothing until endTimeSeconds is set. Every call replaces any pending call, so there is
     * only one refresh loop.
     */
    public fun updateCountdown() {
        endTimeSeconds?.let {
            val nowMs = System.currentTimeMillis()
            val endTimeMs = it * 1000

            // Branch order matters: isLive is tested first, so the later !isLive check always
            // holds when reached, and the final else is hit only when now equals the end time to
            // the millisecond.
            if (isLive) {
                countdownTextView.hide()
                titleTextView.hide()
                messageTextView.text = replayPendingMessage
                messageTextView.show()
            } else if (nowMs < endTimeMs) {
                val remainingMs = (endTimeMs - nowMs)
                // h is total hours, while m and s are total minutes and seconds reduced mod 60 in
                // the format below; e.g. 3,725,000 ms gives 1, 62 and 3725, shown as 01:02:05.
                val h = remainingMs / 3600000
                val m = remainingMs / 60000
                val s = remainingMs / 1000

                // Counted to the midnight after the end time, so the clock format appears only
                // when that midnight is under a whole day away; e.g. now 10:00 and end 18:00 the
                // same day gives 14 hours, hence 0 days.
                val days = daysUntil(endTimeMs)
                val localization = Localizer
                val countdownString = when {
                    days == 1 -> "$days ${localization.translate("live-stream.countdown.day")}"
                    days > 1 -> "$days ${localization.translate("live-stream.countdown.days")}"
                    else -> "%02d:%02d:%02d".format(h, m % 60, s % 60)
                }

                countdownTextView.text = countdownString
                countdownTextView.show()

                titleTextView.text = statusMessage
                titleTextView.show()
                messageTextView.text = introMessage
                messageTextView.show()
            } else if (nowMs > endTimeMs && !isLive) {
                countdownTextView.hide()
                titleTextView.hide()
                messageTextView.text = endedMessage
                messageTextView.show()
            } else {
                countdownTextView.hide()
                messageTextView.hide()
                titleTextView.hide()
            }
            handler?.removeCallbacks(updateRunnable)
            // Rescheduling only while attached keeps a detached view from refreshing;
            // onAttachedToWindow starts the loop again.
            if (isAttachedToWindow) {
                handler?.postDelayed(
                    updateRunnable,
                    250
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the refresh loop that detaching stopped; without an end time this does nothing.
        updateCountdown()
    }

    override fun onDetachedFromWindow() {
        // Cancels the queued refresh so the handler no longer holds a runnable that references
        // this view after it leaves the window.
        handler?.removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Only the secondary constructor can be called from outside, so state is always set before
     * saveState reads it.
     */
    internal class StateProvider private constructor() : SavedStateRegistry.SavedStateProvider {

        lateinit var state: SavedStateHandle
        constructor(state: SavedStateHandle) : this() {
            this.state = state
        }

        /**
         * Delegates to the handle's own provider, giving a Bundle of whatever values the handle
         * holds at that moment.
         */
        override fun saveState(): Bundle = state.savedStateProvider().saveState()
    }

    companion object {
        // Absolute number of days between now and the midnight after the given timestamp
        private fun daysUntil(timestamp: Long): Int {
            val target =
                LocalDateTime(timestamp)
                    .plusDays(1)
                    .withTime(0, 0, 0, 0)
            val now = LocalDateTime()
            // Days.daysBetween counts whole days only, and abs makes the result independent of
            // argument order, so a target in the past also yields a non-negative count.
            return abs(Days.daysBetween(target, now).days)
        }
    }
}
