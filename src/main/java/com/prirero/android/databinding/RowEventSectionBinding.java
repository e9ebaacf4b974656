package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class RowEventSectionBinding {

    private final TextView rootView;

    public final TextView title;

    private RowEventSectionBinding(TextView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public TextView getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowEventSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEventSectionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624368, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowEventSectionBinding bind(View rootView) {
        // Needed because a cast of null passes, and without this check a binding with null fields
        // would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView title = (TextView)rootView;
        return new RowEventSectionBinding(title, title);
    }
}
