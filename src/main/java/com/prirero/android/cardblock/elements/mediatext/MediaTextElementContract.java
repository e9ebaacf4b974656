package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * Splits the media-text element into a passive view and a presenter that turns a config into view
 * calls.
 */
public interface MediaTextElementContract {

    /**
     * Colors arrive as resolved int colors, not strings; parsing and fallbacks happen in the
     * presenter. Each part has enable/disable so the presenter can hide it when its config is
     * missing.
     */
    interface MediaTextView extends CardElement.ElementView {
        void enableImage();
        void disableImage();
        void setImageSrc(String imageUrl);
        void setImagePosition(CardElementPosition position);
        void setImageShape(CardElementShape shape);
        void setImageHeight(int imageHeight);
        void setImageWidth(int imageWidth);
        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();
        void disableTitle();
        void setTitle(String title);
        void setTitleFontSize(int size);
        void setTitleColor(int color);
        void setTitleFontStyle(TextElementStyleType styleType);
        /**
         * The presenter passes 0 when no positive limit is configured.
         */
        void setTitleMaxNumOfLines(int titleMaxNumOfLines);

        void enableSubtitle();
        void disableSubtitle();
        void setSubTitle(String subTitle);
        void setSubTitleFontSize(int size);
        void setSubTitleColor(int color);
        void setSubTitleFontStyle(TextElementStyleType styleType);
        void setSubTitleMaxNumOfLines(int subTitleMaxNumOfLines);


        void enableSideTitle();
        void disableSideTitle();
        void setSideTitle(String sideTitle);
        void setSideTitleFontSize(int sideTitleFontSize);
        void setSideTitleFontStyle(TextElementStyleType sideTitleFontStyle);
        void setSideTitleColor(int sideTitleColor);
        void setSideTitlePosition(CardElementPosition sideTitlePosition);
        void enableSideTitleAction();
        void disableSideTitleAction();
        void setSideTitleAction(MediaTextSideTitleAction mediaTextSideTitleAction);
    }

    interface MediaTextPresenter extends CardElement.ElementPresenter<MediaTextElementConfig> {}

    /**
     * The path and params to run when the side title is tapped; params may be null if the JSON
     * omitted them.
     */
    interface MediaTextSideTitleAction {
        String getActionPath();
        JsonNode getActionParams();
    }
}
