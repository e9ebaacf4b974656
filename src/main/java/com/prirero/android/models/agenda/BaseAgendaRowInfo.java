/*
 * Describes one agenda row as delivered in JSON: its identity and texts, its start and end as both
 * strings and timestamps, raw action and paging maps, and a registration flag. Each concrete
 * subclass is also the row's binder for the day adapter and must say how its indicator is shown.
 * Getters return the bound fields, which are also public and writable.
 */
package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Only annotated fields are bound, because getters and setters are hidden from Jackson. The
 * subclass is picked by row_type, and an unknown type falls back to RegularAgendaRowInfo.
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = BaseAgendaRowInfo.ROW_TYPE,
        visible = true,
        defaultImpl = RegularAgendaRowInfo.class
)
@JsonSubTypes({
                      @JsonSubTypes.Type(name = "regular", value = RegularAgendaRowInfo.class),
                      @JsonSubTypes.Type(name = "banner", value = BannerAgendaRowInfo.class),
                      @JsonSubTypes.Type(name = "master", value = MasterAgendaRowInfo.class)
              })
public abstract class BaseAgendaRowInfo implements Serializable, AgendaDayRecyclerAdapter.AgendaBinder {
    // Names the type id property, and because the type info is visible, the same value is also
    // bound into rowType.
    public static final String ROW_TYPE = "row_type";
    // Equals the type name under which MasterAgendaRowInfo is registered.
    public static final String ROW_TYPE_MASTER = "master";

    private static final long serialVersionUID = -7099956628142105156L;

    @JsonProperty("row_type") public String rowType;
    @JsonProperty("id") public String id;
    @JsonProperty("title") public String title;
    @JsonProperty("subtitle") public String subtitle;
    @JsonProperty("description") public String description;
    @JsonProperty("start") public String start;
    // These are boxed, so a missing start_ts or end_ts stays null rather than 0, while a missing
    // registered flag reads as false.
    @JsonProperty("start_ts") public Long startTimestamp;
    @JsonProperty("end") public String end;
    @JsonProperty("end_ts") public Long endTimestamp;
    // Actions and the next page are kept as untyped maps and lists and are returned exactly as
    // received.
    @JsonProperty("actions") public List<Map<String, Object>> actions;
    @JsonProperty("next_page") public Map<String, Object> nextPage;
    @JsonProperty("registered") public boolean isRegistered;

    public abstract void setIndicatorVisibility(boolean visibility);

    public String getRowType() {
        return this.rowType;
    }

    public String getId() {
        return this.id;
    }

    public String getStart() {
        return this.start;
    }

    public Long getStartTimestamp() { return this.startTimestamp; }

    public String getEnd() {
        return this.end;
    }

    public Long getEndTimestamp() { return this.endTimestamp; }

    public Map<String, Object> getNextPage() {
        return this.nextPage;
    }

    public List<Map<String, Object>> getActions() { return this.actions; }
}
