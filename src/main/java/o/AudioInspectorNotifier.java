/*
 * Runnable that tells every listener registered on an AudioView to show the audio inspector,
 * passing that view to each in the collection's order.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorNotifier implements Runnable {
    private AudioView audioView;

    public AudioInspectorNotifier(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void run() {
        AudioView view = this.audioView;
        for (AudioView.RemoteActionCompatParcelizer listener : view.AudioAttributesCompatParcelizer) {
            listener.onDisplayAudioInspector(view);
        }
    }
}
