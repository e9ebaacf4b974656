/*
 * Turns a TextElementConfig into concrete values for a TextElementView, filling in defaults
 * wherever the config is missing or invalid. setup runs one step per property, and each step reads
 * a getter and calls the matching view setter. The view only stores these values, so setup must
 * finish before the view builds its widgets. The defaults are 14 sp size, gray color, NORMAL
 * style, LEFT alignment and 8 dp on every margin side.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {

    /**
     * Margin in dp applied to any side that the config leaves null.
     */
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;
    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;

    public static final int TEXT_DEFAULT_SIZE_SP = 14;

    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";

    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;

    private TextElementContract.TextElementView textElementView;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    @Override
    public void setup(TextElementConfig textElementConfig) {
        // A null config fails fast instead of leaving the view with unset style, alignment and
        // margin, which the view's build step needs.
        if (textElementConfig == null) {
            throw new RuntimeException("Text element config is NULL!");
        }

        setupText(textElementConfig);
        setupTextSize(textElementConfig);
        setupTextColor(textElementConfig);
        setupTextStyle(textElementConfig);
        setupTextMargin(textElementConfig);
        setupTextAlignment(textElementConfig);
        setupMaxLines(textElementConfig);
    }

    public void setupText(TextElementConfig textElementConfig) {
        String text = textElementConfig.getText();
        // Null or empty text disables the element, so the view adds no TextView, and a warning is
        // logged; the remaining setup steps still run.
        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();
            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextSize(TextElementConfig textElementConfig) {
        Integer size = textElementConfig.getSize();
        // Zero, negative or null sizes fall back to 14 sp; for example, size 0 gives 14 and size
        // 18 gives 18.
        if (size != null && size > 0) {
            textElementView.setSize(size);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig textElementConfig) {
        String color = textElementConfig.getColor();
        // A non-empty string goes to themeHelper.parseColorOr with gray as the fallback; a null or
        // empty string uses gray directly.
        if (color != null && !color.isEmpty()) {
            textElementView.setColor(themeHelper.parseColorOr(color,
                    Color.parseColor(TEXT_DEFAULT_GRAY_COLOR)));
        } else {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        }
    }

    public void setupTextStyle(TextElementConfig textElementConfig) {
        String style = textElementConfig.getStyle();
        // Unrecognized names map to UNKNOWN through fromString, and the view renders UNKNOWN with
        // normal weight.
        if (style != null && !style.isEmpty()) {
            textElementView.setStyle(TextElementStyleType.fromString(style));
        } else {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextMargin(TextElementConfig textElementConfig) {
        CardElementMargin cardElementMargin = textElementConfig.getCardElementMargin();
        // Fills only the null sides of the margin object read from the config and hands that
        // object to the view. For example, left 16 with the other sides null reaches the view as
        // 16, 8, 8, 8. With no margin at all, a new one with 8 on every side is built.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
            }
        } else {
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
        }
        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextAlignment(TextElementConfig textElementConfig) {
        String alignment = textElementConfig.getAlignment();
        if (alignment != null && !alignment.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(alignment));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }

    public void setupMaxLines(TextElementConfig textElementConfig) {
        Integer maxNumOfLines = textElementConfig.getMaxNumOfLines();
        // A null or non-positive value skips the view call, so the view's limit stays at its
        // default of 0, which it treats as no line cap.
        if (maxNumOfLines != null && maxNumOfLines > 0) {
            textElementView.setMaxNumOfLines(maxNumOfLines);
        }
    }

    public void showWarningLog(String message) {
        Logger.log(message);
    }

    /**
     * Replaces the helper that setupTextColor uses; otherwise it starts as
     * ThemeHelper.getInstance().
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
