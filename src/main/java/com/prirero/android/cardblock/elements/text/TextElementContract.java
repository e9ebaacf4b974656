/*
 * Pairs the text presenter, which takes a TextElementConfig, with a text view whose setters
 * receive already resolved values: a parsed color int, a size in sp, an enum style and a position.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementPosition;

public interface TextElementContract {
    interface TextElementPresenter extends CardElement.ElementPresenter<TextElementConfig> {
    }

    interface TextElementView extends CardElement.ElementView {
        void enableText();

        void disableText();

        void setText(String text);

        void setAlignment(CardElementPosition textPosition);

        void setSize(int textSizeSp);

        void setColor(int textColor);

        void setStyle(TextElementStyleType textElementStyleType);

        void setMaxNumOfLines(int numOfLines);
    }
}
