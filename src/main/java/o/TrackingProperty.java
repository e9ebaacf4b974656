package o;

import common.AnalyticsProperty;

/**
 * The property of agenda filter events: the list and, when given, whether the filters were
 * applied, the filter text and the search query.
 */
public class TrackingProperty extends AnalyticsProperty {
    public final String listId;
    public Boolean apply;
    public String filters;
    public String query;

    public TrackingProperty(String listId) {
        this.listId = listId;
    }

    public void setApplied(Boolean apply) {
        this.apply = apply;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
