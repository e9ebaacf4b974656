/*
 * Jackson-bound configuration for a carousel element. It holds the title text with its colour,
 * size and style, the width fraction and height of each child card, an optional detail block, and
 * the list of child block descriptions. Values arrive as raw JSON values and are not checked here.
 * CarouselElementPresenterImpl reads them through the getters and replaces missing or out-of-range
 * ones with its defaults.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/**
 * Also inherits getCardElementMargin, which the presenter reads and fills with default margins.
 */
public class CarouselElementConfig extends CardElementConfig {

    private static final String CAROUSEL_TITLE_CONFIG_KEY = "title";
    private static final String CAROUSEL_TITLE_FONT_STYLE_KEY = "title_style";
    private static final String CAROUSEL_TITLE_FONT_SIZE_KEY = "title_size";
    private static final String CAROUSEL_TITLE_COLOR_KEY = "title_color";
    private static final String CHILDS_WEIGHT_CONFIG_KEY = "card_weight";
    private static final String CHILDS_HEIGHT_CONFIG_KEY = "card_height";
    private static final String CAROUSEL_DETAIL_CONFIG_KEY = "detail";
    private static final String CAROUSEL_ELEMENTS_CONFIG_KEY = "elements";

    @JsonProperty(CAROUSEL_TITLE_CONFIG_KEY)
    private String title;

    @JsonProperty(CAROUSEL_TITLE_COLOR_KEY)
    private String titleColor;

    /**
     * Boxed, so an absent key stays null; the presenter treats null or any value of 0 or below as
     * unset and uses 18.
     */
    @JsonProperty(CAROUSEL_TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(CAROUSEL_TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    /**
     * The fraction of the pager width each child card takes. A null value, or one that is not
     * above 0, becomes 0.5 in the presenter.
     */
    @JsonProperty(CHILDS_WEIGHT_CONFIG_KEY)
    private Double cardWeight;

    @JsonProperty(CHILDS_HEIGHT_CONFIG_KEY)
    private Integer cardHeight;

    @JsonProperty(CAROUSEL_DETAIL_CONFIG_KEY)
    private CarouselElementDetailImpl carouselElementDetail;

    @JsonProperty(CAROUSEL_ELEMENTS_CONFIG_KEY)
    private List<CardBlockInfo> cardBlockInfos;



    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public CarouselElementDetailImpl getDetail() {
        return carouselElementDetail;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }
}
