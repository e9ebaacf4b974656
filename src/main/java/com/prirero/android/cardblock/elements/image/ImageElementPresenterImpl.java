/*
 * Translates an ImageElementConfig into calls on an ImageElementView and replaces missing or
 * invalid entries with defaults kept as public constants. setup rejects a null config. It then
 * configures the image (source, height, width, optional max width and corner radius, margin), the
 * overlay title (text, color, size, style, line limit) and the subtitle (text, size, color,
 * style). Last comes the overlay color, whose alpha is taken from the configured opacity. Colors
 * are parsed through a ThemeHelper from its shared instance, which setThemeHelper can replace; a
 * missing title disables only that text while every other setting still applies.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import androidx.core.graphics.ColorUtils;
import o.Logger;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";
    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";

    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;
    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;

    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;

    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;

    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ImageElementContract.ImageElementView imageElementView;

    private ThemeHelper themeHelper;


    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.themeHelper = ThemeHelper.getInstance();
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig config) {
        // A null config throws instead of rendering with defaults, since every step below
        // dereferences it.
        if (config == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        } else {
            setupImage(config);

            setupOverlayTitleText(config);
            setupOverlayTitleColor(config);
            setupOverlayTitleSize(config);
            setupOverlayTitleTextStyle(config);
            setupOverlayTitleMaxNumOfLines(config);

            setupOverlaySubtitleText(config);
            setupOverlaySubtitleSize(config);
            setupOverlaySubtitleColor(config);
            setupOverlaySubtitleTextStyle(config);

            setupOverlayColorAndOpacity(config);
        }
    }

    /**
     * Dimensions and margin are still configured when the URL is missing; only the image itself is
     * disabled.
     */
    public void setupImage(ImageElementConfig config) {
        setupImageUrl(config);

        setupImageHeight(config);
        setupImageWidth(config);
        setupImageMaxWidth(config);
        setupImageCornerRadius(config);

        setImageMargin(config);
    }

    public void setupImageUrl(ImageElementConfig config) {
        String urlFromConfig = config.getUrl();

        // A missing URL disables the image and logs a warning. Otherwise the image is enabled
        // before the source is handed over.
        if (urlFromConfig == null || urlFromConfig.isEmpty()) {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        } else {
            imageElementView.enableImage();
            imageElementView.setImageSrc(urlFromConfig);
        }
    }

    public void setupImageHeight(ImageElementConfig config) {
        Integer heightFromConfig = config.getHeight();
        // Null, zero or negative heights use 100. Example: -5 gives 100, while 240 passes through
        // as 240.
        if (heightFromConfig == null || heightFromConfig <= 0) {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        } else {
            imageElementView.setImageHeight(heightFromConfig);
        }
    }

    public void setupImageWidth(ImageElementConfig config) {
        Integer widthFromConfig = config.getWidth();
        // Width follows the same rule as height, with 100 as the fallback.
        if (widthFromConfig == null || widthFromConfig <= 0) {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        } else {
            imageElementView.setImageWidth(widthFromConfig);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig config) {
        Integer maxWidthFromConfig = config.getMaxWidth();
        // Max width is optional. When it is null or non-positive the view is not called at all, so
        // it keeps whatever limit it already has instead of receiving a default.
        if (maxWidthFromConfig != null && maxWidthFromConfig > 0) {
            imageElementView.setImageMaxWidth(maxWidthFromConfig);
        }
    }

    public void setupImageCornerRadius (ImageElementConfig config) {
        Integer cornerRadiusFromConfig = config.getCornerRadius();
        // As with max width, nothing is sent unless the radius is positive.
        if (cornerRadiusFromConfig != null && cornerRadiusFromConfig > 0) {
            imageElementView.setImageCornerRadius(cornerRadiusFromConfig);
        }
    }

    public void setupOverlayTitleText(ImageElementConfig config) {
        String titleTextFromConfig = config.getTitle();
        // With no title text the overlay title is disabled, but its color, size, style and line
        // limit are still pushed afterwards.
        if (titleTextFromConfig == null || titleTextFromConfig.isEmpty()) {
            imageElementView.disableOverlayTitle();
        } else {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(titleTextFromConfig);
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig config) {
        String titleColorFromConfig = config.getTitleColor();
        // A null or empty color takes white directly. Other strings go through parseColorOr, with
        // white as the fallback.
        if (titleColorFromConfig == null || titleColorFromConfig.isEmpty()) {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        } else {
            imageElementView.setOverlayTitleFontColor(
                    themeHelper.parseColorOr(titleColorFromConfig, Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupOverlayTitleSize(ImageElementConfig config) {
        Integer titleSizeFromConfig = config.getTitleSize();
        // A missing or non-positive size becomes 24.
        if (titleSizeFromConfig == null || titleSizeFromConfig <= 0) {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            imageElementView.setOverlayTitleFontSize(titleSizeFromConfig);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig config) {
        String titleTextStyleFromConfig = config.getTitleStyle();
        // A null or empty style gives BOLD. Any other string is handed to
        // TextElementStyleType.fromString, which decides the result.
        if (titleTextStyleFromConfig == null || titleTextStyleFromConfig.isEmpty()) {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        } else {
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(titleTextStyleFromConfig));
        }
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig config) {
        Integer maxLinesForTitleFromConfig = config.getTitleMaxLines();
        // A missing or non-positive limit is forwarded as 0 instead of being skipped. Example: -1
        // and null both reach the view as 0, while 3 stays 3.
        if (maxLinesForTitleFromConfig == null || maxLinesForTitleFromConfig <= 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
        else {
            imageElementView.setOverlayTitleMaxNumOfLines(maxLinesForTitleFromConfig);
        }
    }

    public void setupOverlaySubtitleText(ImageElementConfig config) {
        String subtitleTextFromConfig = config.getSubtitle();
        // With no subtitle text the subtitle is disabled, but its size, color and style are still
        // pushed.
        if (subtitleTextFromConfig == null || subtitleTextFromConfig.isEmpty()) {
            imageElementView.disableOverlaySubtitle();
        } else {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(subtitleTextFromConfig);
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig config) {
        String subtitleColorFromConfig = config.getSubtitleColor();

        // The subtitle color follows the title rule, with white as both the direct default and the
        // parse fallback.
        if (subtitleColorFromConfig == null || subtitleColorFromConfig.isEmpty()) {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        } else {
            imageElementView.setOverlaySubtitleFontColor(
                    themeHelper.parseColorOr(subtitleColorFromConfig, Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT)));
        }
    }

    public void setupOverlaySubtitleSize(ImageElementConfig config) {
        Integer subtitleSizeFromConfig = config.getSubtitleSize();
        // A missing or non-positive subtitle size becomes 14.
        if (subtitleSizeFromConfig == null || subtitleSizeFromConfig <= 0) {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            imageElementView.setOverlaySubtitleFontSize(subtitleSizeFromConfig);
        }
    }

    public void setImageMargin(ImageElementConfig config) {
        CardElementMargin cardElementMarginFromConfig = config.getCardElementMargin();
        // Null sides of a configured margin are filled on the object returned by the config: 0 for
        // left and right, 8 for top and bottom. Example: top 16 with the other sides null gives 0,
        // 16, 0, 8.
        if (cardElementMarginFromConfig != null) {
            if (cardElementMarginFromConfig.getLeftMargin() == null) {
                cardElementMarginFromConfig.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMarginFromConfig.getTopMargin() == null) {
                cardElementMarginFromConfig.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMarginFromConfig.getRightMargin() == null) {
                cardElementMarginFromConfig.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMarginFromConfig.getBottomMargin() == null) {
                cardElementMarginFromConfig.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // With no margin in the config, a new one with 0, 8, 0, 8 is built.
            cardElementMarginFromConfig = new CardElementMargin();
            cardElementMarginFromConfig.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            cardElementMarginFromConfig.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            cardElementMarginFromConfig.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMarginFromConfig.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }

        imageElementView.setMargin(cardElementMarginFromConfig);
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig config) {
        String subtitleStyleFromConfig = config.getSubtitleStyle();
        // A null or empty subtitle style gives NORMAL; other strings go to fromString.
        if (subtitleStyleFromConfig == null || subtitleStyleFromConfig.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        } else {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(subtitleStyleFromConfig));
        }
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig config) {
        String overlayColorFromConfig = config.getOverlayColor();
        // A missing color means black. In both branches the chosen color passes through
        // getOverlayOpacity, so the alpha always comes from the opacity setting. Example: black
        // with opacity null becomes alpha 127, giving 0x7F000000.
        if (overlayColorFromConfig == null || overlayColorFromConfig.isEmpty()) {
            imageElementView.setOverlayColorAndOpacity(
                    getOverlayOpacity(config, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT)));
        } else {
            imageElementView.setOverlayColorAndOpacity(
                    getOverlayOpacity(config, themeHelper.parseColorOr(overlayColorFromConfig, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT))));
        }
    }

    // Applies the configured (or default) opacity as the alpha channel of the given color.
    public int getOverlayOpacity(ImageElementConfig config, int overlayColorInt) {
        // Null takes 0.5. The value is clamped to 0..1 so the alpha stays valid.
        float overlayOpacityFromConfig = config.getOverlayOpacity() == null
                ? IMAGE_OVERLAY_OPACITY_DEFAULT
                : config.getOverlayOpacity();
        // Example: 1.4 clamps to 1 and becomes 255, -0.3 clamps to 0 and becomes 0, and 0.5
        // becomes 127.
        int overlayOpacityAsInt = convertFloatOpacityValueToAlphaIntValue(
                Math.max(0f, Math.min(1f, overlayOpacityFromConfig)));
        return ColorUtils.setAlphaComponent(overlayColorInt, overlayOpacityAsInt);
    }

    /**
     * The cast truncates toward zero instead of rounding, so 0.5 gives 127 rather than 128. The
     * caller passes values already clamped to 0..1, which keeps the result within 0..255.
     */
    public int convertFloatOpacityValueToAlphaIntValue(Float opacityValue) {
        return (int) (opacityValue * 255.0f);
    }

    /**
     * Used only for the missing image URL; the other fallbacks in this class are silent.
     */
    public void showWarningLog(String logMsg) {
        Logger.warn(logMsg);
    }

    /**
     * Replaces the helper used for every later color parse.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
