/*
 * Runnable that calls onRemoveAudioInspector with the view on each element of its
 * AudioAttributesCompatParcelizer collection; an empty collection means nothing happens.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class StartAudioTask implements Runnable {
    private AudioView audioView;

    public StartAudioTask(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.audioView;
        for (AudioView.RemoteActionCompatParcelizer e : audioView.AudioAttributesCompatParcelizer) {
            e.onRemoveAudioInspector(audioView);
        }
    }
}
