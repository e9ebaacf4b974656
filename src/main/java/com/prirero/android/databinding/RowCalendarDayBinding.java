package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowCalendarDayBinding {

    private final RelativeLayout rootView;

    public final TextView day;
    public final RelativeLayout dayLayoutContainer;
    public final TextView dayOfWeek;
    public final View selection;

    private RowCalendarDayBinding(RelativeLayout rootView, TextView day,
            RelativeLayout dayLayoutContainer, TextView dayOfWeek, View selection) {
        this.rootView = rootView;
        this.day = day;
        this.dayLayoutContainer = dayLayoutContainer;
        this.dayOfWeek = dayOfWeek;
        this.selection = selection;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowCalendarDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowCalendarDayBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624363, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowCalendarDayBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            id = R.id.day;
            TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day != null) {
                // Not a lookup: the root itself is reused, so dayLayoutContainer and rootView
                // always refer to the same layout. This line leaves id untouched, so it cannot
                // change which ID a failure reports.
                RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;
                id = R.id.dayOfWeek;
                TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dayOfWeek != null) {
                    id = R.id.selection;
                    // Kept as a plain View, so a view of any type that has this ID satisfies the
                    // lookup.
                    View selection = ViewBindings.findChildViewById(rootView, id);
                    if (selection != null) {
                        return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer, dayOfWeek, selection);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if day and dayOfWeek are found but selection is not, id still holds the
        // selection ID, and the message names selection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
