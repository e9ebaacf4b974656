/*
 * Adds the fields of a top-level feed item to the shared base: supplementary text and icon,
 * attachments, the feed channel, a full-text flag, image and video details, and an autoplay flag,
 * all filled by Jackson. Only showFullText has a setter, so it is the one value a caller can
 * change after deserializing. Equality and hashing extend the base with a subset of these fields.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class TopLevelFeedContent extends BaseFeedContent {

    @JsonProperty("supplementary_text")
    private String supplementaryText;

    @JsonProperty("supplementary_icon_url")
    private String supplementaryIconUrl;

    @JsonProperty("attachments")
    private List<FeedAttachment> attachments;

    @JsonProperty("feed")
    private FeedChannel feedChannel;

    /**
     * Mutable through setShowFullText and part of both equals and hashCode, so changing it on an
     * object held in a hash-based collection changes its hash.
     */
    @JsonProperty("show_full_text")
    private boolean showFullText;

    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;

    @JsonProperty("video_url")
    private String videoUrl;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("video_aspect_ratio")
    private double videoAspectRatio;

    /**
     * Defaults to true, so autoplay stays on unless the JSON sends false.
     */
    @JsonProperty("autoplay_video")
    private boolean autoPlayVideo = true;

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(final boolean showFullText) {
        this.showFullText = showFullText;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * A null or empty video URL counts as no video, whatever the video ID or aspect ratio hold.
     */
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public double getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final TopLevelFeedContent that = (TopLevelFeedContent) o;
        // The icon URL, feed channel, image aspect ratio, video URL, video ID and video aspect
        // ratio do not affect equality at this level. CommentContent compares the image and video
        // values itself.
        return  this.isShowFullText() == that.isShowFullText() &&
                Objects.equals(getSupplementaryText(), that.getSupplementaryText()) &&
                Objects.equals(getAttachments(), that.getAttachments()) &&
                Objects.equals(getLinks(), that.getLinks()) &&
                Objects.equals(getInlineBlocks(), that.getInlineBlocks()) &&
                Objects.equals(getPreviousPage(), that.getPreviousPage()) &&
                Objects.equals(getTime(), that.getTime()) &&
                this.isAutoPlayVideo() == that.isAutoPlayVideo();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, plus the parent hash, so equal objects
        // always get equal hashes.
        return Arrays.hashCode(new Object[]{super.hashCode(), getSupplementaryText(), getAttachments(), getLinks(),
                getInlineBlocks(), getPreviousPage(), isShowFullText(), getTime(), isAutoPlayVideo()});
    }

}
