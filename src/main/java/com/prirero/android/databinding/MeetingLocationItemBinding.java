package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to a meeting location card; the root CardView is exposed both through getRoot
 * and as locationCardView.
 */
public final class MeetingLocationItemBinding {
    public final TextView locationCapacityTv;
    
    public final CardView locationCardView;
    
    public final TextView locationDetailsTv;
    
    public final TextView locationNameTv;
    
    private final CardView rootView;
    
    private MeetingLocationItemBinding(CardView rootView, TextView locationCapacityTv,
            CardView locationCardView, TextView locationDetailsTv,
            TextView locationNameTv) {
        this.rootView = rootView;
        this.locationCapacityTv = locationCapacityTv;
        this.locationCardView = locationCardView;
        this.locationDetailsTv = locationDetailsTv;
        this.locationNameTv = locationNameTv;
    }
    
    public final CardView getRoot() {
        return rootView;
    }
    
    public static MeetingLocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static MeetingLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; attaching to a null parent
        // throws.
        View root = inflater.inflate(2131624177, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static MeetingLocationItemBinding bind(View rootView) {
        // id holds the view looked up last, used in the error message when it is missing.
        int id;
        missingId: {
            id = R.id.locationCapacityTv;
            // id is set before each lookup so the message below names the first view found
            // missing.
            TextView locationCapacityTv = ViewBindings.findChildViewById(rootView, R.id.locationCapacityTv);
            if (locationCapacityTv == null) {
                break missingId;
            }
            
            // The root is cast between lookups, so a root that is not a CardView throws
            // ClassCastException before details and name are checked, while a missing capacity
            // view is still reported first.
            CardView locationCardView = (CardView) rootView;
            
            id = R.id.locationDetailsTv;
            TextView locationDetailsTv = ViewBindings.findChildViewById(rootView, R.id.locationDetailsTv);
            if (locationDetailsTv == null) {
                break missingId;
            }
            
            id = R.id.locationNameTv;
            TextView locationNameTv = ViewBindings.findChildViewById(rootView, R.id.locationNameTv);
            if (locationNameTv == null) {
                break missingId;
            }
            
            // locationCardView and rootView are the same object.
            return new MeetingLocationItemBinding((CardView) rootView, locationCapacityTv, locationCardView,
                    locationDetailsTv, locationNameTv);
        }
        // Only reached through break, so id names the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
