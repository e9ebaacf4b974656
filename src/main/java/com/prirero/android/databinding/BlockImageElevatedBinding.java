/*
 * Inflates the card-style image block and wraps only its CardView root. Inflate builds the view
 * and passes it to bind, which does no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Binding whose only view is the CardView root; there are no child lookups to fail.
 */
public final class BlockImageElevatedBinding {
    private final CardView rootView;

    public View getRoot() {
        return getRootView();
    }

    private BlockImageElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    public static BlockImageElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; with attachToParent true it must be non-null for
     * addView.
     */
    public static BlockImageElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623988, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockImageElevatedBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView. Any non-CardView root
        // fails the cast with ClassCastException.
        if (rootView != null) {
            return new BlockImageElevatedBinding((CardView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
