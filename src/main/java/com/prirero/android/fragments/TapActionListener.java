/*
 * Click listener that runs the nav doc's event specs of type LastPageTap through the given
 * fragment, using a fresh, empty RenderValues.
 */
package com.prirero.android.fragments;

import android.view.View;

import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

final class TapActionListener implements View.OnClickListener {
    private NavFragment fragment;
    private NavDoc doc;

    TapActionListener(NavFragment navFragment, NavDoc navDoc) {
        this.fragment = navFragment;
        this.doc = navDoc;
    }

    @Override
    public final void onClick(View v) {
        fragment.executeEvents(doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
    }
}
