package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;

/**
 * non-standard rendering features for SessionsNavDocs
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = -6733387726704993020L;

    private RowRenderInfo baseRender;
    private Map<String, RowRenderInfo> perSessionTypeRenders;

    /**
     * Returns a fresh empty RowRenderInfo when no "render" key was deserialized, so callers never
     * get null.
     */
    @Override
    public RowRenderInfo getRenderInfo() {
        return baseRender != null ? baseRender : new RowRenderInfo();
    }

    /**
     * The same "render" object is converted twice. Once it becomes a map from session type key to
     * render info, and once it becomes the base render info. The top-level render fields therefore
     * also appear as map keys that may fail to convert, and per-type keys are ignored in the base
     * conversion.
     */
    @JsonProperty("render")
    @SuppressWarnings("unused")
        // used on deserialization
    void setRenderInfoPersistent(Object value) {
        ObjectMapper objectMapper = ObjectMapperFactory.getMapper();
        perSessionTypeRenders = objectMapper.convertValue(
                value,
                objectMapper.getTypeFactory()
                        .constructMapLikeType(Map.class, String.class, RowRenderInfo.class));
        baseRender = objectMapper.convertValue(value, RowRenderInfo.class);
    }

    /**
     * This throws a NullPointerException when "render" was never deserialized, because
     * perSessionTypeRenders is then null. An unknown key gives an empty RowRenderInfo.
     */
    @Override
    public RowRenderInfo getRenderInfo(final String sessionKey) {
        RowRenderInfo r = perSessionTypeRenders.get(sessionKey);
        return r != null ? r : new RowRenderInfo();
    }

    @Override
    public RowRenderType getRowRenderType(String sessionKey) {
        // An unknown or missing render type for the session key falls back to TextDoubleRow
        // through fromString(), and to Null when the type string is null.
        return RowRenderType.fromString(getRenderInfo(sessionKey).getRowNavRenderType());
    }

    @Override
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRenderInfo(sessionType.getKey()).getRowThemeOverride();
    }
}
