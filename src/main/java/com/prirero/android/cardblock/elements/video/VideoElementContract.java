/*
 * Pairs the video presenter, which takes a VideoElementConfig, with a view that can be enabled,
 * disabled and given a video URL.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElement;

public interface VideoElementContract {
    interface VideoElementPresenter extends CardElement.ElementPresenter<VideoElementConfig> {
    }

    interface VideoElementView extends CardElement.ElementView {
        void enableVideo();

        void disableVideo();

        void setVideoUrl(String url);
    }
}
