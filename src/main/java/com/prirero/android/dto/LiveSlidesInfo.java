/*
 * Holds a live presentation state mapped by Jackson from the fields "mode", "slideindex" and
 * "polling". Getter, is-getter and setter detection is turned off, so only the annotated fields
 * are bound. The public getters translate the raw values rather than exposing them: the mode
 * string becomes a LiveMode constant, and the one-based slide index becomes a zero-based page.
 * Voting details sit in the nested LiveVoteInfo.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.InteractiveSession;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class LiveSlidesInfo {

    /**
     * Subtracted from the one-based slide index to get the zero-based page, so slideindex 1
     * becomes page 0.
     */
    private static final int WS_PAGE_OFFSET = 1;
    private static final int MIN_PAGE_WS_NUMBER = 1;
    @JsonProperty("mode")
    String mMode;
    @JsonProperty("slideindex")
    Integer mPageToDisplay;
    @JsonProperty("polling")
    LiveVoteInfo mVotingInfo;

    public LiveMode getMode() {
        return LiveMode.fromString(this.mMode);
    }

    /**
     * Converts page number from web socket (starts from 1) to client app's number (start from 0)
     *
     * @return page to display, zero-based index.
     */
    public Integer getPageToDisplay() {
        // A missing index, or one of 0 or below, gives null rather than a negative page; for
        // example slideindex 3 gives 2, and 0 gives null.
        if (this.mPageToDisplay != null && this.mPageToDisplay > 0) {
            return this.mPageToDisplay - WS_PAGE_OFFSET;
        }
        return null;
    }

    public LiveVoteInfo getVotingInfo() {
        return this.mVotingInfo;
    }

    public enum LiveMode {
        SLIDES("slide"), Voting("polling"), UNDEFINED("");
        final String stringValue;

        LiveMode(String stringValue) {
            this.stringValue = stringValue;
        }

        /**
         * Trims the input and compares it exactly and case-sensitively, so " slide " gives SLIDES,
         * while "Slide", an unknown value or null gives UNDEFINED.
         */
        public static LiveMode fromString(String value) {
            if (value == null) {
                return UNDEFINED;
            }
            for (LiveMode mode : LiveMode.values()) {
                if (value.trim().equals(mode.stringValue)) {
                    return mode;
                }
            }
            return UNDEFINED;
        }
    }

    /**
     * Voting payload nested under "polling", also bound only through its annotated fields.
     */
    @JsonAutoDetect(
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE
    )
    public static class LiveVoteInfo {
        @JsonProperty("interactivesession_doc")
        InteractiveSession mVoteNavDoc;
        @JsonProperty("question_id")
        String mVoteQuestionId;

        public String getVoteQuestionId() {
            return this.mVoteQuestionId;
        }

        public InteractiveSession getVoteNavDoc() {
            return this.mVoteNavDoc;
        }
    }
}
