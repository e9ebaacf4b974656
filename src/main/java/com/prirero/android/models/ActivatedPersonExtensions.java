/*
 * Binds the ds_values JSON object to a map from string keys to DataSource values, with a plain
 * getter and setter.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ActivatedPersonExtensions {

    @JsonProperty("ds_values")
    protected Map<String, DataSource> dsValues;

    public Map<String, DataSource> getDsValues() {
        return dsValues;
    }

    public void setDsValues(Map<String, DataSource> dsValues) {
        this.dsValues = dsValues;
    }

}
