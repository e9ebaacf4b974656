package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * Jackson-bound settings for a media-text card element: a title, subtitle and side title with
 * their own styling, an optional image, and a side-title action. Every field may be absent from
 * the JSON and stay null; the presenter substitutes defaults, so no getter here ever fills one in.
 */
public class MediaTextElementConfig extends CardElementConfig {
    // json keys
    private static final String TITLE_KEY = "title";
    private static final String TITLE_COLOR_KEY = "title_color";
    private static final String TITLE_FONT_SIZE_KEY = "title_size";
    private static final String TITLE_FONT_STYLE_KEY = "title_style";
    /**
     * Key strings are the wire format; renaming a constant's value silently stops the matching
     * field from being read.
     */
    private static final String TITLE_MAX_NUM_OF_LINES = "title_max_lines";
    private static final String SUBTITLE_KEY = "subtitle";
    private static final String SUBTITLE_COLOR_KEY = "subtitle_color";
    private static final String SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    private static final String SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    private static final String SUBTITLE_MAX_NUM_OF_LINES = "subtitle_max_lines";
    /**
     * The JSON key is "image_url" although the constant says left; the presenter always places the
     * image on the left.
     */
    private static final String IMAGE_LEFT_URL_KEY = "image_url";
    private static final String IMAGE_SHAPE_KEY = "image_shape";
    private static final String IMAGE_WIDTH_CONFIG_KEY = "image_width";
    private static final String IMAGE_HEIGHT_CONFIG_KEY = "image_height";
    private static final String IMAGE_CORNER_RADIUS = "image_corner_radius";
    private static final String SIDETITLE_KEY = "sidetitle";
    private static final String SIDETITLE_COLOR_KEY = "sidetitle_color";
    private static final String SIDETITLE_FONT_SIZE_KEY = "sidetitle_size";
    private static final String SIDETITLE_FONT_STYLE_KEY = "sidetitle_style";
    private static final String SIDETITLE_ACTION_KEY = "sidetitle_action";
    /**
     * Compared against "person" by the presenter to keep the image enabled even with no URL.
     */
    private static final String FP_TYPE = "fp_type";


    // json
    @JsonProperty(TITLE_KEY)
    private String title;
    @JsonProperty(TITLE_COLOR_KEY)
    private String titleColor;
    /**
     * Sizes, line limits and image dimensions are boxed so a missing key stays null; the presenter
     * treats null and any value of zero or less alike.
     */
    @JsonProperty(TITLE_FONT_SIZE_KEY)
    private Integer titleSize;
    @JsonProperty(TITLE_FONT_STYLE_KEY)
    private String titleStyle;
    @JsonProperty(TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxNumOfLines;
    @JsonProperty(SUBTITLE_KEY)
    private String subtitle;
    @JsonProperty(SUBTITLE_COLOR_KEY)
    private String subtitleColor;
    @JsonProperty(SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;
    @JsonProperty(SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;
    @JsonProperty(SUBTITLE_MAX_NUM_OF_LINES)
    private Integer subTitleMaxNumOfLines;
    @JsonProperty(IMAGE_LEFT_URL_KEY)
    private String imageUrl;
    @JsonProperty(IMAGE_SHAPE_KEY)
    private String imageShape;
    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer imageWidth;
    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer imageHeight;
    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer imageCornerRadius;
    @JsonProperty(SIDETITLE_KEY)
    private String sideTitle;
    @JsonProperty(SIDETITLE_COLOR_KEY)
    private String sideTitleColor;
    @JsonProperty(SIDETITLE_FONT_SIZE_KEY)
    private Integer sideTitleSize;
    @JsonProperty(SIDETITLE_FONT_STYLE_KEY)
    private String sideTitleStyle;
    /**
     * Parsed as a nested object with "path" and "params"; null when the key is absent, which
     * disables the side-title action.
     */
    @JsonProperty(SIDETITLE_ACTION_KEY)
    private MediaTextElementSideTitleActionImpl sideTitleAction;
    @JsonProperty(FP_TYPE)
    private String fpType;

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

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public String getFpType() {
        return fpType;
    }

    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }
}
