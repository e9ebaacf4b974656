/*
 * Holds a feed attachment read from JSON: an icon URL, a title, a subtitle and the action to run,
 * each exposed through a read-only getter.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FeedAttachment implements Serializable {
    private static final long serialVersionUID = -6157895356849962323L;

    @JsonProperty("icon_url")
    String iconUrl;
    @JsonProperty("title")
    String title;
    @JsonProperty("subtitle")
    String subtitle;
    @JsonProperty("action")
    AppScriptInfo action;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AppScriptInfo getAction() {
        return action;
    }

}
