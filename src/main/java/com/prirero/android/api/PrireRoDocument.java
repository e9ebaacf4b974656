/*
 * Holds a stored document's identifier and revision, mapped to the JSON keys _id and _rev. The
 * setters guard both fields against empty input, and isNew treats a missing revision as an unsaved
 * document.
 */
package com.prirero.android.api;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrireRoDocument implements Serializable {
    @JsonProperty("_id")
    public String id;

    @JsonProperty("_rev")
    public String revision;

    @JsonIgnore
    public String getId() {
        return id;
    }

    /**
     * The id can only be set once: a later call is ignored once a non-empty id exists, and null or
     * empty input never overwrites it.
     */
    public void setId(String id) {
        if (TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(id))
            this.id = id;
    }

    @JsonIgnore
    public String getRevision() {
        return revision;
    }

    /**
     * Null or empty input is ignored, so this setter cannot clear a revision or make isNew true
     * again.
     */
    public void setRevision(String revision) {
        if (!TextUtils.isEmpty(revision)) {
            this.revision = revision;
        }
    }

    @JsonIgnore
    public boolean isNew() {
        return revision == null;
    }
}
