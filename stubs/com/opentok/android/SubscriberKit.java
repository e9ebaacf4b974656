/* Part of the OpenTok SDK stand-in (see Session.java): another participant's stream as this device receives it. */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    private final Stream stream;
    private final View view;
    private AudioLevelListener audioLevelListener;
    private StreamListener streamListener;
    private VideoListener videoListener;
    private SubscriberListener subscriberListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        // A plain, empty View here that never shows video, unlike the SDK's rendering view.
        this.view = new View(context);
    }

    public Stream getStream() { return stream; }

    public View getView() { return view; }

    /**
     * Stored but never called in this stub, whereas the SDK reports audio levels to it.
     */
    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }

    public void setStreamListener(StreamListener listener) { streamListener = listener; }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    public void setSubscriberListener(SubscriberListener listener) { subscriberListener = listener; }

    /**
     * Does nothing here; in the SDK it pauses the subscriber.
     */
    public void onPause() { }

    public void onResume() { }

    void streamChanged(boolean audio, boolean on) {
        if (audio && streamListener != null) {
            if (on) streamListener.onAudioEnabled(this); else streamListener.onAudioDisabled(this);
        } else if (!audio && videoListener != null) {
            if (on) videoListener.onVideoEnabled(this, "publishVideo"); else videoListener.onVideoDisabled(this, "publishVideo");
        }
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface StreamListener {
        void onReconnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        default void onAudioEnabled(SubscriberKit subscriber) { }
        default void onAudioDisabled(SubscriberKit subscriber) { }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);
        void onVideoDisabled(SubscriberKit subscriber, String reason);
        void onVideoEnabled(SubscriberKit subscriber, String reason);
        void onVideoDisableWarning(SubscriberKit subscriber);
        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }
}
