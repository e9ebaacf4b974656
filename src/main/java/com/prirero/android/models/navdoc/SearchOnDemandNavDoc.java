/*
 * Adds one flag to a renderable nav doc, read from "search_on_demand" and false when that key is
 * absent.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SearchOnDemandNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = -6633054966603769756L;

    @JsonProperty("search_on_demand")
    private boolean searchOnDemand;

    public boolean isSearchOnDemand() {
        return searchOnDemand;
    }
}
