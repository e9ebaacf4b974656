package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstraction for searchable and filterable NavDocs to share the code between implementations
 */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = -6928623734956856407L;

    @JsonIgnore // custom serialization below
    private List<FilterSettings> filterSettings;

    /**
     * Called by Jackson for the "filter" key. It modifies the deserialized list in place, so
     * filterSettings never holds entries with isReset() true. A null list is stored as null, and if
     * "filter" is absent, filterSettings stays null.
     */
    @JsonProperty("filter")
    @SuppressWarnings("unused") // used on deserialization
    void setFilterSettingsPersistent(List<FilterSettings> value) {
        // Filter out reset values
        if (value != null) {
            for (Iterator<FilterSettings> iter = value.iterator(); iter.hasNext(); ) {
                FilterSettings set = iter.next();
                if (set.isReset()) {
                    iter.remove();
                }
            }
        }
        filterSettings = value;
    }

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    @JsonProperty("nocontent")
    private NoDataPlaceholder nothingFoundPlaceholder; // Placeholder to show when there is no content at all

    @JsonProperty("noresult")
    NoDataPlaceholder nothingMatchPlaceholder; // Placeholder to show when the filter does not match anything

    /**
     * This is read only when search_template is empty or null; see getSearchTemplate().
     */
    @JsonProperty("search")
    @Deprecated // Old property name
    private List<Map<String, String>> searchScope;

    @JsonProperty("search_template")
    private String searchTemplate;

    @JsonProperty("use_header_filter")
    private boolean useHeaderFilter;

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }

    /**
     * Check if this navdoc has a non-empty search template
     */
    public boolean isSearchable() {
        // Accepts either the new search_template field or the first entry of the deprecated search
        // list.
        return !TextUtils.isEmpty(getSearchTemplate());
    }

    /**
     * Gets whether the header filter should be used
     */
    public boolean showHeaderFilter() {
        return useHeaderFilter;
    }

    /**
     * Returns the search template, taken from the new field if set, else from the deprecated one
     */
    public String getSearchTemplate() {
        // always prefer the new field when both are present
        return !TextUtils.isEmpty(getNewSearchTemplate()) ? getNewSearchTemplate() : getDeprecatedSearchTemplate();
    }

    /**
     * Reads the deprecated search field
     *
     * @return the "template" value of the first search entry, or null if there is none
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    protected String getDeprecatedSearchTemplate() {
        // if there is something in the deprecated template field, use this one
        if (searchScope != null && !searchScope.isEmpty()) {
            // only the first entry is used
            return searchScope.get(0).get("template");
        }
        return null;
    }

    /**
     * Reads the new search field
     *
     * @return the value of the search_template field, if any
     */
    protected String getNewSearchTemplate() {
        return searchTemplate;
    }
}
