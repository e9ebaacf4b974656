/*
 * Carries a text string and a hint string for an edit-text block, read from the JSON keys "text"
 * and "hint" through annotated setters; both stay null when absent. equals and hashCode extend the
 * base class's comparison with both strings, so two contents match only when the inherited state
 * and both values match.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class HintEditTextContent extends BlockContent {

    private static final long serialVersionUID = 2073500517187355723L;

    private String mText;
    private String mHint;

    public String getText() {
        return mText;
    }

    @JsonProperty("text")
    public void setText(String mText) {
        this.mText = mText;
    }

    public String getHint() {
        return mHint;
    }

    @JsonProperty("hint")
    public void setHint(String mHint) {
        this.mHint = mHint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HintEditTextContent that = (HintEditTextContent) o;
        return Objects.equals(mText, that.mText) &&
                Objects.equals(mHint, that.mHint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mText, mHint);
    }

}
