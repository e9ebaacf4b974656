package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import java.util.Objects;

import o.ServiceLocator;
import o.Logger;

/**
 * Fills a media-text view from its config, replacing every missing or non-positive value with the
 * defaults below.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {

    // default values
    public static final String IMAGE_DEFAULT_POSITION = "left";
    public static final int IMAGE_DEFAULT_HEIGHT_VALUE_DP = 50;
    public static final int IMAGE_DEFAULT_WIDTH_VALUE_DP = 50;

    public static final String TITLE_COLOR_DEFAULT = "#808080";
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    /**
     * 0 is what the view receives when no line limit is configured; the presenter never sends a
     * negative value.
     */
    public static final int TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final String SUBTITLE_COLOR_DEFAULT = "#808080";
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int SUBTITLE_TEXT_MAX_LINES_DEFAULT = 0;

    public static final int SIDETITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType SIDETITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String SIDETITLE_COLOR_DEFAULT = "#808080";

    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    /**
     * Read once at construction, so contrast mode is checked per setup but the helper instance is
     * fixed.
     */
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.INSTANCE.getContrastModeHelper();
    private MediaTextElementContract.MediaTextView mediaTextView;
    /**
     * Replaceable through setThemeHelper, which must be called before setup to take effect.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
    }

    @Override
    public void setup(MediaTextElementConfig mediaTextConfig) {
        if(mediaTextConfig == null){
            throw new RuntimeException("MediaText config is NULL!");
        }
        setupImage(mediaTextConfig);

        setupSideTitle(mediaTextConfig);
        setupSideTitleColor(mediaTextConfig);
        setupSideTitleSize(mediaTextConfig);
        setupSideTitleTextStyle(mediaTextConfig);
        setupSideTitleAction(mediaTextConfig);

        setupTitle(mediaTextConfig);
        setupTitleSize(mediaTextConfig);
        setupTitleColor(mediaTextConfig);
        setupTitleTextStyle(mediaTextConfig);
        setupTitleMaxNumOfLines(mediaTextConfig);

        setupSubTitle(mediaTextConfig);
        setupSubTitleSize(mediaTextConfig);
        setupSubTitleColor(mediaTextConfig);
        setupSubTitleTextStyle(mediaTextConfig);
        setupSubTitleMaxNumOfLines(mediaTextConfig);

        setupMargin(mediaTextConfig);
    }

    public void setupImage(MediaTextElementConfig mediaTextConfig) {
        setupLeftImage(mediaTextConfig);
        setupLeftShapeImage(mediaTextConfig);
        setupImageWidth(mediaTextConfig);
        setupImageHeight(mediaTextConfig);
        setupImageCornerRadius(mediaTextConfig);
    }

    public void setupLeftImage(MediaTextElementConfig mediaTextConfig) {
        String imageUrl = mediaTextConfig.getImageUrl();

        // person cards show an image even without a url
        if ((imageUrl == null || imageUrl.isEmpty()) && !Objects.equals(mediaTextConfig.getFpType(), "person")) {
            mediaTextView.disableImage();
            showWarningLog("Block-Card: Media-text image configuration is missing, disable it");
        } else {

            mediaTextView.enableImage();
            mediaTextView.setImageSrc(imageUrl == null ? "" : imageUrl);
            mediaTextView.setImagePosition(CardElementPosition.fromString(IMAGE_DEFAULT_POSITION));
        }
    }

    public void setupLeftShapeImage(MediaTextElementConfig mediaTextConfig) {
        String imageShape = mediaTextConfig.getImageShape();

        // Values other than empty go to CardElementShape.fromString unchecked; its handling of
        // unknown names decides the result.
        if(imageShape == null || imageShape.isEmpty()) {
            mediaTextView.setImageShape(CardElementShape.SQUARE);
        } else {
            CardElementShape imageShapeEnum = CardElementShape.fromString(imageShape);
            mediaTextView.setImageShape(imageShapeEnum);
        }
    }

    public void setupImageHeight(MediaTextElementConfig mediaTextConfig) {
        Integer imageHeight = mediaTextConfig.getImageHeight();

        if(imageHeight== null || imageHeight <= 0) {
            mediaTextView.setImageHeight(IMAGE_DEFAULT_HEIGHT_VALUE_DP);
        } else {
            mediaTextView.setImageHeight(imageHeight);
        }
    }

    public void setupImageWidth(MediaTextElementConfig mediaTextConfig) {
        Integer imageWidth = mediaTextConfig.getImageWidth();

        if(imageWidth== null || imageWidth <= 0) {
            mediaTextView.setImageWidth(IMAGE_DEFAULT_WIDTH_VALUE_DP);
        } else {
            mediaTextView.setImageWidth(imageWidth);
        }
    }

    public void setupImageCornerRadius(MediaTextElementConfig mediaTextConfig) {
        Integer cornerRadius = mediaTextConfig.getImageCornerRadius();

        // Unlike width and height, no default is pushed, so the view keeps whatever radius it
        // already has when this is null or not positive.
        if(cornerRadius != null && cornerRadius > 0) {
            mediaTextView.setImageCornerRadius(cornerRadius);
        }
    }

    public void setupTitle(MediaTextElementConfig mediaTextConfig) {
        String title = mediaTextConfig.getTitle();

        if(title == null || title.isEmpty()) {
            mediaTextView.disableTitle();
            showWarningLog("Block-Card: Media-text title configuration is missing, disable it");
        } else {
            mediaTextView.enableTitle();
            mediaTextView.setTitle(title);
        }
    }

    public void setupTitleSize(MediaTextElementConfig mediaTextConfig) {
        Integer size = mediaTextConfig.getTitleSize();
        if(size != null && size>0) {
            mediaTextView.setTitleFontSize(size);
        } else {
            mediaTextView.setTitleFontSize(TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupTitleTextStyle(MediaTextElementConfig mediaTextConfig) {
        String style = mediaTextConfig.getTitleStyle();

        if(style == null || style.isEmpty()) {
            mediaTextView.setTitleFontStyle(TITLE_DEFAULT_FONT_STYLE);
        } else {
            // Empty or null falls back to bold; any other string is handed to fromString as is.
            TextElementStyleType styleEnum = TextElementStyleType.fromString(style);
            mediaTextView.setTitleFontStyle(styleEnum);
        }
    }

    public void setupTitleMaxNumOfLines(MediaTextElementConfig mediaTextConfig) {
        Integer maxNumOfLines = mediaTextConfig.getTitleMaxNumOfLines();

        if(maxNumOfLines == null || maxNumOfLines <=0) {
            mediaTextView.setTitleMaxNumOfLines(TITLE_TEXT_MAX_LINES_DEFAULT);
        } else {
            mediaTextView.setTitleMaxNumOfLines(maxNumOfLines);
        }
    }

    public void setupSubTitleSize(MediaTextElementConfig mediaTextConfig) {
        Integer size = mediaTextConfig.getSubtitleSize();
        if(size != null && size>0) {
            mediaTextView.setSubTitleFontSize(size);
        } else {
            mediaTextView.setSubTitleFontSize(SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupSubTitleTextStyle(MediaTextElementConfig mediaTextConfig) {
        String style = mediaTextConfig.getSubtitleStyle();

        if(style == null || style.isEmpty()) {
            mediaTextView.setSubTitleFontStyle(SUBTITLE_DEFAULT_FONT_STYLE);
        } else {
            TextElementStyleType styleEnum = TextElementStyleType.fromString(style);
            mediaTextView.setSubTitleFontStyle(styleEnum);
        }
    }

    public void setupSubTitleMaxNumOfLines(MediaTextElementConfig mediaTextConfig) {
        Integer maxNumOfLines = mediaTextConfig.getSubTitleMaxNumOfLines();

        if(maxNumOfLines == null || maxNumOfLines <=0) {
            mediaTextView.setSubTitleMaxNumOfLines(SUBTITLE_TEXT_MAX_LINES_DEFAULT);
        } else {
            mediaTextView.setSubTitleMaxNumOfLines(maxNumOfLines);
        }
    }

    public void setupTitleColor(MediaTextElementConfig mediaTextConfig) {
        String titleColor = mediaTextConfig.getTitleColor();

        // Contrast mode overrides any configured color. Foreground1 is used for the title,
        // Foreground2 for the subtitle, with grey as the fallback.
        if(contrastModeHelper.hasAppearance()) {
            mediaTextView.setTitleColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1, Color.parseColor(TITLE_COLOR_DEFAULT)));
        } else if (titleColor == null || titleColor.isEmpty()) {
            mediaTextView.setTitleColor(Color.parseColor(TITLE_COLOR_DEFAULT));
        } else {
            // A string that does not parse as a color falls back to grey instead of throwing.
            mediaTextView.setTitleColor(themeHelper.parseColorOr(titleColor, Color.parseColor(TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupSideTitle(MediaTextElementConfig mediaTextConfig) {
        String sideTitle = mediaTextConfig.getSideTitle();

        if(sideTitle == null || sideTitle.isEmpty()) {
            mediaTextView.disableSideTitle();
            showWarningLog("Block-Card: Media-text side title configuration is missing, disable it");
        } else {
            mediaTextView.enableSideTitle();
            mediaTextView.setSideTitle(sideTitle);
        }
    }

    /**
     * The side title has no contrast-mode branch and always uses the configured or default color.
     */
    public void setupSideTitleColor(MediaTextElementConfig mediaTextConfig) {
        String sideTitleColor = mediaTextConfig.getSideTitleColor();
        if (sideTitleColor == null || sideTitleColor.isEmpty()) {
            mediaTextView.setSideTitleColor(Color.parseColor(SIDETITLE_COLOR_DEFAULT));
        } else {
            mediaTextView.setSideTitleColor(themeHelper.parseColorOr(sideTitleColor, Color.parseColor(SIDETITLE_COLOR_DEFAULT)));
        }
    }

    public void setupSideTitleSize(MediaTextElementConfig mediaTextConfig) {
        Integer size = mediaTextConfig.getSideTitleSize();
        if(size != null && size>0) {
            mediaTextView.setSideTitleFontSize(size);
        } else {
            mediaTextView.setSideTitleFontSize(SIDETITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupSideTitleTextStyle(MediaTextElementConfig mediaTextConfig) {
        String style = mediaTextConfig.getSideTitleStyle();

        if(style == null || style.isEmpty()) {
            mediaTextView.setSideTitleFontStyle(SIDETITLE_DEFAULT_FONT_STYLE);
        } else {
            TextElementStyleType styleEnum = TextElementStyleType.fromString(style);
            mediaTextView.setSideTitleFontStyle(styleEnum);
        }
    }

    public void setupSideTitleAction(MediaTextElementConfig mediaTextConfig) {
        MediaTextElementSideTitleActionImpl action = mediaTextConfig.getSideTitleAction();

        // Only a missing object disables the action; an action whose path is null is still
        // enabled.
        if(action == null) {
            mediaTextView.disableSideTitleAction();
            showWarningLog("Block-Card - SideLabel action not set, disable it");
        } else {
            mediaTextView.enableSideTitleAction();
            mediaTextView.setSideTitleAction(action);
        }
    }

    public void setupSubTitle(MediaTextElementConfig mediaTextConfig) {
        String subTitle = mediaTextConfig.getSubtitle();

        if(subTitle == null || subTitle.isEmpty()) {
            mediaTextView.disableSubtitle();
            showWarningLog("Block-Card: Media-text subtitle configuration is missing, disable it");
        } else {
            mediaTextView.enableSubtitle();
            mediaTextView.setSubTitle(subTitle);
        }
    }

    public void setupSubTitleColor(MediaTextElementConfig mediaTextConfig) {
        String subTitleColor = mediaTextConfig.getSubtitleColor();

        if(contrastModeHelper.hasAppearance()) {
            mediaTextView.setSubTitleColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground2, Color.parseColor(SUBTITLE_COLOR_DEFAULT)));
        } else if (subTitleColor == null || subTitleColor.isEmpty()) {
            mediaTextView.setSubTitleColor(Color.parseColor(SUBTITLE_COLOR_DEFAULT));
        } else {
            mediaTextView.setSubTitleColor(themeHelper.parseColorOr(subTitleColor, Color.parseColor(SUBTITLE_COLOR_DEFAULT)));
        }
    }

    public void setupMargin(MediaTextElementConfig mediaTextConfig) {
        // Fills only the sides left null, editing the config's own margin object in place, so the
        // defaults persist on the config. Example: left set to 0 stays 0; a null top becomes 8.
        CardElementMargin margin = mediaTextConfig.getCardElementMargin();

        // If no margin set Default 8dp
        if(margin != null) {
            if(margin.getLeftMargin() == null) {
                margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if(margin.getTopMargin() == null) {
                margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if(margin.getRightMargin() == null) {
                margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if(margin.getBottomMargin() == null) {
                margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // No margin at all yields 8dp on every side.
            margin = new CardElementMargin();
            margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        mediaTextView.setMargin(margin);
    }
    public void showWarningLog(String logMessage){
        Logger.warning(logMessage);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
