/*
 * Holds the tag element's settings as Jackson binds them from the JSON keys "selectable", "items"
 * and "title", which the presenter reads through the getters. A missing "selectable" leaves false
 * and a missing "items" or "title" leaves null, which the presenter treats as switched off.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

public class TagElementConfig extends CardElementConfig {

    private static final String TAG_SELECTABLE_KEY = "selectable";
    private static final String TAG_ITEMS_KEY = "items";
    private static final String TITLE_KEY = "title";

    @JsonProperty(TAG_SELECTABLE_KEY)
    private boolean selectable;

    @JsonProperty(TAG_ITEMS_KEY)
    private List<TagElementImpl> tagElements;

    @JsonProperty(TITLE_KEY)
    private String title;

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public List<TagElementImpl> getTagElements() {
        return tagElements;
    }


}
