/*
 * Binds a row layout that holds an avatar image and a name text, and gives typed access to both.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated view to bind. bind looks up each child by ID in a fixed order
 * and throws with the resource name of the first child it cannot find, so a binding that is
 * returned never holds a null view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBindings;

public final class RowAutocompleteMentionBinding {

    private final RelativeLayout rootView;

    public final RoundedImageView ivAvatar;
    public final TextView tvName;

    private RowAutocompleteMentionBinding(RelativeLayout rootView, RoundedImageView ivAvatar, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Passes a null parent, so the row gets no layout params from any container until it is added
     * somewhere.
     */
    public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowAutocompleteMentionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater give the row the parent's
        // layout params while still returning the row itself. The row is then added by hand, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(2131624360, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowAutocompleteMentionBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.tvName;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
