/*
 * Models a navigation document that Jackson reads from JSON, choosing the concrete subclass from
 * the "navtype" property and using NavDoc itself when that property is absent or not listed.
 * Jackson binds the @JsonProperty fields and the annotated "on", "theme" and "_tab_id" setters;
 * getter, is-getter and setter auto-detection is off, so unannotated accessors such as setTitle
 * are not bound. Many getters replace an absent value with an empty one (empty id, event list,
 * toolbar, RenderInfo, MissingNode theme), but getDataSource, getI18n, getRemoteDs and several
 * other maps are returned as stored and may be null. The title is rendered as a template against
 * the i18n map, and render templates against the document itself. Equality and hashing use only
 * id, datasource and baseRender.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.api.PrireRoDocument;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.ErrorReporter;
import o.Logger;
import o.TemplateRenderer;

/**
 * Turning off getter and setter detection means only explicitly annotated members are read or
 * written as JSON properties.
 */
@JsonAutoDetect(
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "navtype", visible = true, defaultImpl = NavDoc.class)
@JsonSubTypes({
        // Several type names share one class, for example both list names map to DecoratedNavDoc.
        // BLOCKS maps back to NavDoc, and visible = true also copies the type name into the
        // navtype field.
        @JsonSubTypes.Type(value = NoteNavDoc.class, name = NavType.NOTE),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = NavType.CONVERSATION),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = NavType.NEW_MESSAGE),
        @JsonSubTypes.Type(value = MeetingNavDoc.class, name = NavType.NEW_MEETING),
        @JsonSubTypes.Type(value = CameraNavDoc.class, name = NavType.CAMERA),

        @JsonSubTypes.Type(value = NavDoc.class, name = NavType.BLOCKS),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = NavType.BLOCKS_LIST),

        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = NavType.LIST),
        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = NavType.PAGINATED_LIST),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.WEBVIEW),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.MAIL),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.SCAN),

        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = NavType.SCANNER),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = NavType.DOCUMENT),
        @JsonSubTypes.Type(value = MediaNavDoc.class, name = NavType.MEDIA),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = NavType.SESSIONS_LIST),
        @JsonSubTypes.Type(value = AgendaNavDoc.class, name = NavType.AGENDA),
        @JsonSubTypes.Type(value = BottomNavDoc.class, name = NavType.BOTTOM_NAV),
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = NavType.ENUM),
})
public class NavDoc extends PrireRoDocument implements Serializable {

    private static final long serialVersionUID = 4796600871401286794L;

    protected static final String TAG = NavDoc.class.getSimpleName();

    // Preferred source for getDsContext; parentContext is used only when this is null.
    @JsonProperty("_ds_ctx")
    private Map<String, Object> dsContext;

    @JsonProperty("toolbar")
    private List<ToolbarItem> toolbar;
    // Fallback for getDsContext, read only when "_ds_ctx" is absent.
    @JsonProperty("_parent_ctx")
    @Deprecated
    private Map<String, Object> parentContext;

    // Not bound directly; it is filled by the "on" setter, which converts each entry separately.
    private ArrayList<NavEvent> navEventSpecs;
    @JsonProperty("fp_type")
    private String fpType;

    // Holds the same value that chose the subclass, because the type id is visible;
    // getNavDirectionsType passes it with id to NavDirectionsType.findByNavString.
    @JsonProperty("navtype")
    private String navtype;
    @JsonProperty("ds")
    private DataSource datasource;
    @JsonProperty("i18n")
    private Map<String, Object> i18n;
    // Cache built from navThemeOverrideMap on the first getNavThemeOverride call; being transient,
    // it is left out of Java serialization and rebuilt after.
    private transient JsonNode navThemeOverride;
    private Map navThemeOverrideMap;
    // When "render" is absent, getRenderInfo returns a new empty RenderInfo instead of null.
    @JsonProperty("render")
    private RenderInfo baseRender;
    @JsonProperty("title")
    private String title;
    // Boxed so an absent key stays null, which isFullscreen reads as false.
    @JsonProperty("fullscreen")
    private Boolean fullscreen;
    @JsonProperty("topbarhidden")
    private boolean topBarHidden;
    @JsonProperty("analytic_params")
    private Map<String, Object> analyticParams;
    @JsonProperty("nav_bar_actions")
    private ArrayList<NavigationBarAction> navigationBarActions;
    // -1 until set, either from "_tab_id" or through the public setter.
    private int bottomNavIndex = -1;
    @JsonProperty("features")
    private HashMap<String, Object> features;
    @JsonProperty("use_grid_layout")
    private boolean useGridLayout;
    @JsonProperty("remote_ds")
    private Map<String, Object> remoteDs;
    @JsonProperty("remote_ds_filters")
    private Map<String, Object> remoteDsFilters;
    @JsonProperty("platform")
    private Map<String, Object> platform;

    // When "events" is absent, getLifecycleAppScripts returns the shared EMPTY instance.
    @JsonProperty("events")
    private LifecycleAppScripts lifecycleAppScripts;

    @Override
    public String getId() {
        final String id = super.getId();
        // A null id becomes "", so getBreadcrumbName and isNavPresenters can use the result
        // without a null check.
        return id == null ? "" : id;
    }

    public CharSequence render(String template_type) {
        // Looks up the template under the given key in the render mapping and renders it with this
        // document as the value source.
        return TemplateRenderer.render(getMustacheTemplate(template_type), this);
    }

    @JsonProperty("on")
    public ArrayList<NavEvent> getNavEventSpecs() {
        // Created lazily and kept, so items a caller adds to the returned list stay on the
        // document.
        if (navEventSpecs == null) {
            navEventSpecs = new ArrayList<>();
        }
        return navEventSpecs;
    }

    // Takes raw objects rather than NavEvent values so each entry converts on its own. One
    // malformed entry is logged and skipped instead of failing the whole document.
    @JsonProperty("on")
    @SuppressWarnings({"unchecked"})
    public void setNavEventSpecs(ArrayList<Object> maps) {
        // A null "on" value leaves the events unset, as an absent key does.
        if (maps == null) {
            return;
        }
        for (Object map : maps) {
            try {
                // convertValue signals a failed conversion with IllegalArgumentException, which is
                // caught below. For three entries where the second is malformed, the list ends up
                // holding the first and third.
                NavEvent navEvent = ObjectMapperFactory.getMapper().convertValue(map, NavEvent.class);
                // The list is created only when an entry converts, so an empty or all-bad array
                // leaves the field null until the getter creates it. Entries are appended to any
                // list already present.
                if (this.navEventSpecs == null) {
                    this.navEventSpecs = new ArrayList<>();
                }
                navEventSpecs.add(navEvent);
            } catch (IllegalArgumentException e) {
                Logger.w(TAG, "Unable to parse NavEvent for " + getId(), e);
            }
        }
    }

    public LifecycleAppScripts getLifecycleAppScripts() {
        // EMPTY has every script null, so callers still need to null-check each AppScriptInfo.
        return lifecycleAppScripts == null ? LifecycleAppScripts.EMPTY : lifecycleAppScripts;
    }

    public DataSource getDataSource() {
        return datasource;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() {
        return remoteDsFilters;
    }

    public String getDataSourceMapping(String key) {
        // Precondition: the document has a "ds" value, since datasource is dereferenced here
        // without a check.
        return datasource.getMapping(key);
    }

    /**
     * Returns the data source context, falling back to the deprecated parent context.
     */
    public Map<String, Object> getDsContext() {
        // The order matters: "_ds_ctx" wins over "_parent_ctx", and with neither present the
        // result is an immutable empty map.
        if (dsContext != null) {
            return dsContext;
        }
        if (parentContext != null) {
            return parentContext;
        }
        return Collections.emptyMap();
    }

    public String getMustacheTemplate(String mustacheKey) {
        return CouchTyper.asString(getMustacheTemplates().get(mustacheKey));
    }

    public Map<String, Object> getMustacheTemplates() {
        // Goes through getRenderInfo, so a subclass that overrides it, such as RenderableNavDoc,
        // supplies its own templates here.
        return getRenderInfo().getMustacheTemplates();
    }

    public String getTitle() {
        // A null or empty title returns "" without calling the renderer.
        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            // The stored title is a template. It is rendered on every call with the i18n map as
            // values, so the result is not cached.
            return TemplateRenderer.render(title, new RenderValues(i18n));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFullscreen() {
        return CouchTyper.asBoolean(fullscreen, false);
    }

    public boolean isTopBarHidden() {
        return topBarHidden;
    }

    public ArrayList<NavigationBarAction> getNavigationBarActions() {
        if (navigationBarActions == null) {
            navigationBarActions = new ArrayList<>();
        }
        return navigationBarActions;
    }

    public HashMap<String, Object> getFeatures() {
        if (features == null) {
            features = new HashMap<>();
        }
        return features;
    }

    public boolean useGridLayout() {
        return useGridLayout;
    }

    public String getBreadcrumbName() {
        // For example, title "Speakers" and id "nav_speakers" give "Speakers (nav_speakers)"; a
        // null id gives "Speakers ()".
        return getTitle() + " (" + getId() + ")";
    }

    public NavDirectionsType getNavDirectionsType() {
        // The calling subclass name is recorded with the crash reporter before resolving, so a
        // failure in findByNavString is attributed to the concrete type.
        ErrorReporter.getInstance().setCustomKey("CallingClass", getClass().getSimpleName());
        return NavDirectionsType.findByNavString(id, navtype);
    }

    public String getNavtype() {
        return navtype;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    /**
     * Returns the theme override node of this NavDoc.
     * Optimized by converting and caching the JsonNode of the raw map during get request.
     *
     * @return MissingNode if no theme override is available for this NavDoc.
     */
    @JsonIgnore
    public JsonNode getNavThemeOverride() {
        // Never returns null: without a "theme" map the shared MissingNode comes back.
        if (navThemeOverrideMap == null) {
            return MissingNode.getInstance();
        }
        if (navThemeOverride == null) {
            // Converted once and cached, so later calls return the same node instance.
            navThemeOverride = ObjectMapperFactory.getMapper().convertValue(navThemeOverrideMap, JsonNode.class);
        }
        return navThemeOverride;
    }

    @JsonProperty("theme")
    public void setNavThemeOverrideMap(Map navThemeOverrideMap) {
        this.navThemeOverrideMap = navThemeOverrideMap;
    }

    public RenderInfo getRenderInfo() {
        // The empty fallback is created on every call and not stored, so changes made to it are
        // lost.
        return baseRender == null ? new RenderInfo() : baseRender;
    }

    public List<ToolbarItem> getToolbar() {
        // The empty fallback is immutable, so callers must not add to it.
        return toolbar == null ? Collections.emptyList() : toolbar;
    }

    public SourceLoader getSourceLoader() {
        // Without a data source this returns null; otherwise it builds a new loader on each call,
        // keyed by this document's id.
        if (getDataSource() != null) {
            return SourceLoader.forDataSource(getDataSource(), getId());
        }
        return null;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public int getBottomNavIndex() {
        return bottomNavIndex;
    }

    public void setBottomNavIndex(int index) {
        this.bottomNavIndex = index;
    }

    // The setter bound to "_tab_id". It accepts any JSON value and converts it with
    // CouchTyper.asInt, passing -1 as the fallback argument. The public int overload is not
    // annotated and is not used by Jackson.
    @JsonProperty("_tab_id")
    void setBottomNavIndex(Object val) {
        this.bottomNavIndex = CouchTyper.asInt(val, -1);
    }

    public boolean isNavPresenters() {
        // Safe against a null id, because getId never returns null.
        return getId().equals("nav_presenters");
    }

    // Field detection is off, so only the "pagination" field and the "mapping" setter are bound.
    // mustacheTemplates stays package-visible so RowRenderInfo can fill it from its "params"
    // object.
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    public static class RenderInfo implements Serializable {

        private static final long serialVersionUID = -5080584483079433489L;
        Map<String, Object> mustacheTemplates;
        @JsonProperty("pagination")
        private PaginationTemplates paginationTemplates;

        public PaginationTemplates getPaginationTemplates() {
            // With no "pagination" object, the result is a new instance whose fields are all null.
            return paginationTemplates == null ? new PaginationTemplates() : paginationTemplates;
        }

        public Map<String, Object> getMustacheTemplates() {
            // With no mapping, this returns an immutable empty map, so getMustacheTemplate on any
            // key looks up a missing entry.
            return mustacheTemplates == null ? Collections.unmodifiableMap(Collections.emptyMap()) : mustacheTemplates;
        }

        @JsonProperty("mapping")
        public void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
            this.mustacheTemplates = mustacheTemplates;
        }

        @SuppressWarnings("unused")
        public static class PaginationTemplates implements Serializable {

            private static final long serialVersionUID = -6243139660675517042L;

            public String getKey() {
                return key;
            }

            @JsonProperty("key")
            private String key;

            public String getTitle() {
                return title;
            }

            @JsonProperty("title")
            private String title;

            public String getStartPageKey() {
                return startPageKey;
            }

            @JsonProperty("startpage_key")
            private String startPageKey;

            public String getStartTime() {
                return startTime;
            }

            @JsonProperty("start_time")
            private String startTime;

            public String getEndTime() {
                return endTime;
            }

            @JsonProperty("end_time")
            private String endTime;

            public String getDayStart() {
                return dayStart;
            }

            @JsonProperty("day_start")
            private String dayStart;

            public String getDayEnd() {
                return dayEnd;
            }

            @JsonProperty("day_end")
            private String dayEnd;

            public String getTimeframeStart() {
                return timeframeStart;
            }

            @JsonProperty("timeframe_start")
            private String timeframeStart;

            public String getTimeframeEnd() {
                return timeframeEnd;
            }

            @JsonProperty("timeframe_end")
            private String timeframeEnd;

            public String getSelectedStartTime() {
                return selectedStartTime;
            }

            @JsonProperty(value = "selected_start_time")
            private String selectedStartTime;
        }
    }

    public String getFpType() {
        return fpType;
    }

    public Map<String, Object> getPlatform() {
        return platform;
    }

    public void setPlatform(Map<String, Object> platform) {
        this.platform = platform;
    }

    public static class LifecycleAppScripts implements Serializable {
        private static final long serialVersionUID = -6307979783165044917L;

        /**
         * Shared instance with all three scripts null, handed out for every document that has no
         * "events".
         */
        public static final LifecycleAppScripts EMPTY = new LifecycleAppScripts();

        @JsonProperty("on_load")
        private AppScriptInfo onLoad;
        @JsonProperty("on_appear")
        private AppScriptInfo onAppear;
        @JsonProperty("on_disappear")
        private AppScriptInfo onDisappear;

        public AppScriptInfo getOnLoad() {
            return onLoad;
        }

        public AppScriptInfo getOnAppear() {
            return onAppear;
        }

        public AppScriptInfo getOnDisappear() {
            return onDisappear;
        }
    }

    @Override
    public String toString() {
        // Shows the stored, unrendered title and the raw theme map. The template map is read
        // through getRenderInfo, which is never null.
        return "NavDoc{" +
                "toolbar=" + toolbar +
                ", navtype='" + navtype + '\'' +
                ", navEventSpecs=" + navEventSpecs +
                ", dsContext=" + dsContext +
                ", datasource=" + datasource +
                ", i18n=" + i18n +
                ", navThemeOverride=" + navThemeOverride +
                ", navThemeOverrideMap=" + navThemeOverrideMap +
                ", parentContext=" + parentContext +
                ", baseRender=" + baseRender +
                ", title='" + title + '\'' +
                ", fullscreen=" + fullscreen +
                ", topBarHidden=" + topBarHidden +
                ", analyticParams=" + analyticParams +
                ", navigationBarActions=" + navigationBarActions +
                ", bottomNavIndex=" + bottomNavIndex +
                ", features=" + features +
                ", useGridLayout=" + useGridLayout +
                ", lifecycleAppScripts=" + lifecycleAppScripts +
                ", id='" + id + '\'' +
                ", revision='" + revision + '\'' +
                ", mustacheTemplates" + getRenderInfo().getMustacheTemplates() +
                "'}";
    }

    @SuppressWarnings({"RedundantIfStatement"})
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a NavDoc and a subclass instance compare equal when id, datasource and
        // baseRender match. Fields such as title, navtype and toolbar are ignored.
        if (!(o instanceof NavDoc)) {
            return false;
        }

        final NavDoc doc = (NavDoc) o;

        if (!Objects.equals(id, doc.id)) {
            return false;
        }
        if (!Objects.equals(datasource, doc.datasource)) {
            return false;
        }

        if (!Objects.equals(baseRender, doc.baseRender)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(id, datasource, baseRender);
    }
}
