/*
 * Models a comment entry in a feed, adding position, company, avatar, message and comment image
 * fields to the top-level feed content that Jackson deserializes. Equality and hashing extend the
 * parent's versions. The parent does not compare its own image and video values, so they are
 * compared here.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class CommentContent extends TopLevelFeedContent {


    @JsonProperty("position")
    private String position;

    @JsonProperty("company")
    private String company;

    @JsonProperty("avatar_url")
    private String avatarUrl;

    @JsonProperty("message")
    private String message;

    @JsonProperty("image_url")
    private String commentImageUrl;

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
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
        final CommentContent that = (CommentContent) o;
        // The parent equals leaves out the inherited image aspect ratio, video URL and video
        // aspect ratio, so they are compared here along with the five comment fields. Aspect
        // ratios are compared as doubles, so the video aspect ratio is boxed by Objects.equals,
        // while the image ratio uses ==, where a NaN never matches.
        return super.equals(o) &&
                this.getImageAspectRatio() == that.getImageAspectRatio() &&
                Objects.equals(getPosition(), that.getPosition()) &&
                Objects.equals(getCompany(), that.getCompany()) &&
                Objects.equals(getAvatarUrl(), that.getAvatarUrl()) &&
                Objects.equals(getMessage(), that.getMessage()) &&
                Objects.equals(getCommentImageUrl(), that.getCommentImageUrl()) &&
                Objects.equals(getVideoUrl(), that.getVideoUrl()) &&
                Objects.equals(getVideoAspectRatio(), that.getVideoAspectRatio());
    }

    @Override
    public int hashCode() {
        // The hash covers the parent hash, the five comment fields and the image aspect ratio, but
        // no video fields. Objects that are equal agree on all of these, so they still hash alike.
        // Any field added here must also be compared in equals.
        return Arrays
                .hashCode(new Object[]{super.hashCode(), getPosition(), getCompany(), getAvatarUrl(), getMessage(),
                        getCommentImageUrl(), getImageAspectRatio()});
    }

}
