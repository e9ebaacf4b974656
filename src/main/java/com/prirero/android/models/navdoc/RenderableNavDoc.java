/*
 * Adds row rendering to NavDoc. Its "render" object is read into a RowRenderInfo, which adds a row
 * render type string and a row theme override to the templates of RenderInfo. That string picks a
 * RowRenderType, which then supplies the row inflater and the row info calculator for this
 * document. Because getRenderInfo is overridden, NavDoc's getMustacheTemplates reads the row
 * render info's templates.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import o.RowInflater;
import o.RowInfoCalculator;

public class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = -7129980483868348038L;

    @JsonProperty("render")
    private RowRenderInfo rowRender;

    @Override
    public RowRenderInfo getRenderInfo() {
        // Returns a new empty RowRenderInfo on each call when "render" is absent; its render type
        // string is then null.
        return rowRender == null ? new RowRenderInfo() : rowRender;
    }

    private String getRowRenderTypeString() {
        return getRenderInfo().getRowNavRenderType();
    }

    public RowRenderType getRowRenderType() {
        final String navRenderTypeString = getRowRenderTypeString();

        // Special case: "person_row" on the document whose id field is "nav_sponsorlist" yields
        // SponsorRow. Any other document with "person_row" goes through fromString.
        if ("person_row".equals(navRenderTypeString) && "nav_sponsorlist".equals(id)) {
            return RowRenderType.SponsorRow;
        }

        return RowRenderType.fromString(navRenderTypeString);
    }

    /**
     * Get inflater for rows of this NavDoc.
     */
    public RowInflater getInflater() {
        // The render type is resolved again on every call; nothing is cached.
        return getRowRenderType().getInflater(this);
    }

    /**
     * Get row info calculator for rows of this NavDoc.
     */
    public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator() {
        return getRowRenderType().getRowInfoCalculator(this);
    }

    @SuppressWarnings("UnusedParameters")
    public RowRenderType getRowRenderType(String viewType) {
        return getRowRenderType();
    }

    public JsonNode getRowThemeOverride() {
        return getRenderInfo().getRowThemeOverride();
    }

    /**
     * blockNavDocId is ignored; the result is this document's RowRenderInfo, returned as a
     * RenderInfo.
     */
    public RenderInfo getRenderInfo(@SuppressWarnings("UnusedParameters") String blockNavDocId) {
        return getRenderInfo();
    }

    @SuppressWarnings("UnusedParameters")
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRowThemeOverride();
    }

    public static class RowRenderInfo extends RenderInfo {

        private static final long serialVersionUID = -3362539197741511351L;

        private transient JsonNode rowThemeOverride;
        /**
         * The raw "theme" map; rowThemeOverride is built from it lazily.
         */
        private Map rowThemeOverrideMap;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        /**
         * Both "navtype" and "row_type" write the same field, so when a render object has both,
         * the one Jackson applies last is kept.
         */
        @JsonProperty("navtype")
        public void setRowNavRenderType(String rowNavRenderType) {
            this.rowNavRenderType = rowNavRenderType;
        }

        private String rowNavRenderType;

        /**
         * Returns the theme override node of this RenderInfo.
         * Optimized by converting and caching the JsonNode of the raw map during get request.
         *
         * @return MissingNode if no theme override is available for this RenderInfo.
         */
        @JsonIgnore
        public JsonNode getRowThemeOverride() {
            // Never returns null: without a theme map the shared MissingNode comes back.
            if (rowThemeOverrideMap == null) {
                return MissingNode.getInstance();
            }
            if (rowThemeOverride == null) {
                // Converted once and cached, so later calls return the same node instance.
                rowThemeOverride = ObjectMapperFactory.getMapper().convertValue(rowThemeOverrideMap, JsonNode.class);
            }
            return rowThemeOverride;
        }

        @JsonProperty("theme")
        void setRowThemeOverride(Map rowThemeOverrideMap) {
            this.rowThemeOverrideMap = rowThemeOverrideMap;
        }

        @JsonProperty("row_type")
        public void setRowNavRenderTypeApi(final String rowNavRenderType) {
            this.rowNavRenderType = rowNavRenderType;
        }

        @JsonProperty("params")
        public void setRowNavRenderTypeParams(final RowRenderInfoParams params) {
            // "params" overwrites both the theme map and the templates, so it and a sibling
            // "mapping" or "theme" replace each other depending on which is applied last. A params
            // object without "theme" still carries an empty HashMap, so getRowThemeOverride then
            // yields an empty object node rather than MissingNode.
            this.rowThemeOverrideMap = params.theme;
            this.mustacheTemplates = params.mapping;
        }

        /**
         * Used when writing JSON: the raw map is written back under "theme", and the cached node
         * is not.
         */
        @JsonProperty("theme")
        Map getRowThemeOverridePersistent() {
            return rowThemeOverrideMap;
        }
    }

    /**
     * Holds the "params" object; both maps start empty, so an absent key never leaves a null. Only
     * Jackson creates it, through the private constructor.
     */
    static class RowRenderInfoParams {
        @JsonProperty("mapping")
        public Map<String, Object> mapping = new HashMap<>();

        @JsonProperty("theme")
        public Map<String, Object> theme = new HashMap<>();

        private RowRenderInfoParams() {
        }
    }
}
