/*
 * Declares the image element's presenter, fed by ImageElementConfig, and a view that receives
 * image size, source and corner radius, an optional overlay title and subtitle with their font
 * settings, and a single overlay color.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

public interface ImageElementContract {

    interface ImageElementView extends CardElement.ElementView {
        void setImageCornerRadius(int cornerRadius);
        void setImageHeight(int height);
        void setImageMaxWidth(int maxWidth);
        void setImageWidth(int width);
        void setImageSrc(String src);
        /**
         * The presenter calls enableImage before setImageSrc when a URL is present, and only
         * disableImage when it is not. The overlay title and subtitle follow the same pattern.
         */
        void enableImage();
        void disableImage();
        void setOverlayTitle(String title);
        void setOverlayTitleFontColor(int color);
        void setOverlayTitleFontSize(int fontSize);
        void setOverlayTitleFontStyle(TextElementStyleType fontStyleType);
        void setOverlayTitleMaxNumOfLines(int maxLines);
        void enableOverlayTitle();
        void disableOverlayTitle();
        void setOverlaySubtitle(String text);
        void setOverlaySubtitleFontColor(int color);
        void setOverlaySubtitleFontSize(int fontSize);
        void setOverlaySubtitleFontStyle(TextElementStyleType fontStyleType);
        /**
         * The int already has the overlay's alpha merged in, which the presenter builds from the
         * color and opacity settings.
         */
        void setOverlayColorAndOpacity(int overlayColorInclAlpha);
        void enableOverlaySubtitle();
        void disableOverlaySubtitle();
    }

    interface ImageElementPresenter extends CardElement.ElementPresenter<ImageElementConfig>{ }
}
