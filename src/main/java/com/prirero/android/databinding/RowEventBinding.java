package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

public final class RowEventBinding {

    private final RelativeLayout rootView;

    public final TextView eventDates;
    public final ImageView eventIcon;
    public final TextView eventLocation;
    public final TextView eventUsername;
    public final LinearLayout llEventDates;
    public final LinearLayout llEventLocation;
    public final View notInstalledOverlay;
    public final TextView title;

    private RowEventBinding(RelativeLayout rootView, TextView eventDates, ImageView eventIcon,
            TextView eventLocation, TextView eventUsername, LinearLayout llEventDates,
            LinearLayout llEventLocation, View notInstalledOverlay, TextView title) {
        this.rootView = rootView;
        this.eventDates = eventDates;
        this.eventIcon = eventIcon;
        this.eventLocation = eventLocation;
        this.eventUsername = eventUsername;
        this.llEventDates = llEventDates;
        this.llEventLocation = llEventLocation;
        this.notInstalledOverlay = notInstalledOverlay;
        this.title = title;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowEventBinding inflate(LayoutInflater inflater) {
        // Short form with no parent: the row gets no container layout params and is not added
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static RowEventBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Adding the row is done by hand on
        // request, so attachToParent true with a null parent fails in addView.
        View view = inflater.inflate(2131624367, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowEventBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            // Lookup order is eventDates, eventIcon, eventLocation, eventUsername, llEventDates,
            // llEventLocation, notInstalledOverlay, title. This order decides which ID is reported
            // when several views are missing.
            id = R.id.eventDates;
            TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventDates != null) {
                id = R.id.eventIcon;
                ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (eventIcon != null) {
                    id = R.id.eventLocation;
                    TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (eventLocation != null) {
                        id = R.id.eventUsername;
                        TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (eventUsername != null) {
                            id = R.id.llEventDates;
                            // The two LinearLayout casts throw ClassCastException if a view with
                            // these IDs is of another type; such a view is not counted as missing.
                            LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llEventDates != null) {
                                id = R.id.llEventLocation;
                                LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llEventLocation != null) {
                                    id = R.id.notInstalledOverlay;
                                    // The overlay is kept as a plain View, so any view type with
                                    // this ID passes.
                                    View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
                                    if (notInstalledOverlay != null) {
                                        id = com.pspdfkit.R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // The root must be an RelativeLayout or the cast
                                            // throws.
                                            return new RowEventBinding((RelativeLayout) rootView, eventDates, eventIcon, eventLocation, eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if every view up to llEventDates is found but llEventLocation is not, id holds
        // the llEventLocation ID. The overlay and title are never looked up, and the message names
        // llEventLocation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
