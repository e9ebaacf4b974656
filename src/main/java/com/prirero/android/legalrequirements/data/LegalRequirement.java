/*
 * Holds one legal requirement that Jackson reads from the JSON keys id, url, label, link_label and
 * text; isAccepted carries no explicit JSON key.
 */
package com.prirero.android.legalrequirements.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LegalRequirement implements Serializable {
    @JsonProperty("id")
    public String id;
    @JsonProperty("url")
    public String link = "";
    @JsonProperty("label")
    public String label;
    @JsonProperty("link_label")
    public String linkLabel;
    @JsonProperty("text")
    public String text = "";
    public boolean isAccepted;
}
