package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * The app script that loads the earlier items of a feed block, with the label of the link that
 * runs it.
 */
public class LoadPreviousAction extends AppScriptInfo {
    private static final long serialVersionUID = -3620584713950145398L;

    @JsonProperty("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
