/*
 * Holds a data-source configuration read from JSON, with Jackson filling only the annotated
 * fields. Most getters read the source field, which may be a string holding a script path, a map
 * or a list. getSource1stElement turns it into a map through CouchTyper and falls back to an empty
 * map, and getSourceMapping and most key readers build on that. Top-level fields such as doc_id
 * and params take precedence over keys of the same name inside the source. Type turns the type
 * string into a fixed set of kinds.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.Logger;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DataSource implements Serializable {

    protected static final String TAG = "DataSource";
    private static final long serialVersionUID = -2338938507426481666L;
    @JsonProperty("enabled")
    protected boolean enabled = true;
    @JsonProperty("camera")
    Map<String, Object> mCamera;
    @JsonProperty("default")
    String mDefaultItem;
    @JsonProperty("doc_id")
    String mDocId;
    @JsonProperty("headers")
    Map<String, Object> mHeaders;
    @JsonProperty("library")
    Map<String, Object> mLibrary;
    @JsonProperty("params")
    Map<String, Object> mParams;
    @JsonProperty("qr")
    Map<String, Object> mQR;
    @JsonProperty("raw_response")
    boolean mRawResponse;
    @JsonProperty("reload_on")
    Map<String, Object> mReloadOn;
    @JsonProperty("source")
    Object mSource;
    @JsonProperty("type")
    String mType;
    @JsonProperty("url")
    String mUrl;
    @JsonProperty("webview")
    Map<String, Object> mWebview;
    @JsonProperty("force_render_response")
    boolean mShouldRenderResponse;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldRenderResponse() {
        // Passes the field through CouchTyper.asBoolean with false as the default.
        return CouchTyper.asBoolean(mShouldRenderResponse, false);
    }

    public Map<String, Object> getCamera() {
        return mCamera;
    }

    public String getDefault() {
        return mDefaultItem;
    }

    public String getDesignDoc() {
        return (String) getSourceMapping().get("design_doc");
    }

    public String getDocId() {
        // A top-level doc_id wins; otherwise the doc_id key of the source map is used, or null if
        // it is absent.
        if (mDocId != null) {
            return mDocId;
        }
        return (String) getSourceMapping().get("doc_id");
    }

    public String getMethod() {
        return (String) getSourceMapping().get("method");
    }

    public Map<String, Object> getBody() {
        // A source that is not a map gives a new mutable empty map, while a map source with no
        // body gives the immutable Collections.emptyMap, so callers should not add entries to the
        // result.
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }
        Map body = (Map<String, Object>) getSourceMapping().get("body");
        return (body == null) ? Collections.emptyMap() : body;
    }

    public Map<String, String> getSourceHeaders() {
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }
        Map headers = (Map<String, String>) getSourceMapping().get("headers");
        return (headers == null) ? Collections.emptyMap() : headers;
    }

    public String getSourceUrl() {
        return CouchTyper.asString(getSource1stElement().get("url"));
    }

    public String getJsPath() {
        // A plain string source is the script path itself; otherwise the path key of the source
        // map is used.
        if (mSource instanceof String) {
            return (String) mSource;
        }
        return CouchTyper.asString(getSource1stElement().get("path"));
    }

    @JsonIgnore
    public AppScriptInfo getAppScriptInfo() {
        // Builds the script call from the same path and params rules as getJsPath and getParams.
        return AppScriptInfo.fromPathAndParams(getJsPath(), getParams());
    }

    public String getRemoteDbName() {
        return CouchTyper.asString(getSource1stElement().get("db"));
    }

    public String getRemoteDbUrl() {
        return CouchTyper.asString(getSource1stElement().get("db_url"));
    }

    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getLibrary() {
        return mLibrary;
    }

    public String getList() {
        return (String) getSourceMapping().get("list");
    }

    public String getMapping(String key) {
        return (String) getSourceMapping().get(key);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        // Lookup order is the top-level params field, then the params key of a map source, then a
        // new empty map. A params value that is not a map fails the cast, is logged and gives an
        // empty map.
        if (mParams != null) {
            return mParams;
        }
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }
        try {
            return (getSourceMapping().get("params") != null) ? (Map<String, Object>) getSourceMapping().get("params") : new HashMap<>();
        } catch (Exception e) {
            Logger.logException(e);
            return new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    public String getQRMapping(String key) {
        // Reads qr.mapping[key]; returns null when the qr section, its mapping or the key is
        // missing.
        if (mQR != null) {
            Map<String, Object> mapping = (Map<String, Object>) mQR.get("mapping");
            if (mapping != null) {
                return (String) mapping.get(key);
            }
        }
        return null;
    }

    public ReloadTriggers getReloadTriggers() {
        // Each call wraps the current reload_on map in a new ReloadTriggers.
        return new ReloadTriggers(mReloadOn);
    }

    public Map<String, Object> getReloadOn() {
        return mReloadOn;
    }

    public String getShow() {
        return (String) getSourceMapping().get("show");
    }

    public Object getSource() {
        return mSource;
    }

    public List<Map<String, Object>> getSourceAsList() {
        return CouchTyper.asList(mSource);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getSource1stElement() {
        Map<String, Object> map;
        try {
            map = CouchTyper.<String, Object>asMapOrEmpty(mSource);
        } catch (ClassCastException e) {
            Logger.logMessage(e, "ds.source is not a Map, but: " + mSource);
            map = Collections.emptyMap();
        }
        return map;
    }

    public boolean isSourceList() {
        return mSource instanceof List;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getSourceMapping() {
        Map<String, Object> mapping = getSource1stElement();
        // Also covers a null from the conversion, so every key reader below can call get without a
        // null check.
        if (mapping != null) {
            return mapping;
        }
        return Collections.EMPTY_MAP;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getView() {
        return (String) getSourceMapping().get("view");
    }

    public Map<String, Object> getWebviewHeaders() {
        // Any failure while reading headers, such as a value that is not a map, gives null rather
        // than an exception.
        try {
            if (mWebview == null) {
                return null;
            }
            return (Map<String, Object>) mWebview.get("headers");
        } catch (Exception e) {
            return null;
        }
    }

    public String getWebviewHeight() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height");
    }

    public String getWebviewHeightPhone() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height_iPhone");
    }

    public String getWebviewHeightTablet() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height_iPad");
    }

    public String getWebviewSource() {
        if (mWebview == null) {
            return null;
        }
        String source = (String) mWebview.get("source");
        // The source key wins; url is used only when source is absent.
        return source != null ? source : (String) mWebview.get("url");
    }

    public String getWebviewPosition() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("position");
    }

    public Map<String, Object> getWebview() {
        return mWebview;
    }

    public boolean hasQRCode() {
        return mQR != null;
    }

    public boolean hasWebview() {
        return mWebview != null;
    }

    public boolean isEnumSource() {
        // fromString returns null for a null type, so a missing type is simply not Enum here.
        return Type.fromString(mType) == Type.Enum;
    }

    public Type getSourceType() {
        return Type.fromString(mType);
    }

    public boolean isRawResponse() {
        return mRawResponse;
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hashCode use the same twelve fields and leave out enabled, mRawResponse and
        // mShouldRenderResponse, so two sources that differ only in those flags are equal and
        // share a hash.
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (!(object instanceof DataSource)) {
            return false;
        }

        DataSource other = (DataSource) object;

        return Objects.equals(this.mCamera, other.mCamera)
                && Objects.equals(this.mDefaultItem, other.mDefaultItem)
                && Objects.equals(this.mDocId, other.mDocId)
                && Objects.equals(this.mHeaders, other.mHeaders)
                && Objects.equals(this.mLibrary, other.mLibrary)
                && Objects.equals(this.mParams, other.mParams)
                && Objects.equals(this.mQR, other.mQR)
                && Objects.equals(this.mReloadOn, other.mReloadOn)
                && Objects.equals(this.mSource, other.mSource)
                && Objects.equals(this.mType, other.mType)
                && Objects.equals(this.mUrl, other.mUrl)
                && Objects.equals(this.mWebview, other.mWebview);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.mCamera, this.mDefaultItem, this.mDocId, this.mHeaders, this.mLibrary,
                this.mParams, this.mQR, this.mReloadOn, this.mSource, this.mType, this.mUrl, this.mWebview});
    }

    @Override
    public String toString() {
        return "DataSource{" +
                "enabled=" + enabled +
                ", mCamera=" + mCamera +
                ", mDefaultItem='" + mDefaultItem + '\'' +
                ", mDocId='" + mDocId + '\'' +
                ", mHeaders=" + mHeaders +
                ", mLibrary=" + mLibrary +
                ", mParams=" + mParams +
                ", mQR=" + mQR +
                ", mRawResponse=" + mRawResponse +
                ", mReloadOn=" + mReloadOn +
                ", mSource=" + mSource +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mWebview=" + mWebview +
                ", mShouldRenderResponse=" + mShouldRenderResponse +
                '}';
    }

    /**
     * Kinds of data source, each tied to the string used in the type field.
     */
    public enum Type {
        JavaScript("javascript"),
        Enum("enum"),
        URL("url"),
        UNDEFINED("");

        private final String type;

        Type(final String t) {
            type = t;
        }

        public static Type fromString(final String text) {
            // A null text gives null, not UNDEFINED. Matching ignores case, so "JavaScript" gives
            // JavaScript, while an unknown value such as "rest" falls through to UNDEFINED. An
            // empty string matches UNDEFINED's own "" in the loop.
            if (text == null) return null;

            for (Type b : Type.values()) {
                if (b.type.equalsIgnoreCase(text)) {
                    return b;
                }
            }
            return UNDEFINED;
        }

        public final String getType() {
            return this.type;
        }

    }

}
