package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MediaNavDoc extends NavDoc {

	private static final long serialVersionUID = 1L;

	/**
	 * A full URL, or "file/video" naming an event asset; null when the key is absent.
	 */
	@JsonProperty("media_url")
	private String mediaUrl;

	@JsonProperty("media_title")
	private String mediaTitle;

	@JsonProperty("video_id")
	private String videoId;

	@JsonProperty("auto_play")
	private boolean autoPlay;

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getVideoId() {
		return videoId;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}
}
