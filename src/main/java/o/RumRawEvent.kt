/*
 * Holds three listener classes, nested in a FrameLayout subclass inside an enum with no constants,
 * that each keep a ClapsView and pass events on to it. Player metadata reaches the view's
 * applyMetadata, and every other player callback does nothing. Socket signals reach handleSignal
 * after the base listener has seen them. The animator listener keeps the view's animationCounter
 * in step with running hide animations and takes the animated ImageView off the view when one
 * ends.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

enum class RumRawEvent {
    ;

    open class StartView(context: Context) : FrameLayout(context) {

        class MetadataListener(private val view: ClapsView) : NoOpGesturesTracker {

            override fun onRenderedFirstFrame() {}

            override fun onMetaData(metadata: Map<*, *>?) {
                view.apply { applyMetadata(metadata) }
            }

            override fun onSubtitlesTracksInfoChanged(subtitleTracks: List<*>?) {}

            override fun onLoadingChanged(isShown: Boolean) {}

            override fun onMutedStateChanged(muted: Boolean) {
            }

            override fun sendStatistics(
                name: String?,
                id: String?,
                source: String?,
                type: String?,
                format: String?,
                label: String?,
                width: Int,
                height: Int,
                bitrate: Int,
                duration: Long,
                extra: String?
            ) {}
        }

        class StartSignalListener(private val view: ClapsView, category: String, action: String) :
            SignalSocketManager.SignalListener(category, action) {
            override fun onSignalReceived(signal: Map<String, Any?>) {
                // The base SignalListener handles the signal before the view does.
                super.onSignalReceived(signal)
                view.apply { handleSignal(signal) }
            }
        }

        class HideAnimatorListener internal constructor(
            private val view: ClapsView,
            private val imageView: ImageView
        ) : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Raised here and lowered in onAnimationEnd, so the counter tracks hide animations
                // still running.
                view.apply { animationCounter.incrementAndGet() }
            }
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                imageView.apply {
                    // Hidden, then removed from the ClapsView, so a finished animation leaves no
                    // image behind.
                    visibility = View.GONE
                    view.apply {
                        removeView(imageView)
                        animationCounter.decrementAndGet()
                    }
                }
            }
        }
    }
}
