/*
 * Pairs a divider presenter, configured from DividerElementConfig, with a view that also accepts a
 * thickness value in dp.
 */
package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElement;

public interface DividerElementContract {

    interface DividerPresenter extends CardElement.ElementPresenter<DividerElementConfig> {
    }

    interface DividerElementView extends CardElement.ElementView {
        void setThickness(int thicknessValue);
    }
}
