/*
 * Binds a layout whose root is a CardView with no bound children. inflate creates the layout,
 * optionally adds it to a parent, and passes the view to bind, which null-checks it and wraps it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public final class BlockAttachmentElevatedBinding {
    private final CardView rootView;

    public final View getRoot() {
        return this.getRootLayout();
    }

    public final CardView getRootLayout() {
        return this.rootView;
    }

    private BlockAttachmentElevatedBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
        return BlockAttachmentElevatedBinding.inflate(inflater, null, false);
    }

    public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards when asked, so the card
        // itself is what bind receives.
        View view = inflater.inflate(2131623974, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return BlockAttachmentElevatedBinding.bind(view);
    }

    public static BlockAttachmentElevatedBinding bind(View view) {
        // Rejects null here; a root that is not a CardView fails at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockAttachmentElevatedBinding((CardView) view);
    }
}
