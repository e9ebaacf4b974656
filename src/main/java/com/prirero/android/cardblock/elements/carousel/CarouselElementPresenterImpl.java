/*
 * Turns a CarouselElementConfig into calls on a CarouselElementView, filling most unset or invalid
 * values with the defaults declared below. setup runs the steps in a fixed order: title text,
 * size, colour and style, then child width and height, the detail block, the child list and the
 * margin. Each step reads one part of the config. It then either enables that part of the view and
 * passes the value, or disables it or passes a default. A missing title or child list is also
 * logged as a warning. Colour strings are parsed through ThemeHelper.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {


    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";
    public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final double DEFAULT_CHILD_WEIGHT = 0.5;
    public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;
    public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";
    public static final TextElementStyleType CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();
    private CarouselElementContract.CarouselElementView carouselElementView;

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView){
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(CarouselElementConfig configuration) {
        // Unlike missing fields, a null config is not defaulted; it throws before any view call.
        if(configuration == null) {
            throw new RuntimeException("Carousel config is NULL!");
        }

        setupTitle(configuration);
        setupTitleSize(configuration);
        setupTitleColor(configuration);
        setupTitleTextStyle(configuration);
        setupChildsWeight(configuration);
        setupChildsHeight(configuration);
        setupDetail(configuration);
        setupChilds(configuration);
        setupMargin(configuration);
    }


    public void setupTitle(CarouselElementConfig configuration) {
        String carouselTitle =  configuration.getTitle();

        // An empty title is treated like a missing one: the title is hidden and a warning is
        // logged.
        if((carouselTitle != null) && !(carouselTitle.isEmpty())) {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(carouselTitle);
        } else {
            carouselElementView.disableTitle();
            showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
        }
    }

    public void setupTitleSize(CarouselElementConfig configuration) {
        Integer titleSize = configuration.getTitleSize();
        // Null, zero and negative sizes fall back to 18. For example, a title_size of -2 gives 18,
        // while 22 stays 22.
        if(titleSize != null && titleSize > 0) {
            carouselElementView.setTitleFontSize(titleSize);
        } else {
            carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupTitleColor(CarouselElementConfig configuration) {
        String titleColor = configuration.getTitleColor();
        // A non-empty colour string is parsed by ThemeHelper, with grey #808080 as the fallback. A
        // null or empty string skips parsing and uses that default directly.
        if((titleColor != null) && !(titleColor.isEmpty())) {
            carouselElementView.setTitleColor(themeHelper.parseColorOr(
                    titleColor, Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)));
        } else {
            carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
        }
    }

    public void setupTitleTextStyle(CarouselElementConfig configuration) {
        String titleTextStyle = configuration.getTitleStyle();
        // Any non-empty style string is converted with fromString and passed on as returned. Only
        // a null or empty string falls back to BOLD.
        if((titleTextStyle != null) && !(titleTextStyle.isEmpty())) {
            carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(titleTextStyle));
        } else {
            carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupChildsWeight(CarouselElementConfig configuration) {
        Double weight = configuration.getCardWeight();
        // A null, 0 or negative weight becomes 0.5, so two cards share the pager width; 0.8 passes
        // through unchanged.
        if((weight == null) || (weight <= 0)) {
            carouselElementView.setChildWeight(DEFAULT_CHILD_WEIGHT);
        } else {
            carouselElementView.setChildWeight(weight);
        }
    }

    public void setupChildsHeight(CarouselElementConfig configuration) {
        Integer height = configuration.getCardHeight();
        // This step has no default: without a positive height, setChildHeight is not called at
        // all.
        if((height != null) && (height > 0)) {
            carouselElementView.setChildHeight(height);
        }
    }

    public void setupDetail(CarouselElementConfig configuration) {

        CarouselElementContract.CarouselDetail carouselDetail =  configuration.getDetail();
        // The detail needs both an object and a non-empty label (isSet). The label, colour, size,
        // style and action steps run only after enableDetail.
        if((carouselDetail != null) && (carouselDetail.isSet())) {
            carouselElementView.enableDetail();
            setupDetailLabel(carouselDetail);
            setupDetailLabelColor(carouselDetail);
            setupDetailLabelSize(carouselDetail);
            setupDetailLabelStyle(carouselDetail);
            setupDetailAction(carouselDetail);
        } else {
            carouselElementView.disableDetail();
        }
    }

    public void setupDetailLabel(CarouselElementContract.CarouselDetail carouselDetail) {
        // When reached through setup this guard does not trigger, because setupDetail already
        // required a non-empty label via isSet. It matters only when the method is called
        // directly.
        if((carouselDetail.getLabel() == null) || (carouselDetail.getLabel().isEmpty())) {
            return;
        }
        carouselElementView.setDetailLabel(carouselDetail.getLabel());
    }

    public void setupDetailLabelColor(CarouselElementContract.CarouselDetail carouselDetail) {
        if((carouselDetail.getLabelColor() == null) || (carouselDetail.getLabelColor().isEmpty())) {
            carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
            return;
        }
        carouselElementView.setDetailLabelColor(themeHelper.parseColorOr(
                carouselDetail.getLabelColor(), Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT)));
    }

    public void setupDetailLabelSize(CarouselElementContract.CarouselDetail carouselDetail) {
        // Covers the 0 that a missing label_size produces; any size below 1 becomes 14.
        if(carouselDetail.getLabelSize() < 1) {
            carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
            return;
        }
        carouselElementView.setDetailLabelFontSize(carouselDetail.getLabelSize());
    }

    public void setupDetailLabelStyle(CarouselElementContract.CarouselDetail carouselDetail) {
        // A null result from getLabelStyle gives NORMAL; any other style is passed through.
        if(carouselDetail.getLabelStyle() == null) {
            carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
            return;
        }
        carouselElementView.setDetailLabelFontStyle(carouselDetail.getLabelStyle());
    }

    public void setupDetailAction(CarouselElementContract.CarouselDetail carouselDetail) {
        // Without an action the detail stays enabled, but its action is disabled.
        if(carouselDetail.getDetailAction() == null) {
            carouselElementView.disableDetailAction();
            return;
        }
        carouselElementView.enableDetailAction();
        carouselElementView.setDetailAction(carouselDetail.getDetailAction());
    }

    public void setupChilds(CarouselElementConfig configuration) {
        // A null list and an empty list both hide the pager and log a warning. The title and
        // detail set in earlier steps are left in place.
        if((configuration.getCardBlockInfos() == null) || (configuration.getCardBlockInfos().isEmpty())) {
            carouselElementView.disablePagerContainer();
            showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
            return;
        }
        carouselElementView.enablePagerContainer();
        carouselElementView.setChilds(configuration.getCardBlockInfos());
    }

    public void setupMargin(CarouselElementConfig configuration) {
        // Fills each null side of the config's own margin object in place, which modifies the
        // config. For example, left 16 with the other sides null becomes 16, 8, 0, 8 (left, top,
        // right, bottom).
        CardElementMargin cardElementMargin = configuration.getCardElementMargin();
        if(cardElementMargin != null) {
            if((cardElementMargin.getLeftMargin() == null)) {
                cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if((cardElementMargin.getTopMargin() == null)) {
                cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if((cardElementMargin.getRightMargin() == null)) {
                cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if((cardElementMargin.getBottomMargin() == null)) {
                cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // With no margin in the config, a new one with all four defaults is built. It goes to
            // the view but is not stored back in the config.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        // setMargin comes from CardElement.ElementView; the carousel view contract does not
        // declare it.
        carouselElementView.setMargin(cardElementMargin);
    }


    public void showWarningLog(String message) {
        Logger.log(message);
    }


    /**
     * Replaces the ThemeHelper singleton used for colour parsing. It must be called before setup
     * for the new helper to take effect.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

}
