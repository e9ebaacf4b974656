/*
 * Binds the attachment card layout to typed fields. inflate builds the tree and optionally adds it
 * to a parent, then bind looks up the icon, text container, description and title in that order. A
 * binding is returned only when all four are found; otherwise bind throws, naming the first one
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.cardview.widget.CardView;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the attachment card; the root CardView is exposed both through getRoot and
 * as wrappingLayout.
 */
public final class LayoutAttachmentBinding {
    public final ImageView ivIcon;
    
    public final LinearLayout textContainer;
    
    public final TextView tvDescription;
    
    public final TextView tvTitle;
    
    private final CardView rootView;
    
    public final CardView wrappingLayout;
    
    private LayoutAttachmentBinding(CardView rootView, ImageView ivIcon,
            LinearLayout textContainer, TextView tvDescription, TextView tvTitle,
            CardView wrappingLayout) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.textContainer = textContainer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.wrappingLayout = wrappingLayout;
    }
    
    public final CardView getRoot() {
        return rootView;
    }
    
    public static LayoutAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static LayoutAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here, so the inflater only uses parent for layout parameters. Attaching
        // is done by addView below, which throws NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(2131624159, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static LayoutAttachmentBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.ivIcon;
            // findChildViewById returns null when the id is not found under rootView, which is how
            // each missing view is detected.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (ivIcon == null) {
                break missingId;
            }
            
            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.textContainer);
            if (textContainer == null) {
                break missingId;
            }
            
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription == null) {
                break missingId;
            }
            
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }
            
            // The root is cast only after all four lookups succeed, so a missing child is reported
            // before a wrong root type could throw ClassCastException.
            CardView wrappingLayout = (CardView) rootView;
            
            return new LayoutAttachmentBinding((CardView) rootView, ivIcon, textContainer, tvDescription, tvTitle,
                    wrappingLayout);
        }
        // The value left in id is the lookup that failed. For example, if tvDescription is absent
        // the message names it, and tvTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
