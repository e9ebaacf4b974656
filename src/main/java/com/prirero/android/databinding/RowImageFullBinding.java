package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class RowImageFullBinding {

    private final ImageView rootView;

    public final ImageView image;

    private RowImageFullBinding(ImageView rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public ImageView getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowImageFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowImageFullBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624370, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowImageFullBinding bind(View rootView) {
        // Explicit, because casting null would pass and yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView image = (ImageView)rootView;
        return new RowImageFullBinding(image, image);
    }
}
