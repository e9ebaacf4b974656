package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowEmptyBinding {

    private final LinearLayout rootView;

    public final View viewEmpty;

    private RowEmptyBinding(LinearLayout rootView, View viewEmpty) {
        this.rootView = rootView;
        this.viewEmpty = viewEmpty;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEmptyBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624366, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowEmptyBinding bind(View rootView) {
        // With a single lookup, id always holds the view_empty ID when control reaches the throw.
        int id;
        missingId: {
            id = R.id.view_empty;
            // Typed as plain View, so any view type with this ID is accepted.
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty != null) {
                // The root cast throws ClassCastException rather than the missing-view error if
                // the root is not a LinearLayout.
                return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
