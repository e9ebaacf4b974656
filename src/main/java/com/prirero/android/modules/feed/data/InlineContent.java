/*
 * Models one inline feed entry that Jackson fills from JSON: a message, avatar, level, and an
 * optional image or video with aspect ratios, on top of the shared fields of BaseFeedContent.
 * Equality checks the parent first and then compares these fields along with the inherited time,
 * links, inline blocks and previous page. The hash covers a subset of those values.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class InlineContent extends BaseFeedContent {

    private static final long serialVersionUID = 9023964618967967040L;

    @JsonProperty("message")
    private String message;

    @JsonProperty("avatar_url")
    private String avatarUrl;

    /**
     * Stays 1 when the JSON has no level key, and is 0 only if the JSON says so.
     */
    @JsonProperty("level")
    private int level = 1;

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("video_url")
    private String videoUrl;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("video_aspect_ratio")
    private double videoAspectRatio;

    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public double getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    /**
     * A null or empty URL means no video. The video ID and aspect ratio are not checked, so a
     * video ID without a URL still counts as non-video.
     */
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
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
        final InlineContent that = (InlineContent) o;
        // The video ID is not compared, so two entries that differ only in video ID are equal.
        // Both ratios are compared with ==, so 1.5 and 1.5 match, but a NaN ratio never does.
        return  this.getLevel() == that.getLevel() &&
                this.getImageAspectRatio() == that.getImageAspectRatio() &&
                Objects.equals(getAvatarUrl(), that.getAvatarUrl()) &&
                Objects.equals(getTime(), that.getTime()) &&
                Objects.equals(getMessage(), that.getMessage()) &&
                Objects.equals(getLinks(), that.getLinks()) &&
                Objects.equals(getInlineBlocks(), that.getInlineBlocks()) &&
                Objects.equals(getPreviousPage(), that.getPreviousPage()) &&
                Objects.equals(getImageUrl(), that.getImageUrl()) &&
                Objects.equals(getVideoUrl(), that.getVideoUrl()) &&
                this.getVideoAspectRatio() == that.getVideoAspectRatio();
    }

    @Override
    public int hashCode() {
        // The video URL and video aspect ratio are compared in equals but left out of the hash.
        // Equal objects still hash alike because the hash uses only fields that equals also
        // checks. The level int is boxed to join the array.
        return Arrays
                .hashCode(new Object[]{super.hashCode(), getAvatarUrl(), getTime(), getMessage(), getLinks(),
                        getInlineBlocks(), getPreviousPage(), getLevel(),
                        getImageUrl(), getImageAspectRatio()});
    }

}
