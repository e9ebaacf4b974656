// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import o.AudioPlayerState;

/**
 * The view of an audio annotation's player: it shows the player's state and tells its listeners when the audio
 * inspector is to be shown or removed. The stand-in plays and draws nothing.
 */
public class AudioView extends FrameLayout {
    /** Told when the audio inspector is to be shown or removed. */
    public interface RemoteActionCompatParcelizer {
        void onDisplayAudioInspector(AudioView audioView);

        void onRemoveAudioInspector(AudioView audioView);
    }

    /** A task posted for the view, which reaches the view it was posted for. */
    public static class IconCompatParcelizer {
        public final AudioView this$0;

        public IconCompatParcelizer(AudioView audioView) {
            this.this$0 = audioView;
        }
    }

    /** The listeners. */
    public final List<RemoteActionCompatParcelizer> AudioAttributesCompatParcelizer = new CopyOnWriteArrayList<>();

    private AudioPlayerState state = AudioPlayerState.STOPPED;

    public AudioView(Context context) {
        super(context);
    }

    /** The state the view shows. */
    public static AudioPlayerState write(AudioView audioView) {
        return audioView.state;
    }

    /** Shows its state again. */
    public static void AudioAttributesCompatParcelizer(AudioView audioView) {
        audioView.invalidate();
    }

    /** Shows the given state. */
    public void AudioAttributesCompatParcelizer(AudioPlayerState state) {
        this.state = state;
        invalidate();
    }
}
