/*
 * Generic holder for a block's content of type C and its theme, with actions of type A supplied by
 * each subclass. Content and theme come from the content and theme JSON keys, and equality and
 * hashing look only at the content.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fields and getters are not auto-detected, so the only fields bound are the annotated content and
 * theme.
 */
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
public abstract class BlockData<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 5324531624950081221L;
    @JsonProperty("content") protected C content;
    @JsonProperty("theme") JsonNode blockTheme;

    public abstract A getActions();

    public C getContent() {
        return content;
    }

    void setContent(C content) {
        this.content = content;
    }

    public JsonNode getBlockTheme() {
        return blockTheme;
    }

    @Override
    public boolean equals(Object o) {
        // Null or any other type returns false. Only the content is compared, and the theme is
        // ignored.
        if (!(o instanceof BlockData)) return false;
        final BlockData blockData = (BlockData) o;
        return Objects.equals(getContent(), blockData.getContent());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: null content hashes to 0, and otherwise the content's own hash is
        // used.
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public String toString() {
        return "BlockData{" +
                "content=" + content +
                ", blockTheme=" + blockTheme +
                '}';
    }
}
