/*
 * Wraps a navigation menu item: a RelativeLayout root with one icon ImageView. inflate builds the
 * tree, attaches it with addView on request, and passes it to bind. bind returns the binding once
 * navIcon is found and otherwise throws, naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationMenuItemBinding {
    
    public final ImageView navIcon;
    
    private final RelativeLayout rootView;
    
    private NavigationMenuItemBinding(RelativeLayout rootView, ImageView navIcon) {
        this.rootView = rootView;
        this.navIcon = navIcon;
    }
    
    public final RelativeLayout getRoot() {
        return rootView;
    }
    
    public static NavigationMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static NavigationMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With the one-argument inflate the parent is null, so the inflater has no parent to
        // derive layout parameters from.
        View root = inflater.inflate(2131624207, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static NavigationMenuItemBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.navIcon;
            ImageView navIcon = ViewBindings.findChildViewById(rootView, R.id.navIcon);
            if (navIcon == null) {
                break missingId;
            }
            
            // Because the cast comes after the lookup, a root that is not a RelativeLayout but has
            // a navIcon child throws ClassCastException.
            return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
        }
        // getResourceName turns the navIcon id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
