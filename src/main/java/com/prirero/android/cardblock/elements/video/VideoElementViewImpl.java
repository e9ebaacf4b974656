/*
 * Renders a video element as a vertical LinearLayout that can hold a VideoView with playback
 * controls. setupView records the parent and runs the presenter. getView builds the container once
 * from the stored enable flag and URL; after that it only detaches and returns the same container.
 * A separate helper pulls one frame from the URL with MediaMetadataRetriever and posts it into an
 * ImageView.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.vattenfall.prirero.R;

import java.io.IOException;
import java.util.HashMap;

import o.Logger;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig> implements VideoElementContract.VideoElementView {

    private LinearLayout mainContainer;

    /**
     * Defaults to false and only enableVideo sets it; while it is false, the container holds no
     * player.
     */
    private boolean isVideoEnabled;

    private String videoUrl;

    private VideoElementContract.VideoElementPresenter videoElementPresenter = new VideoElementPresenterImpl(this);

    @Override
    public void setupView(View parent) {
        setParent(parent);
        videoElementPresenter.setup((VideoElementConfig) getCardElementConfig());
    }

    @Override
    public View getView() {
        // Detaching before returning lets a caller re-add the existing container to a new parent.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_video_container);
        // Fills the parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(layoutParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Background color and margin are accepted but ignored by this element.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
    }

    private void addVideoPlayerEventually() {
        Context context = parent.getContext();
        if (isVideoEnabled) {
            VideoView videoView = new VideoView(context);
            // The player's width follows the container, and its height is fixed at 400 pixels,
            // since layout param sizes are given in pixels.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    400));
            MediaController mediaController = new MediaController(context);
            // Anchoring places the controls relative to the player; a tap on the player also
            // starts playback.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });
            mainContainer.addView(videoView);
        }
    }

    private void addThumbnailVideoEventually() {
        Context context = parent.getContext();
        if (isVideoEnabled) {
            ImageView videoThumbnail = new ImageView(context);
            videoThumbnail.setId(R.id.cb_image_video_thumbnail);
            videoThumbnail.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            retriveVideoFrameFromVideo(videoThumbnail, videoUrl);
            mainContainer.addView(videoThumbnail);
        }
    }

    private Bitmap getVideoThumbnail() {
        return ThumbnailUtils.createVideoThumbnail(videoUrl,
                MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Reads a representative frame from the URL on the calling thread, then posts setImageBitmap
     * to the ImageView's message queue so the bitmap is applied on that view's UI thread.
     */
    public void retriveVideoFrameFromVideo(final ImageView imageView, String videoUrl) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From SDK 14 onward, the overload that takes a request-header map is used, here with
            // an empty map; older devices use the plain URL overload.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoUrl);
            final Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        } catch (Exception ex) {
            // Any failure, such as an unreachable URL, is logged and leaves the ImageView
            // unchanged.
            Logger.logException(ex);
        } finally {
            // Release runs even after a failure; its own IOException is logged rather than
            // rethrown.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public void enableVideo() {
        isVideoEnabled = true;
    }

    @Override
    public void disableVideo() {
        isVideoEnabled = false;
    }

    @Override
    public void setVideoUrl(String url) {
        // Rejects null with a RuntimeException; in that case the field keeps its previous value.
        if (url == null) {
            throw new RuntimeException("Video Url is NULL!");
        }
        this.videoUrl = url;
    }
}
