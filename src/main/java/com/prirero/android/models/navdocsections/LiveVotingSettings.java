/*
 * Live-voting flags bound from JSON: whether voting is on, whether a navbar voting button shows,
 * and a fallback session id. Missing boolean keys leave the primitive fields false.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveVotingSettings implements Serializable {

    private static final long serialVersionUID = -2497436862680890772L;

    @JsonProperty("enabled")
    boolean mEnabled;

    @JsonProperty("navbar_item")
    boolean mShowVotingButton;

    /**
     * Returned as is by getDefaultSessionId, including null, so isDefaultSessionValid tells
     * whether it is usable.
     */
    @JsonProperty("fallback_interactivesessionid")
    String mDefaultSessionId;

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isDefaultSessionValid() {
        // TextUtils.isEmpty treats both null and "" as no fallback session.
        return !TextUtils.isEmpty(mDefaultSessionId);
    }

    public boolean isShowVotingButton() {
        return mShowVotingButton;
    }

    public String getDefaultSessionId() {
        return mDefaultSessionId;
    }
}
