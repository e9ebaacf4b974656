/*
 * Extends a row navigation document with one boolean, read from is_in_nav_bar, reporting whether
 * the row is in the navigation bar.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

public class SpotManRowNavDoc extends RowNavDoc {
    private static final long serialVersionUID = -3526082904370727611L;

    public boolean isInNavBar() {
        return inNavBar;
    }

    @JsonProperty("is_in_nav_bar")
    private boolean inNavBar;
}
