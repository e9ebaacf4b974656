/*
 * Gives typed access to the twelve views of the video player layout under a RelativeLayout root.
 * They range from the VideoView surface and thumbnail to the playback controls, the progress bars
 * and the time text. inflate builds the tree, attaches it through addView when asked, and hands it
 * to bind. bind looks up every child in a fixed order and builds the binding only when all twelve
 * are found. Otherwise it throws a NullPointerException naming the first missing id, so the check
 * order decides which view is reported.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediaVideoPlayerBinding {
    /**
     * This field is typed only as View, as is videoProgressBar, so callers get no widget-specific
     * methods without casting.
     */
    public final View bufferBar;
    
    public final LinearLayout controlsLayout;
    
    public final FrameLayout forwardControl;
    
    public final FrameLayout playPauseRepeatControl;
    
    public final ImageView playPauseRepeatImage;
    
    public final VideoView playerSurface;
    
    public final ProgressBar progressBar;
    
    public final FrameLayout replayControl;
    
    private final RelativeLayout rootView;
    
    public final FrameLayout seekbarLayout;
    
    public final ImageView thumbnailImage;
    
    public final TextView timeText;
    
    public final View videoProgressBar;
    
    /**
     * The constructor is private, so bind is its only caller, and every field it sets has already
     * been checked as non-null.
     */
    private LayoutMediaVideoPlayerBinding(RelativeLayout rootView, View bufferBar,
            LinearLayout controlsLayout, FrameLayout forwardControl,
            FrameLayout playPauseRepeatControl, ImageView playPauseRepeatImage,
            VideoView playerSurface, ProgressBar progressBar, FrameLayout replayControl,
            FrameLayout seekbarLayout, ImageView thumbnailImage, TextView timeText,
            View videoProgressBar) {
        this.rootView = rootView;
        this.bufferBar = bufferBar;
        this.controlsLayout = controlsLayout;
        this.forwardControl = forwardControl;
        this.playPauseRepeatControl = playPauseRepeatControl;
        this.playPauseRepeatImage = playPauseRepeatImage;
        this.playerSurface = playerSurface;
        this.progressBar = progressBar;
        this.replayControl = replayControl;
        this.seekbarLayout = seekbarLayout;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.videoProgressBar = videoProgressBar;
    }
    
    public final RelativeLayout getRoot() {
        return rootView;
    }
    
    public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach false so it can supply layout parameters while addView
        // below does the attaching. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(2131624161, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static LayoutMediaVideoPlayerBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.bufferBar;
            // Lookups run in field-name order. For example, if both timeText and bufferBar are
            // missing, the error names bufferBar, because the block exits at the first null.
            View bufferBar = ViewBindings.findChildViewById(rootView, R.id.bufferBar);
            if (bufferBar == null) {
                break missingId;
            }
            
            id = R.id.controlsLayout;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.controlsLayout);
            if (controlsLayout == null) {
                break missingId;
            }
            
            id = R.id.forwardControl;
            FrameLayout forwardControl = ViewBindings.findChildViewById(rootView, R.id.forwardControl);
            if (forwardControl == null) {
                break missingId;
            }
            
            id = R.id.playPauseRepeatControl;
            FrameLayout playPauseRepeatControl = ViewBindings.findChildViewById(rootView, R.id.playPauseRepeatControl);
            if (playPauseRepeatControl == null) {
                break missingId;
            }
            
            id = R.id.playPauseRepeatImage;
            ImageView playPauseRepeatImage = ViewBindings.findChildViewById(rootView, R.id.playPauseRepeatImage);
            if (playPauseRepeatImage == null) {
                break missingId;
            }
            
            id = R.id.playerSurface;
            VideoView playerSurface = ViewBindings.findChildViewById(rootView, R.id.playerSurface);
            if (playerSurface == null) {
                break missingId;
            }
            
            id = R.id.progressBar;
            // progressBar is a ProgressBar widget, whereas videoProgressBar and bufferBar are
            // plain Views. Both bars are required, so removing either from the layout makes bind
            // throw.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }
            
            id = R.id.replayControl;
            FrameLayout replayControl = ViewBindings.findChildViewById(rootView, R.id.replayControl);
            if (replayControl == null) {
                break missingId;
            }
            
            id = R.id.seekbarLayout;
            FrameLayout seekbarLayout = ViewBindings.findChildViewById(rootView, R.id.seekbarLayout);
            if (seekbarLayout == null) {
                break missingId;
            }
            
            id = R.id.thumbnailImage;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, R.id.thumbnailImage);
            if (thumbnailImage == null) {
                break missingId;
            }
            
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
            if (timeText == null) {
                break missingId;
            }
            
            id = R.id.videoProgressBar;
            View videoProgressBar = ViewBindings.findChildViewById(rootView, R.id.videoProgressBar);
            if (videoProgressBar == null) {
                break missingId;
            }
            
            // The root cast comes last, after all twelve lookups, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar, controlsLayout,
                    forwardControl, playPauseRepeatControl, playPauseRepeatImage, playerSurface, progressBar,
                    replayControl, seekbarLayout, thumbnailImage, timeText, videoProgressBar);
        }
        // getResourceName renders the failed id as a full resource name. For example, it ends with
        // seekbarLayout when that FrameLayout was absent, and that string is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
