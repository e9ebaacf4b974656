/*
 * Binds the empty-state placeholder layout. inflate builds the tree, attaches it with addView on
 * request, and passes it to bind. bind looks up the button, description, image and title in that
 * order, casting the root in between. It returns a binding only when all four children exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the empty-state placeholder; the root ConstraintLayout is exposed both through
 * getRoot and as noDataCL.
 */
public final class NoDataPlaceholderBinding {
    public final MaterialButton noDataButton;
    
    public final ConstraintLayout noDataCL;
    
    public final TextView noDataDescription;
    
    public final ImageView noDataImg;
    
    public final TextView noDataTitle;
    
    private final ConstraintLayout rootView;
    
    private NoDataPlaceholderBinding(ConstraintLayout rootView, MaterialButton noDataButton,
            ConstraintLayout noDataCL, TextView noDataDescription, ImageView noDataImg,
            TextView noDataTitle) {
        this.rootView = rootView;
        this.noDataButton = noDataButton;
        this.noDataCL = noDataCL;
        this.noDataDescription = noDataDescription;
        this.noDataImg = noDataImg;
        this.noDataTitle = noDataTitle;
    }
    
    public final ConstraintLayout getRoot() {
        return rootView;
    }
    
    public static NoDataPlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static NoDataPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach false leaves attaching to addView below, and the parent, when given, only
        // supplies layout parameters. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(2131624208, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static NoDataPlaceholderBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            // Most resource ids here use snake case while the fields use camel case, so a field
            // name cannot be searched for directly in the layout. noDataImg is the one id that
            // matches its field.
            id = R.id.no_data_button;
            MaterialButton noDataButton = ViewBindings.findChildViewById(rootView, R.id.no_data_button);
            if (noDataButton == null) {
                break missingId;
            }
            
            // This cast sits between lookups. A missing button is reported first, but a root that
            // is not a ConstraintLayout throws ClassCastException before description, image and
            // title are checked.
            ConstraintLayout noDataCL = (ConstraintLayout) rootView;
            
            id = R.id.no_data_description;
            TextView noDataDescription = ViewBindings.findChildViewById(rootView, R.id.no_data_description);
            if (noDataDescription == null) {
                break missingId;
            }
            
            id = R.id.noDataImg;
            ImageView noDataImg = ViewBindings.findChildViewById(rootView, R.id.noDataImg);
            if (noDataImg == null) {
                break missingId;
            }
            
            id = R.id.no_data_title;
            TextView noDataTitle = ViewBindings.findChildViewById(rootView, R.id.no_data_title);
            if (noDataTitle == null) {
                break missingId;
            }
            
            return new NoDataPlaceholderBinding((ConstraintLayout) rootView, noDataButton, noDataCL, noDataDescription,
                    noDataImg, noDataTitle);
        }
        // For example, with the button present and the title absent, id ends as R.id.no_data_title
        // and the message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
