package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public final class RowBannerBinding {

    private final ViewFlipper rootView;

    public final ViewFlipper flipper;

    private RowBannerBinding(ViewFlipper rootView, ViewFlipper flipper) {
        this.rootView = rootView;
        this.flipper = flipper;
    }

    public ViewFlipper getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowBannerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624362, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowBannerBinding bind(View rootView) {
        // Checked explicitly because a cast of null succeeds, and without this a binding with null
        // fields would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ViewFlipper flipper = (ViewFlipper)rootView;
        return new RowBannerBinding(flipper, flipper);
    }
}
