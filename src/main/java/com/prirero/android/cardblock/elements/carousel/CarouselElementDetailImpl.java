/*
 * Jackson-bound detail block for the carousel. It exposes its label, colour, size, style and
 * action through CarouselDetail.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

public class CarouselElementDetailImpl implements CarouselElementContract.CarouselDetail {
    private static final String CAROUSEL_DETAIL_LABEL_COLOR_KEY = "label_color";
    private static final String CAROUSEL_DETAIL_LABEL_KEY = "label";
    private static final String CAROUSEL_DETAIL_LABEL_STYLE_KEY = "label_style";
    private static final String CAROUSEL_DETAIL_LABEL_SIZE_KEY = "label_size";
    private static final String CAROUSEL_DETAIL_ACTION_KEY = "action";

    @JsonProperty(CAROUSEL_DETAIL_LABEL_KEY)
    private String label;

    @JsonProperty(CAROUSEL_DETAIL_LABEL_COLOR_KEY)
    private String color;

    /**
     * Primitive, so a missing label_size reads as 0; the presenter's below-1 check turns that into
     * 14.
     */
    @JsonProperty(CAROUSEL_DETAIL_LABEL_SIZE_KEY)
    private int size;

    @JsonProperty(CAROUSEL_DETAIL_LABEL_STYLE_KEY)
    private String style;

    @JsonProperty(CAROUSEL_DETAIL_ACTION_KEY)
    private CarouselElementDetailActionImpl carouselDetailAction;

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getLabelColor() {
        return this.color;
    }

    @Override
    public int getLabelSize() {
        return this.size;
    }

    /**
     * Converts the stored string with TextElementStyleType.fromString on every call. The presenter
     * uses the default style when this returns null.
     */
    @Override
    public TextElementStyleType getLabelStyle() {
        return TextElementStyleType.fromString(this.style);
    }

    @Override
    public CarouselElementContract.CarouselDetailAction getDetailAction() {
        return carouselDetailAction;
    }

    /**
     * Only a non-null, non-empty label counts. Without a label the presenter hides the detail,
     * even if an action or colour is given.
     */
    @Override
    public boolean isSet() {
        return ((this.label != null) && !(this.label.isEmpty()));
    }
}
