/* Part of the OpenTok SDK stand-in (see Session.java): this device's camera and microphone as one stream. */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
    final String name;
    final View view;
    Stream stream;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private AudioLevelListener audioLevelListener;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new View(context);
    }

    public Stream getStream() { return stream; }

    public View getView() { return view; }

    public boolean getPublishAudio() { return publishAudio; }

    public boolean getPublishVideo() { return publishVideo; }

    /** Mutes or unmutes the microphone; the subscribers to this stream hear of it. */
    public void setPublishAudio(boolean on) {
        if (publishAudio == on) return;
        publishAudio = on;
        if (stream != null) stream.getSession().streamChanged(stream, true, on);
    }

    /** Turns the camera off or on; the subscribers to this stream hear of it. */
    public void setPublishVideo(boolean on) {
        if (publishVideo == on) return;
        publishVideo = on;
        if (stream != null) stream.getSession().streamChanged(stream, false, on);
    }

    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }

    public void onPause() { }

    public void onResume() { }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }
}
