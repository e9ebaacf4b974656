/*
 * Holds filter settings read from JSON through annotated package-private setters. The key template
 * is rendered against a row to get the values that row offers for filtering. The mode string sets
 * the reset and collapsed flags, and the title template and predefined values are kept for
 * display.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import o.TemplateRenderer;

/**
 * Fields are not auto-detected, so JSON input reaches this object only through the annotated
 * setters.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {
    private static final long serialVersionUID = 1084344038526930886L;
    private static String resetModeValue = "reset";
    private static String collapsedFilterModeValue = "sublist";
    private static String listFilterModeValue = "list";

    String titleTemplate;
    List<String> predefinedValues;
    String templateForComparison; // key
    boolean reset;
    private boolean collapsed;

    public String getTitleTemplate() {
        return titleTemplate;
    }

    @JsonProperty("title")
    void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public List<String> getPredefinedValues() {
        // A missing values list gives an immutable empty list instead of null.
        return predefinedValues == null ? Collections.emptyList() : predefinedValues;
    }

    @JsonProperty("values")
    void setPredefinedValues(List<String> predefinedValues) {
        this.predefinedValues = predefinedValues;
    }

    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues row) {
        // The key template is rendered for the row and split on '|' into several values, and empty
        // pieces are dropped. For example "a||b" gives [a, b], and an empty render gives an empty
        // list.
        String value = TemplateRenderer.render(getTemplateForComparison(), row);
        final ArrayList<String> multiValues;
        if (value.contains("|")) {
            String[] sortArray = value.split("\\|");
            multiValues = new ArrayList<String>(Arrays.asList(sortArray));
        } else {
            multiValues = new ArrayList<String>(1);
            multiValues.add(value);
        }
        multiValues.removeAll(Collections.singletonList(""));
        return multiValues;
    }

    public String getTemplateForComparison() {
        return templateForComparison;
    }

    @JsonProperty("key")
    void setTemplateForComparison(String templateForComparison) {
        this.templateForComparison = templateForComparison;
    }

    @JsonIgnore
    public boolean isReset() {
        return reset;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @JsonProperty("mode")
    void setResetModePersistent(String resetModePersistent) {
        // "reset" sets only reset and "sublist" sets only collapsed; any other mode, including
        // "list" or null, clears both flags.
        this.reset = resetModeValue.equals(resetModePersistent);
        this.collapsed = collapsedFilterModeValue.equals(resetModePersistent);
    }
}
