/*
 * Runnable that compares what AudioView.write returns for the enclosing view with the captured
 * state by identity. On a match it calls the static AudioAttributesCompatParcelizer on the view;
 * otherwise it calls the instance method of that name with the captured state.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class ResumeAudioTask implements Runnable {
    private AudioView.IconCompatParcelizer holder;
    private AudioPlayerState state;

    public ResumeAudioTask(AudioView.IconCompatParcelizer holder, AudioPlayerState audioPlayerState) {
        this.holder = holder;
        this.state = audioPlayerState;
    }

    @Override
    public final void run() {
        AudioView.IconCompatParcelizer holder = this.holder;
        AudioPlayerState audioPlayerState = this.state;
        if (AudioView.write(holder.this$0) == audioPlayerState) {
            AudioView.AudioAttributesCompatParcelizer(holder.this$0);
        } else {
            holder.this$0.AudioAttributesCompatParcelizer(audioPlayerState);
        }
    }
}
