/*
 * A ConstraintLayout that wraps an ExoPlayer PlayerView, connects its control buttons to a
 * ControlsListener and a PlayerSession, and shows session events in the UI. setController moves
 * both the cue listener and this view's registration in the session's listeners from the old
 * player to the new one, so the session's callbacks reach this view. Fullscreen and subtitle
 * clicks go out to the ControlsListener, while mute clicks go into the session. Child views are
 * looked up once, when the view is built, from the PlayerView's inflated layout; any that are
 * missing stay null, and the features tied to them do nothing.
 */
package o

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.prirero.player.R
import androidx.constraintlayout.widget.ConstraintLayout as RootLayout

class PlayerOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RootLayout(context, attrs, defStyleAttr), PlaybackEventListener {
    /**
     * Built with the same attrs and added as a child right away; constraining top and bottom to
     * the parent (id 0) centres its wrap-content height vertically.
     */
    private val playerView = PlayerView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = 0
            bottomToBottom = 0
        }
    }.also(::addView)
    private var controlsListener: ControlsListener? = null
    var session: PlayerSession? = null

    /**
     * Only the current session's player has this listener; setController moves it from player to
     * player.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        // Shows every cue centered, whatever alignment the track asked for.
        override fun onCues(cues: List<Cue>) {
            super.onCues(cues)
            // If the layout has no subtitle view, incoming cues are dropped.
            subtitleView?.setCues(
                cues.map {
                    it.buildUpon().setTextAlignment(Layout.Alignment.ALIGN_CENTER).build()
                }
            )
        }
    }

    /**
     * These lookups have to stay below playerView, because property initializers run in order and
     * playerView must already exist.
     */
    private val controlsContainer: RootLayout? =
        playerView.findViewById(R.id.controls_container)
    private val playButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_play)
    private val pauseButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_pause)
    private val positionView: TextView? = controlsContainer?.findViewById(R.id.exo_position)
    private val durationView: TextView? = controlsContainer?.findViewById(R.id.exo_duration)
    private val progressView: View? = controlsContainer?.findViewById(R.id.exo_progress)
    private val bufferingView: View? = controlsContainer?.findViewById(R.id.exo_buffering)
    val fullscreenButton: ImageButton? = playerView.findViewById(R.id.controls_fullscreen_button)
    val subtitlesButton: ImageButton? = playerView.findViewById(R.id.controls_subtitles_button)
    private val muteButton: ImageButton? = playerView.findViewById(R.id.exo_mute)
    private val subtitleView: SubtitleView? = playerView.findViewById(R.id.exo_subtitles)

    init {
        playerView.setControllerVisibilityListener { visibility ->
            controlsListener?.onControlsVisibilityChanged(visibility == View.VISIBLE)
        }
        fullscreenButton?.setOnClickListener { controlsListener?.onFullscreenClick() }
        subtitlesButton?.setOnClickListener { controlsListener?.onSubtitlesClick() }
        // A selected button means the session is muted, so a click asks for the opposite state.
        // The button itself changes only when onMutedStateChanged reports back, and nothing
        // happens without a session.
        muteButton?.setOnClickListener { session?.isMuted = !it.isSelected }
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setListener(listener: ControlsListener?) {
        controlsListener = listener
    }

    /**
     * The old player and session are detached before the field is reassigned, so neither keeps
     * calling this view. Passing null leaves the view with no player. The mute button starts as
     * selected when the new player's volume is exactly 0f.
     */
    fun setController(controller: PlayerSession?) {
        playerView.player?.removeListener(playerListener)
        session?.listeners?.remove(this)
        session = controller
        playerView.player = controller?.player
        playerView.player?.addListener(playerListener)
        session?.let {
            it.listeners.add(this)
            muteButton?.isSelected = it.player.volume == 0f
        }
    }

    fun setShowControls(show: Boolean) {
        playerView.useController = show
    }

    /**
     * Also applies the visibility to the inner PlayerView.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    /**
     * The removed views are never added back, even by later calls or a new session; the fields
     * still point at the detached views.
     */
    override fun onRenderedFirstFrame() {
        if (session?.shouldHideControls == true) {
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionView)
            controlsContainer?.removeView(progressView)
            controlsContainer?.removeView(durationView)
            controlsContainer?.removeView(bufferingView)
        }
    }

    override fun onMetaData(metadata: Map<*, *>?) {
    }

    /**
     * Statistics callbacks from the session are ignored by this view.
     */
    override fun sendStatistics(
        initType: String?,
        posStr: String?,
        key: String?,
        playerCode: String?,
        currentIntVolume: String?,
        viewMode: String?,
        playerMode: Int,
        screenSize: Int,
        windowSize: Int,
        currentPos: Long,
        lastAction: String?
    ) {
    }

    override fun onMutedStateChanged(muted: Boolean) {
        // Keeps the selected state in step with the session, because the mute click handler reads
        // it to choose the next state.
        muteButton?.isSelected = muted
    }

    fun setResizeModeToZoom() {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    fun setShowSubtitles(show: Boolean) {
        // Also swaps the subtitles button icon so it matches whether captions are visible.
        subtitleView?.visibility = if (show) VISIBLE else GONE
        subtitlesButton?.setImageResource(
            if (show) R.drawable.ic_caption_on else R.drawable.ic_caption_off)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // If onRenderedFirstFrame has already detached the buffering view, this change is not
        // shown on screen.
        bufferingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onSubtitlesTracksInfoChanged(entries: List<*>?) {
    }
}
