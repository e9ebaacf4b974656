/*
 * Presents a video element to the VideoElementView passed in the constructor. setup accepts any
 * non-null VideoElementConfig and throws RuntimeException when given null.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementConfig;

public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {

    private VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig videoElementConfig) {
        if (videoElementConfig == null) {
            throw new RuntimeException("Video config is NULL!");
        }
    }

    public void setupVideoUrl(CardElementConfig videoElementConfig) {

    }
}
