/*
 * Binds a text row with an arrow image and a title under a RelativeLayout root. inflate builds the
 * view tree and passes it to bind, which finds both children and stores them in final fields or
 * throws naming the missing one.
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

public final class RowTextBinding {
    @NonNull
    public final ImageView imageArrow;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private RowTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    @NonNull
    public static RowTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow != null) {
                id = com.pspdfkit.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The RelativeLayout cast runs only after both children are found, so a
                    // missing child is reported before a wrong root type.
                    return new RowTextBinding((RelativeLayout) rootView, imageArrow, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; addView attaches on request, and a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.row_text, parent, false);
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
