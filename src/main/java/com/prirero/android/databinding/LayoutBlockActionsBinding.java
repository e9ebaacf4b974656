/*
 * Gives typed access to an action row: an icon and a label inside a RelativeLayout root. inflate
 * builds and optionally attaches the tree, then bind finds ivActionIcon and tvActionLabel. It
 * returns a binding when both exist and otherwise throws with the name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class LayoutBlockActionsBinding {
    public final ImageView ivActionIcon;
    
    private final RelativeLayout rootView;
    
    public final TextView tvActionLabel;
    
    private LayoutBlockActionsBinding(RelativeLayout rootView, ImageView ivActionIcon,
            TextView tvActionLabel) {
        this.rootView = rootView;
        this.ivActionIcon = ivActionIcon;
        this.tvActionLabel = tvActionLabel;
    }
    
    public final RelativeLayout getRoot() {
        return rootView;
    }
    
    public static LayoutBlockActionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static LayoutBlockActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false, so only addView below attaches the root. If attachToParent is true
        // with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(2131624160, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static LayoutBlockActionsBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.ivActionIcon;
            ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, R.id.ivActionIcon);
            if (ivActionIcon == null) {
                break missingId;
            }
            
            id = R.id.tvActionLabel;
            TextView tvActionLabel = ViewBindings.findChildViewById(rootView, R.id.tvActionLabel);
            if (tvActionLabel == null) {
                break missingId;
            }
            
            // The root is cast only here, after both lookups. A root that is not a RelativeLayout
            // therefore throws ClassCastException rather than the missing-view error.
            return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
        }
        // If both views are absent, only ivActionIcon is named, because the block exits at the
        // first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
