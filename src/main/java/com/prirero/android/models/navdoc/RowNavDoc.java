/*
 * A RenderableNavDoc that adds a row height read from "rowHeight", which is 0 when absent.
 * JsonTypeInfo.Id.NONE turns off the inherited navtype-based subtype lookup for this class.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 2033447559136758254L;

    public int getRowHeight() {
        return rowHeight;
    }

    @JsonProperty("rowHeight")
    private int rowHeight;
}
