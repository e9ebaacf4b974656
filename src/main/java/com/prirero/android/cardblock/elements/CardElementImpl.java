/*
 * Abstract base that Jackson deserializes polymorphically into the concrete element views, picking
 * the subclass from the JSON "type" property and binding the raw type name and the "config" object
 * into fields. Subclasses supply the view work. This base exposes the parsed config, converts the
 * type name into a CardElementType, and holds a parent view set by setParent.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY,
        visible = true, property = CardElementImpl.CARD_BLOCK_TYPE_PROPERTY_NAME, defaultImpl = VideoElementViewImpl.class)
@JsonSubTypes({
        // These names line up with CardElementType strings. "video" has no entry here, so it, any
        // other unlisted name, or a missing type deserializes as the defaultImpl
        // VideoElementViewImpl.
        @JsonSubTypes.Type(name = "divider", value = DividerElementViewImpl.class),
        @JsonSubTypes.Type(name = "media-text", value = MediaTextElementViewImpl.class),
        @JsonSubTypes.Type(name = "image", value = ImageElementViewImpl.class),
        @JsonSubTypes.Type(name = "actions", value = ActionsElementViewImpl.class),
        @JsonSubTypes.Type(name = "text", value = TextElementViewImpl.class),
        @JsonSubTypes.Type(name = "carousel", value = CarouselElementViewImpl.class),
        @JsonSubTypes.Type(name = "tag-list", value = TagElementViewImpl.class)})
public abstract class CardElementImpl<T extends CardElementConfig> implements CardElement {

    static final String CARD_BLOCK_TYPE_PROPERTY_NAME = "type";
    // Filled because visible = true keeps the type id available for binding after the subtype is
    // chosen.
    @JsonProperty(CARD_BLOCK_TYPE_PROPERTY_NAME)
    private String cardElementTypeString;

    @JsonProperty("config")
    private T cardElementConfig;

    protected View parent;

    public void setParent(View parent) {
        this.parent = parent;
    }

    @Override
    public CardElementType getElementType() {
        // Case-insensitive lookup; a null string, as when "type" was absent, yields UNKNOWN.
        return CardElementType.fromString(cardElementTypeString);
    }

    public T getCardElementConfig() {
        return cardElementConfig;
    }

}
