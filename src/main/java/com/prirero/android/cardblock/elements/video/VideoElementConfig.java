/*
 * Holds the single setting of a video element, the "url" key, bound by Jackson and read through
 * getUrl.
 */
package com.prirero.android.cardblock.elements.video;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class VideoElementConfig extends CardElementConfig {

    private static final String VIDEO_URL_KEY = "url";

    @JsonProperty(VIDEO_URL_KEY)
    private String url;

    public String getUrl() {
        return url;
    }
}
