/*
 * Carries the image element's JSON settings: source URL, size limits, corner radius, an optional
 * title and subtitle with their color, size and style, and an overlay color with its opacity.
 * Jackson fills each field from the key named beside it, on top of the shared element config that
 * supplies the margin. Every field is boxed or a String, so an absent key stays null. The
 * presenter replaces null, empty or non-positive values with its defaults.
 */
package com.prirero.android.cardblock.elements.image;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class ImageElementConfig extends CardElementConfig {

    private static final String IMAGE_URL_CONFIG_KEY = "url";
    @JsonProperty(IMAGE_URL_CONFIG_KEY)
    private String url;

    private static final String IMAGE_WIDTH_CONFIG_KEY = "width";
    /**
     * For width and height, null or non-positive values fall back to the presenter's default of
     * 100.
     */
    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer width;

    private static final String IMAGE_HEIGHT_CONFIG_KEY = "height";
    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer height;

    private static final String IMAGE_MAX_WIDTH_CONFIG_KEY = "max_width";
    /**
     * Applied only when positive; otherwise the presenter never calls the view for it.
     */
    @JsonProperty(IMAGE_MAX_WIDTH_CONFIG_KEY)
    private Integer maxWidth;

    private static final String IMAGE_CORNER_RADIUS = "corner_radius";
    /**
     * Like maxWidth, applied only when positive and otherwise skipped entirely.
     */
    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer cornerRadius;

    private static final String IMAGE_TITLE_TEXT_CONFIG_KEY = "title";
    @JsonProperty(IMAGE_TITLE_TEXT_CONFIG_KEY)
    private String title;

    private static final String IMAGE_TITLE_COLOR_KEY = "title_color";
    @JsonProperty(IMAGE_TITLE_COLOR_KEY)
    private String titleColor;

    private static final String IMAGE_TITLE_FONT_SIZE_KEY = "title_size";
    @JsonProperty(IMAGE_TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    private static final String IMAGE_TITLE_FONT_STYLE_KEY = "title_style";
    /**
     * Style text goes to TextElementStyleType.fromString. Null or empty means BOLD for the title.
     */
    @JsonProperty(IMAGE_TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    private static final String IMAGE_TITLE_MAX_NUM_OF_LINES = "title_max_lines";
    /**
     * Null or non-positive becomes 0 before it reaches the view.
     */
    @JsonProperty(IMAGE_TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxLines;

    private static final String IMAGE_SUBTITLE_TEXT_CONFIG_KEY = "subtitle";
    @JsonProperty(IMAGE_SUBTITLE_TEXT_CONFIG_KEY)
    private String subtitle;

    private static final String IMAGE_SUBTITLE_COLOR_KEY = "subtitle_color";
    @JsonProperty(IMAGE_SUBTITLE_COLOR_KEY)
    private String subtitleColor;

    private static final String IMAGE_SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    @JsonProperty(IMAGE_SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;

    private static final String IMAGE_SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    /**
     * Null or empty means NORMAL for the subtitle.
     */
    @JsonProperty(IMAGE_SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;

    private static final String IMAGE_OVERLAY_COLOR_KEY = "overlay_color";
    /**
     * Parsed through the theme helper with black as the fallback; the opacity below becomes its
     * alpha.
     */
    @JsonProperty(IMAGE_OVERLAY_COLOR_KEY)
    private String overlayColor;

    private static final String IMAGE_OVERLAY_OPACITY_KEY = "overlay_opacity";
    /**
     * Expected as a fraction. The presenter clamps it to 0..1 and scales it by 255, so 0.5 gives
     * alpha 127, and null is treated as 0.5.
     */
    @JsonProperty(IMAGE_OVERLAY_OPACITY_KEY)
    private Float overlayOpacity;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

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

    public Integer getTitleMaxLines() {
        return titleMaxLines;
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

    public String getOverlayColor() {
        return overlayColor;
    }

    public Float getOverlayOpacity() {
        return overlayOpacity;
    }
}
