package o;

/** The state of an audio annotation's player, which the audio view (com.pspdfkit.ui.audio.AudioView) shows. */
public enum AudioPlayerState {
    PLAYING, PAUSED, STOPPED
}
