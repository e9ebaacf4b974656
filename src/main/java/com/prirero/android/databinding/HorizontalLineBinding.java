/*
 * Wraps a layout whose root view is the horizontal line itself, so getRoot and horizontalLine
 * return the same view. The inflate overloads build the view and hand it to bind. Because there is
 * no child to look up, bind only rejects null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HorizontalLineBinding {
    public final View horizontalLine;
    
    private final View rootView;
    
    private HorizontalLineBinding(View rootView, View horizontalLine) {
        this.rootView = rootView;
        this.horizontalLine = horizontalLine;
    }
    
    public final View getRoot() {
        return rootView;
    }
    
    public static HorizontalLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static HorizontalLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that addView below does all the attaching. If attachToParent is true
        // and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(2131624157, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static HorizontalLineBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        View view = rootView;
        return new HorizontalLineBinding(rootView, view);
    }
}
