/*
 * Binds the list navigation group layout, a single TextView that acts as both root and title.
 * inflate creates it and bind wraps it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FragmentListNavGroupBinding {
    private final TextView rootView;

    public final TextView title;

    private FragmentListNavGroupBinding(TextView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final TextView getRootView() {
        return rootView;
    }

    public static FragmentListNavGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListNavGroupBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(2131624116, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListNavGroupBinding bind(View rootView) {
        // Unlike the lookups in the other bindings, a null root is rejected up front, with the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the title.
        TextView title = (TextView) rootView;

        // rootView and title are the same object. A root that is not a TextView has already thrown
        // ClassCastException at the cast above.
        return new FragmentListNavGroupBinding((TextView) rootView, title);
    }
}
