/*
 * Contract for card elements: build a view under a parent, expose it and its type, with nested
 * presenter and view roles for config, background and margins.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

public interface CardElement {

    void setupView(View parent);

    View getView();

    CardElementType getElementType();

    interface ElementPresenter<T extends CardElementConfig> {
        void setup(T cardConfig);
    }

    interface ElementView {
        void setBackgroundColor(int color);
        void setMargin(CardElementMargin cardElementMargin);
    }
}
