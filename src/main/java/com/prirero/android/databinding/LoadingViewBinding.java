/*
 * Wraps the loading layout, a LinearLayout root holding one ProgressBar. inflate creates and
 * optionally attaches the tree, then bind finds the progress view and returns the binding. If the
 * view is absent, bind throws, naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class LoadingViewBinding {
    private final LinearLayout rootView;
    
    public final ProgressBar progress;
    
    private LoadingViewBinding(LinearLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }
    
    public final LinearLayout getRoot() {
        return rootView;
    }
    
    public static LoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false, so addView below is the only attach. If attachToParent is true with
        // a null parent, addView throws NullPointerException.
        View root = inflater.inflate(2131624162, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static LoadingViewBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }
            
            // The root is cast after the lookup, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new LoadingViewBinding((LinearLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
