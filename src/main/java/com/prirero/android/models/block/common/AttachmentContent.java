/*
 * Models an attachment block's content as Jackson fills it from JSON: a URL, camera and gallery
 * icon URLs, three remove labels, a maximum video length and the list of media types the block
 * accepts. Most values arrive through setters that carry the JSON names, while video_max_length
 * and supported_types are bound straight onto private fields that have only getters. Defaults set
 * in the field initialisers and the constructor remain whenever the JSON omits a key.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class AttachmentContent extends BlockContent {

    public static final String IMAGE_MEDIA_TYPE = "image";
    public static final String VIDEO_MEDIA_TYPE = "video";

    private static final long serialVersionUID = 5484107651145753207L;

    private String mUrl;
    private String mCameraIconUrl;
    private String mGalleryIconUrl;
    /**
     * The three labels start as empty strings, so their getters return an empty string rather than
     * null when the JSON lacks them.
     */
    private String removeLabel = "";
    private String removePhotoLabel = "";
    private String removeVideoLabel = "";
    private static final int DEFAULT_MAX_VIDEO_LENGTH_SEC = 15;
    /**
     * Without a video_max_length key this stays at DEFAULT_MAX_VIDEO_LENGTH_SEC, which is 15.
     */
    @JsonProperty("video_max_length")
    private int videoMaxLength = DEFAULT_MAX_VIDEO_LENGTH_SEC;

    @JsonProperty("supported_types")
    private ArrayList<String> supportedTypes;

    public AttachmentContent() {
        String[] types = {IMAGE_MEDIA_TYPE};
        // Arrays.asList yields a fixed-size list, and copying it into an ArrayList keeps the
        // default list growable. A supported_types value in the JSON replaces this list.
        supportedTypes = new ArrayList<>(Arrays.asList(types));
        // Default type supported is images
    }

    public String getUrl() {
        return mUrl;
    }

    @JsonProperty("url")
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getRemoveLabel() {
        return removeLabel;
    }

    @JsonProperty("label_remove")
    public void setRemoveLabel(String removeLabel) {
        this.removeLabel = removeLabel;
    }

    public String getRemovePhotoLabel() {
        return removePhotoLabel;
    }

    @JsonProperty("label_remove_photo")
    public void setRemovePhotoLabel(String removePhotoLabel) {
        this.removePhotoLabel = removePhotoLabel;
    }

    public String getRemoveVideoLabel() {
        return removeVideoLabel;
    }

    @JsonProperty("label_remove_video")
    public void setRemoveVideoLabel(String removeVideoLabel) {
        this.removeVideoLabel = removeVideoLabel;
    }

    public String getCameraIconUrl() {
        return mCameraIconUrl;
    }

    @JsonProperty("icon_camera")
    public void setCameraIconUrl(String mCameraIconUrl) {
        this.mCameraIconUrl = mCameraIconUrl;
    }

    public String getGalleryIconUrl() {
        return mGalleryIconUrl;
    }

    @JsonProperty("icon_gallery")
    public void setGalleryIconUrl(String mGalleryIconUrl) {
        this.mGalleryIconUrl = mGalleryIconUrl;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    /**
     * Returns the live list, so a caller's edits change this content.
     */
    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Only the URL, both icon URLs and the general remove label join the inherited comparison.
     * hashCode uses the same set of fields, so equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AttachmentContent that = (AttachmentContent) o;
        return Objects.equals(mUrl, that.mUrl) &&
                Objects.equals(mCameraIconUrl, that.mCameraIconUrl) &&
                Objects.equals(mGalleryIconUrl, that.mGalleryIconUrl) &&
                Objects.equals(removeLabel, that.removeLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mUrl, mCameraIconUrl, mGalleryIconUrl, removeLabel);
    }

}
