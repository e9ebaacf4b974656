/*
 * Inflates a card-style topic layout and wraps its root, typed as CardView. Both inflate overloads
 * end in bind, which only checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Binding for a layout whose only bound view is its CardView root; no child views are looked
 * up.
 */
public final class BlockFeedTopicElevatedBinding {
    private final CardView rootView;

    public View getRoot() {
        return getRootView();
    }

    private BlockFeedTopicElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    /**
     * With no parent the card has no container layout params and is left detached.
     */
    public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623984, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockFeedTopicElevatedBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView. A non-null root of
        // another class throws ClassCastException from the cast.
        if (rootView != null) {
            return new BlockFeedTopicElevatedBinding((CardView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
