/*
 * Turns a DividerElementConfig into calls on its view. setup rejects a null config, then pushes a
 * color, a thickness and a margin, substituting defaults for missing or invalid entries: gray, 1
 * dp, and 8 dp on every side. The view only stores these values and reads them when it first
 * builds its widget, so setup has to run before that happens.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    public static final String DIVIDER_DEFAULT_COLOR = "#808080";
    public static final int DIVIDER_DEFAULT_THICKNESS = 1;

    private DividerElementContract.DividerElementView dividerElementView;

    private ThemeHelper themeHelper;

    public static final int DIVIDER_MARGIN_LEFT_DP = 8;
    public static final int DIVIDER_MARGIN_TOP_DP = 8;
    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;
    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;

    /**
     * The ThemeHelper comes from its shared instance, and setThemeHelper can replace it later.
     */
    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.themeHelper = ThemeHelper.getInstance();
        this.dividerElementView = dividerElementView;
    }


    @Override
    public void setup(DividerElementConfig config) {
        // A null config fails fast with an unchecked exception instead of falling back to
        // defaults.
        if (config == null) {
            throw new RuntimeException("Divider config is NULL!");
        } else {
            setDividerColor(config);
            setDividerThickness(config);
            setDividerMargin(config);
        }
    }

    public void setDividerColor(DividerElementConfig config) {
        String dividerColorFromConfig = config.getColor();
        // A null or empty color uses the gray default and logs a warning. Any other string goes
        // through themeHelper.parseColorOr, with the same gray passed as the fallback.
        if (dividerColorFromConfig == null || dividerColorFromConfig.isEmpty()) {
            dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
            showWarningLog("Block-Card: Divider color configuration is missing, set default value");
        } else {
            dividerElementView.setBackgroundColor(themeHelper.parseColorOr(dividerColorFromConfig, Color.parseColor(DIVIDER_DEFAULT_COLOR)));
        }
    }

    public void setDividerThickness(DividerElementConfig config) {
        Integer dividerThicknessFromConfig = config.getThickness();
        // The config stores a primitive int, so an absent key arrives here as 0 and takes this
        // branch along with negative values. Example: 0 or -2 gives 1 and a warning, while 3
        // passes through unchanged.
        if (dividerThicknessFromConfig == null || dividerThicknessFromConfig <= 0) {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        } else {
            dividerElementView.setThickness(dividerThicknessFromConfig);
        }
    }

    public void setDividerMargin(DividerElementConfig config) {
        CardElementMargin cardElementMarginFromConfig = config.getCardElementMargin();
        CardElementMargin defaultOrUpdatedCardElementMargin;

        // A margin from the config keeps the sides it sets, and only null sides get 8 dp. The
        // object returned by the config is updated in place and handed to the view. Example: left
        // 16 with the other sides null yields 16, 8, 8, 8.
        if (cardElementMarginFromConfig != null) {
            defaultOrUpdatedCardElementMargin = cardElementMarginFromConfig;

            if (defaultOrUpdatedCardElementMargin.getLeftMargin() == null) {
                defaultOrUpdatedCardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }
            if (defaultOrUpdatedCardElementMargin.getTopMargin() == null) {
                defaultOrUpdatedCardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }
            if (defaultOrUpdatedCardElementMargin.getRightMargin() == null) {
                defaultOrUpdatedCardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }
            if (defaultOrUpdatedCardElementMargin.getBottomMargin() == null) {
                defaultOrUpdatedCardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }
        } else {
            // With no margin in the config, a fresh margin with 8 dp on all four sides is used.
            defaultOrUpdatedCardElementMargin = new CardElementMargin();
            defaultOrUpdatedCardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            defaultOrUpdatedCardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            defaultOrUpdatedCardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            defaultOrUpdatedCardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        }

        dividerElementView.setMargin(defaultOrUpdatedCardElementMargin);
    }

    /**
     * Missing color and missing thickness are reported here as warnings; neither raises an
     * exception.
     */
    public void showWarningLog(String logMsg) {
        Logger.warn(logMsg);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
