/*
 * Groups the three roles of the tag element. The view records the flags, title and list that the
 * presenter pushes through enable, disable and set calls. The presenter is fed a TagElementConfig.
 * Each tag item exposes its label, selection state, colors and optional action, and only
 * selected(boolean) changes an item's state.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import java.util.List;

public interface TagElementContract {
    interface TagElementView extends CardElement.ElementView {

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        void setList(List<TagElementImpl> tagElementList);

        void enableSelectable();

        void disableSelectable();

    }

    interface TagElementPresenter extends CardElement.ElementPresenter<TagElementConfig> {

    }

    interface TagElement {

        String getLabel();

        boolean isSelected();

        void selected(boolean selected);

        String getBackgroundColor();

        String getTextDefaultColor();

        String getTextSelectedColor();

        ActionElementImpl getAction();
    }
}
