/*
 * Carries one invitation as received from the server: login details, event details and event
 * metadata. Jackson fills it through the public fields, or callers build it with the full
 * constructor. The same type nests a list of further invitations, and two invitations compare
 * equal by their activation code alone.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Represents Invitation element received from server.
 */
public class Invitation implements Serializable {

    // login info
    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("pid")
    public String pid;

    @JsonProperty("timezone")
    public String timezone;

    /**
     * Nested invitations of the same type, so one object can carry several.
     */
    @JsonProperty("invitations")
    public List<Invitation> invitations;

    // event info
    @JsonProperty("eid")
    public String eid;

    @JsonProperty("name")
    public String name;

    @JsonProperty("start_date")
    public Long startDate;

    @JsonProperty("end_date")
    public Long endDate;

    @JsonProperty("node_url")
    public String nodeUrl;

    // event metadata
    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("venue")
    public Object venue;

    @JsonProperty("stage")
    public String stage;

    /**
     * No-argument constructor for Jackson; stage starts as an empty string rather than null unless
     * the payload sets it.
     */
    public Invitation() {

        stage = "";
    }

    public Invitation(String actcode,
                      String pid,
                      String eid,
                      String name,
                      Long startDate,
                      Long endDate,
                      String nodeUrl,
                      String categoryId,
                      Object title,
                      Object subtitle,
                      Object venue,
                      String stage) {

        this.actcode = actcode;
        this.pid = pid;
        this.eid = eid;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.nodeUrl = nodeUrl;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
        this.venue = venue;
        this.stage = stage;
    }

    @Override
    public boolean equals(Object o) {

        if (null == o) return false;

        // Two Invitations are equal when their actcode strings match; any other type falls back to
        // Object identity.
        return o instanceof Invitation ? this.actcode.equals(((Invitation) o).actcode) : super.equals(o);
    }
}
