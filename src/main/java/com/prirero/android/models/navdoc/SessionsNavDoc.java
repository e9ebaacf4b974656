package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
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
     * render info (only its object entries: the top-level render fields such as "navtype" are no
     * render info), and once it becomes the base render info, which ignores the per-type keys.
     */
    @JsonProperty("render")
    @SuppressWarnings({"unused", "unchecked"})
        // used on deserialization
    void setRenderInfoPersistent(Object value) {
        ObjectMapper objectMapper = ObjectMapperFactory.getMapper();
        Map<String, Object> perType = new HashMap<>();
        if (value instanceof Map) ((Map<String, Object>) value).forEach((key, render) -> { if (render instanceof Map) perType.put(key, render); });
        perSessionTypeRenders = objectMapper.convertValue(
                perType,
                objectMapper.getTypeFactory()
                        .constructMapLikeType(Map.class, String.class, RowRenderInfo.class));
        baseRender = objectMapper.convertValue(value, RowRenderInfo.class);
    }

    /**
     * This gives an empty RowRenderInfo when "render" was never deserialized, because
     * perSessionTypeRenders is then null. An unknown key gives an empty RowRenderInfo.
     */
    @Override
    public RowRenderInfo getRenderInfo(final String sessionKey) {
        RowRenderInfo r = perSessionTypeRenders != null ? perSessionTypeRenders.get(sessionKey) : null;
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
