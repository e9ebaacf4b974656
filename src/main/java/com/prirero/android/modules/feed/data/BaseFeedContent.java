/*
 * Holds the fields shared by feed content types, which Jackson fills from the JSON keys
 * inline_blocks, links, time and previous_page and exposes through read-only getters. The shown
 * subclasses compare these values again in their own equals and hashCode.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFeedContent extends BlockContent {

    @JsonProperty("inline_blocks")
    private List<InlineBlockInfo> inlineBlocks;

    @JsonProperty("links")
    private List<LinkedText> links;

    @JsonProperty("time")
    private String time;

    @JsonProperty("previous_page")
    private Map<String, Object> previousPage;

    public BaseFeedContent() {
        // Only the inline block list starts out empty, so it is non-null when the JSON omits
        // inline_blocks. Links, time and previous page stay null unless the JSON supplies them.
        inlineBlocks = new ArrayList<>();
    }


    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public String getTime() {
        return time;
    }

    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }


}
