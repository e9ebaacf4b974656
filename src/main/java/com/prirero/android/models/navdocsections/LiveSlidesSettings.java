/*
 * Live-slides settings bound from JSON, with defaults for absent fields: refresh interval 2,
 * request timeout 30, and a built-in URL template when the given one is null or empty. Only a
 * non-empty session id makes them valid. The URL is rendered with session_id as the only value
 * supplied here.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import o.TemplateRenderer;

/**
 * With getter detection off, Jackson binds only the annotated fields, so the computed getters and
 * isValid are not read or written as JSON properties.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesSettings implements Serializable {

    private static final long serialVersionUID = -8266353928211793177L;

    private static final int defaultTimeOutInterval = 30;

    private static final int defaultRefreshInterval = 2;

    private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

    @JsonProperty("session_id")
    String mSessionId;

    @JsonProperty("refresh_interval")
    Integer mRefreshInterval;

    @JsonProperty("session_url")
    String mLiveSlidesUrlTemplate;

    @JsonProperty("request_timeout")
    Integer mTimeOutToCancelRequest;

    public boolean isValid() {
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getRefreshInterval() {
        // The boxed Integer lets a missing JSON key stay null. For example, no refresh_interval
        // gives 2, while an explicit 0 is kept as 0.
        return mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval;
    }

    public Integer getTimeOutToCancelRequest() {
        return mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    public String getLiveSlidesUrl() {
        String liveSlidesUrlTemplate = mLiveSlidesUrlTemplate;
        if (TextUtils.isEmpty(mLiveSlidesUrlTemplate)) {
            liveSlidesUrlTemplate = defaultLiveSlidesUrlTemplate;
        }

        RenderValues renderValues = new RenderValues();
        renderValues.put("session_id", mSessionId);

        return TemplateRenderer.render(liveSlidesUrlTemplate, renderValues);
    }
}
