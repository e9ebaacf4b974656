/*
 * Gives typed, final access to the five child views of the carousel page layout, so callers skip
 * repeated view lookups. Both inflate methods end in bind, which resolves each child ID in a fixed
 * order and calls the private constructor only after all of them are found. A binding therefore
 * never holds a null view, and its fields never change afterwards.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

public final class FragmentCarouselPageBinding {

    private final LinearLayout rootView;

    public final TextView captionBottom;

    public final TextView captionGolden;

    public final TextView captionTop;

    public final ImageView image;

    public final TextView title;

    /**
     * Returns the same object as getRootView, typed as a plain View for callers that need no
     * LinearLayout methods.
     */
    public final View getRoot() {
        return getRootView();
    }

    private FragmentCarouselPageBinding(
            LinearLayout rootView,
            TextView captionBottom,
            TextView captionGolden,
            TextView captionTop,
            ImageView image,
            TextView title
    ) {
        this.rootView = rootView;
        this.captionBottom = captionBottom;
        this.captionGolden = captionGolden;
        this.captionTop = captionTop;
        this.image = image;
        this.title = title;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater) {
        // With no parent, attachToParent must stay false, because the attaching branch calls
        // addView on the parent directly.
        return inflate(inflater, null, false);
    }

    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own top view
        // rather than the parent, which bind needs; attaching, when requested, is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_carousel_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentCarouselPageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.caption_bottom;
            TextView captionBottom = ViewBindings.findChildViewById(rootView, id);
            if (captionBottom == null) {
                break missingId;
            }

            id = R.id.caption_golden;
            TextView captionGolden = ViewBindings.findChildViewById(rootView, id);
            if (captionGolden == null) {
                break missingId;
            }

            id = R.id.caption_top;
            TextView captionTop = ViewBindings.findChildViewById(rootView, id);
            if (captionTop == null) {
                break missingId;
            }

            // The image and title IDs are taken from another package's R class rather than the
            // app's own, so the layout must use exactly those IDs.
            id = com.pspdfkit.R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.pspdfkit.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden, captionTop, image, title);
        }
        // After a break, id still holds the ID whose lookup failed, for example caption_top when
        // the first two captions were found, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
