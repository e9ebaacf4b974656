/*
 * Shows a clap button at the bottom end; each tap raises the local clap count, queues one pending
 * clap and floats clap icons above the button. Taps are throttled to 20 per window, which opens on
 * the first tap and restores the allowance after 60 seconds. The companion sends queued claps for
 * pendingId and raises the count from incoming totals.
 */
package o

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.vattenfall.prirero.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClapsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button: MaterialButton
    /**
     * Icon side: 30 dp in pixels by system density, e.g. 90 px at density 3.
     */
    private val clapSize = (30 * Resources.getSystem().displayMetrics.density).toInt()

    init {
        val density = (48 * Resources.getSystem().displayMetrics.density).toInt()
        button = LayoutInflater.from(context).inflate(R.layout.view_clapping_button, null, false) as MaterialButton
        button.id = View.generateViewId()
        button.layoutParams = LayoutParams(density, density, Gravity.BOTTOM or Gravity.END)
        // The enabled state gets the button color; the empty state set matches all other states,
        // so a disabled button gets the disabled color.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.prireRoButtonColor),
            ContextCompat.getColor(context, R.color.buttonRedDisabled)
        )
        button.backgroundTintList = ColorStateList(states, colors)
        button.contentDescription = "clapping"

        addView(button)
        button.setOnClickListener {
            // The first clap starts a one-minute window after which the clap allowance is restored
            if (handler == null) {
                handler = Looper.myLooper()?.let { looper ->
                    Handler(looper).apply {
                        postDelayed({
                            handler = null
                            // After 60 s the allowance returns to 20 and the button is enabled
                            // again, however many claps were used.
                            remainingClaps.set(20)
                            button.isEnabled = true
                        }, 60000L)
                    }
                }
            }
            // Counts taps not yet sent; sendPendingClaps takes and zeroes it.
            pendingCount.incrementAndGet()
            setClaps(clapCount.get() + 1)
            // The 20th tap in a window disables the button and shows the throttling message; the
            // disabled button can't bring the count to zero again before the reset.
            if (remainingClaps.decrementAndGet() == 0) {
                button.isEnabled = false
                Toast.makeText(
                    context,
                    Localizer.translate("reactions.throttling.claps"),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    @JvmField
    var handler: Handler? = null
    @JvmField
    var placeholder: SignalSocketManager.SignalListener? = null
    @JvmField
    var tracker: PlaybackEventListener? = null
    @JvmField
    var isThrottled = false
    @JvmField
    var pendingId: String? = null
    /** Set for a view that only counts its own claps: it takes no reactions or interaction signals from the node. */
    @JvmField
    var localOnly = false

    internal val clapCount = AtomicInteger(0)
    internal val visibleClaps = AtomicInteger(0)
    private val remainingClaps = AtomicInteger(20)
    private val pendingCount = AtomicInteger(0)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        button.visibility = visibility
    }

    /**
     * A total at or below the current one is ignored; going from 5 to 8 spawns 3 icons. Icons
     * spawn before the count is stored, because spawnIcons picks columns from the old count.
     */
    internal fun setClaps(newCount: Int) {
        if (newCount > clapCount.get()) {
            spawnIcons(newCount - clapCount.get())
            clapCount.set(newCount)
        }
    }

    @JvmField
    var job: Job? = null

    private fun spawnIcons(number: Int) {
        if (visibility != VISIBLE) {
            return
        }
        // deltaX counts segments from the right edge, cycling 1, 2, 3: with count 4 the first icon
        // takes segment 2.
        var deltaX = clapCount.get() % 3
        for (i in 0 until number) {
            if (visibleClaps.get() >= 18) {
                break
            }

            val width = measuredWidth
            val image = ImageView(context).apply {
                id = View.generateViewId()
                // addView resolves to this ClapsView, as ImageView has none, so the icon joins
                // this layout.
                addView(this)
            }
            image.setImageResource(R.drawable.ic_clap)
            image.layoutParams = LayoutParams(clapSize, clapSize)
            // Worked x: width 300, no margin, icon 90, segment 100 and deltaX 1 give 300 − 100 +
            // 45 = 245.
            val segment = width / 3
            val additionalRightMargin = (button.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
            deltaX++
            image.x = (width - additionalRightMargin - segment * deltaX + clapSize / 2).toFloat()
            // Starts one icon height above the button's top, raised further by its bottom margin.
            image.y = -clapSize.toFloat() + button.y - ((button.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0).toFloat()
            image.scaleX = 0f
            image.scaleY = 0f

            // Each icon pops to 125 % in 250 ms, settles to 100 % in 50 ms, then over 1.2 s
            // shrinks, fades and moves to three times its y.
            val animStart = AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(image, View.SCALE_X, 0f, 1.25f),
                        ObjectAnimator.ofFloat(image, View.SCALE_Y, 0f, 1.25f)
                )
                duration = 250
            }
            val initPause = AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(image, View.SCALE_X, 1.25f, 1f),
                        ObjectAnimator.ofFloat(image, View.SCALE_Y, 1.25f, 1f)
                )
                duration = 50
            }
            val animEnd = AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 0f),
                        ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 0f),
                        ObjectAnimator.ofFloat(image, View.Y, image.y, image.y * 3),
                        ObjectAnimator.ofFloat(image, View.ALPHA, 1f, 0f)
                )
                duration = 1200L
            }
            AnimatorSet().apply {
                playSequentially(animStart, initPause, animEnd)
                startDelay = (i * 300).toLong()
                addListener(ClapAnimatorListener(this@ClapsView, image))
            }.start()
            deltaX %= 3
        }
    }

    companion object {
        @JvmStatic
        suspend fun sendPendingClaps(view: ClapsView) {
            // Sends nothing without a pendingId or with no pending taps.
            view.pendingId?.let { id ->
                if (view.pendingCount.get() == 0) return
                val api = ServiceLocator.miscUtils
                // getAndSet(0) takes and clears the count in one step, so taps made during the
                // request go into the next send.
                val count = view.pendingCount.getAndSet(0)
                withContext(api.dispatcher, ReactionPostRequest(count, api, id))
            }
        }

        @JvmStatic
        fun handleClapUpdate(view: ClapsView, message: Map<*, *>?) {
            try {
                // Only an Int at claps.totalCount counts; a missing key or any other number type,
                // such as Long or Double, is skipped.
                val number = (message?.get("claps") as? Map<*, *>)?.get("totalCount") as? Int
                number?.let {
                    view.setClaps(it)
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }

        @JvmStatic
        fun handleSignal(view: ClapsView, message: Map<*, *>?) {
            Logger.debug("handle signal: " + message)
            ServiceLocator.scope.launch(block = RumRawEventStartViewClosure2(message, view))
        }

        @JvmStatic
        fun startJob(view: ClapsView) {
            view.job = ServiceLocator.scope.launch(block = RumRawEventStartViewClosure3(view))
        }
    }
}
