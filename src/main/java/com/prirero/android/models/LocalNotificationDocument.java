/*
 * Holds a notification document's title, subtitle, URLs, notify date, timestamp, status and owner
 * on top of PrireRoDocument. Jackson reads and writes the annotated fields directly. Every
 * accessor is marked @JsonIgnore, so the getters and setters never add or rename JSON properties.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.List;

public class LocalNotificationDocument extends PrireRoDocument {
    private static final String TAG = "LocalNotificationDocument";

    private static final long serialVersionUID = 2874890083994729243L;

    /**
     * Default replication marker, kept unless a caller or the payload replaces it.
     */
    @JsonProperty("fp_repl")
    String fpRepl = "safe";

    @JsonProperty("status")
    String status;

    @JsonProperty("fp_owner")
    String owner;

    /**
     * Held as a 32-bit int, like timestamp below; nothing in this class fixes its unit.
     */
    @JsonProperty("notify_date")
    int notifyDate;

    /**
     * Type tag defaulting to local_notification, so a new instance carries this kind without an
     * explicit setter call.
     */
    @JsonProperty("fp_type")
    String fpType = "local_notification";

    @JsonProperty("urls")
    List<String> urls;

    @JsonProperty("timestamp")
    int timestamp;

    @JsonProperty("subtitle")
    String subtitle;

    @JsonProperty("title")
    String title;

    @JsonIgnore
    public List<String> getUrls() {
        return urls;
    }

    @JsonIgnore
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @JsonIgnore
    public int getTimestamp() {
        return timestamp;
    }

    @JsonIgnore
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @JsonIgnore
    public String getSubtitle() {
        return this.subtitle;
    }

    @JsonIgnore
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonIgnore
    public String getFpRepl() {
        return fpRepl;
    }

    @JsonIgnore
    public void setFpRepl(String fpRepl) {
        this.fpRepl = fpRepl;
    }

    @JsonIgnore
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the field serialized as fp_owner; the matching setter is named setOwner, not
     * setFpOwner.
     */
    @JsonIgnore
    public String getFpOwner() {
        return owner;
    }

    @JsonIgnore
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JsonIgnore
    public int getNotifyDate() {
        return notifyDate;
    }

    @JsonIgnore
    public void setNotifyDate(int notifyDate) {
        this.notifyDate = notifyDate;
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    @JsonIgnore
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonIgnore
    public String getFpType() {
        return fpType;
    }

    @JsonIgnore
    public void setFpType(String fpType) {
        this.fpType = fpType;
    }
}
