/*
 * Holds the title, description and button caption templates for a placeholder, plus the navigation
 * events attached to it, bound from JSON fields only. Each text getter renders its template with a
 * newly created default RenderValues. The text is therefore recomputed on every call and nothing
 * is cached.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NoDataPlaceholder implements Serializable {

    private static final long serialVersionUID = -1132188588867630959L;

    @JsonProperty("title_text")
    String mTitleTemplate;

    @JsonProperty("subtitle_text")
    String mDescriptionTemplate;

    @JsonProperty("button_text")
    String mButtonCaptionTemplate;

    @JsonProperty("on")
    ArrayList<NavEvent> mNavEventSpecs;

    public String getTitle() {
        RenderValues rValues = new RenderValues();
        return TemplateRenderer.render(mTitleTemplate, rValues);
    }

    public String getDescription() {
        RenderValues rValues = new RenderValues();
        return TemplateRenderer.render(mDescriptionTemplate, rValues);
    }

    public String getButtonCaption() {
        RenderValues rValues = new RenderValues();
        return TemplateRenderer.render(mButtonCaptionTemplate, rValues);
    }

    /**
     * Lazily replaces a missing list with an empty one stored in the field. Callers can add to the
     * returned list, and later calls see the same instance.
     */
    public ArrayList<NavEvent> getNavEventSpecs() {
        if (mNavEventSpecs == null) {
            mNavEventSpecs = new ArrayList<>();
        }
        return mNavEventSpecs;
    }
}
