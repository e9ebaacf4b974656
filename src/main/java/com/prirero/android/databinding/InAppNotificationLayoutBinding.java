/*
 * Gives typed access to the views of the in-app notification layout. Its root LinearLayout is also
 * exposed as inAppNotificationBottomSheet. inflate creates the tree, optionally attaches it, and
 * passes it to bind; bind can also be called on a tree that already exists. bind looks up the four
 * child views in a fixed order and returns a binding only when all are present; otherwise it
 * throws, naming the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationLayoutBinding {
    public final LinearLayout inAppNotificationBottomSheet;

    public final RelativeLayout inAppNotificationContainer;

    public final ImageView inAppNotificationImage;

    public final TextView inAppNotificationSubtitle;

    public final TextView inAppNotificationTitle;

    private final LinearLayout rootView;

    private InAppNotificationLayoutBinding(LinearLayout rootView,
            LinearLayout inAppNotificationBottomSheet,
            RelativeLayout inAppNotificationContainer, ImageView inAppNotificationImage,
            TextView inAppNotificationSubtitle, TextView inAppNotificationTitle) {
        this.rootView = rootView;
        this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
        this.inAppNotificationContainer = inAppNotificationContainer;
        this.inAppNotificationImage = inAppNotificationImage;
        this.inAppNotificationSubtitle = inAppNotificationSubtitle;
        this.inAppNotificationTitle = inAppNotificationTitle;
    }

    public final View getRoot() {
        return rootView;
    }

    public static InAppNotificationLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InAppNotificationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent but attach false, so the parent can supply layout
        // parameters while addView handles attaching. The one-argument inflate passes a null
        // parent. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(2131624158, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InAppNotificationLayoutBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when child views are also missing.
            LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

            id = R.id.inAppNotificationContainer;
            RelativeLayout inAppNotificationContainer = ViewBindings.findChildViewById(rootView, R.id.inAppNotificationContainer);
            // The first null ends the block. For example, if both title and image are missing, the
            // error names only inAppNotificationImage, the earlier lookup.
            if (inAppNotificationContainer == null) {
                break missingId;
            }

            id = R.id.inAppNotificationImage;
            ImageView inAppNotificationImage = ViewBindings.findChildViewById(rootView, R.id.inAppNotificationImage);
            if (inAppNotificationImage == null) {
                break missingId;
            }

            id = R.id.inAppNotificationSubtitle;
            TextView inAppNotificationSubtitle = ViewBindings.findChildViewById(rootView, R.id.inAppNotificationSubtitle);
            if (inAppNotificationSubtitle == null) {
                break missingId;
            }

            id = R.id.inAppNotificationTitle;
            TextView inAppNotificationTitle = ViewBindings.findChildViewById(rootView, R.id.inAppNotificationTitle);
            if (inAppNotificationTitle == null) {
                break missingId;
            }

            return new InAppNotificationLayoutBinding((LinearLayout) rootView, inAppNotificationBottomSheet,
                    inAppNotificationContainer, inAppNotificationImage, inAppNotificationSubtitle,
                    inAppNotificationTitle);
        }
        // getResourceName gives the failed id's full name in package:type/entry form, so the
        // message names the exact view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
