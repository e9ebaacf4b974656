/*
 * Declares the presenter/view split for the carousel element, plus read-only shapes for its
 * optional detail block and that block's action. The presenter receives a CarouselElementConfig
 * and drives the view only through these calls. The enable/disable pairs toggle the title, pager
 * container, detail and detail action. The presenter calls the enable side of a pair before
 * setting that part's values.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public class CarouselElementContract {
    interface CarouselElementPresenter extends CardElement.ElementPresenter<CarouselElementConfig> {
    }

    interface CarouselElementView extends CardElement.ElementView {

        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int titleSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyleType);

        void disableTitle();

        void enableTitle();

        void enablePagerContainer();

        void disablePagerContainer();

        void setChilds(List<CardBlockInfo> cardBlockInfos);

        void setChildWeight(double childWeight);

        void setChildHeight(int childHeight);

        void enableDetail();

        void disableDetail();

        void enableDetailAction();

        void disableDetailAction();

        void setDetailLabel(String label);

        void setDetailLabelColor(int color);

        void setDetailLabelFontSize(int fontSize);

        void setDetailLabelFontStyle(TextElementStyleType styleType);

        void setDetailAction(CarouselDetailAction carouselDetailAction);
    }

    interface CarouselDetailAction {
        String getActionPath();

        JsonNode getActionParams();
    }


    interface CarouselDetail {
        String getLabel();

        String getLabelColor();

        int getLabelSize();

        TextElementStyleType getLabelStyle();

        CarouselDetailAction getDetailAction();

        /**
         * True when the detail has something to show; otherwise the presenter hides the whole
         * detail block.
         */
        boolean isSet();
    }
}
