/*
 * Binds a two-line text row: arrow image, subtitle and title under a RelativeLayout root. inflate
 * creates the tree and always routes it through bind, which confirms all three children exist and
 * either returns a holder with fixed references or throws naming the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowTextDoubleBinding {
    @NonNull
    public final ImageView imageArrow;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowTextDoubleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static RowTextDoubleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow != null) {
                id = R.id.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = com.pspdfkit.R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new RowTextDoubleBinding((RelativeLayout) rootView, imageArrow, subtitle, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters from the
        // parent without attaching it; attachment happens only through addView below.
        View root = inflater.inflate(R.layout.row_text_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }
}
