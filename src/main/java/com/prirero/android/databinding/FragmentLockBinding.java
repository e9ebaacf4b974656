/*
 * Binds the lock screen layout, whose root is a CoordinatorLayout, to typed references for its
 * child views, including the password field and its TextInputLayout. The inflate overloads produce
 * the tree unattached, optionally add it to the parent and then call bind. bind looks up each view
 * in a fixed order and builds the binding only when all are found. The first missing id is
 * reported by resource name in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentLockBinding {
    /**
     * Same object as fragmentLock, because bind assigns both from the root.
     */
    private final CoordinatorLayout rootView;

    public final ImageView blurredView;

    public final RelativeLayout bottomSheet;

    public final LinearLayout contentLayout;

    public final ImageView eventIcon;

    public final TextView eventName;

    /**
     * This is not a child lookup: bind sets it to the root itself, so it is present whenever the
     * root has the right type.
     */
    public final CoordinatorLayout fragmentLock;

    public final Toolbar headerLayout;

    public final TextView lockDescription;

    public final TextView lockTitle;

    public final NestedScrollView nestedScrollView;

    public final FloatingActionButton okButton;

    /**
     * passwordTextInputLayout is found by its own, separate id lookup, so bind does not check that
     * this field sits inside that layout.
     */
    public final TextInputEditText password;

    public final TextInputLayout passwordTextInputLayout;

    /**
     * Private, so only bind creates instances, and it passes only views it has already checked for
     * null.
     */
    private FragmentLockBinding(
        CoordinatorLayout rootView,
        ImageView blurredView,
        RelativeLayout bottomSheet,
        LinearLayout contentLayout,
        ImageView eventIcon,
        TextView eventName,
        CoordinatorLayout fragmentLock,
        Toolbar headerLayout,
        TextView lockDescription,
        TextView lockTitle,
        NestedScrollView nestedScrollView,
        FloatingActionButton okButton,
        TextInputEditText password,
        TextInputLayout passwordTextInputLayout
    ) {
        this.rootView = rootView;
        this.blurredView = blurredView;
        this.bottomSheet = bottomSheet;
        this.contentLayout = contentLayout;
        this.eventIcon = eventIcon;
        this.eventName = eventName;
        this.fragmentLock = fragmentLock;
        this.headerLayout = headerLayout;
        this.lockDescription = lockDescription;
        this.lockTitle = lockTitle;
        this.nestedScrollView = nestedScrollView;
        this.okButton = okButton;
        this.password = password;
        this.passwordTextInputLayout = passwordTextInputLayout;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final CoordinatorLayout getRootView() {
        return rootView;
    }

    public static FragmentLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLockBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is never passed to the inflater. The root is added by the addView below,
        // which throws NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(2131624119, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLockBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Each lookup assigns id first, so breaking out on null reports the right view. Example:
        // if the toolbar is missing, the five lookups before it succeed and the message names
        // header_layout.
        missingId: {
            id = R.id.blurred_view;
            ImageView blurredView = ViewBindings.findChildViewById(rootView, id);
            if (blurredView == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.event_icon;
            ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.event_name;
            TextView eventName = ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than a lookup, so it cannot break out. A root
            // that is not a CoordinatorLayout throws ClassCastException here, before the remaining
            // views are looked up.
            CoordinatorLayout fragmentLock = (CoordinatorLayout) rootView;

            id = R.id.header_layout;
            Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.lock_description;
            TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
            if (lockDescription == null) {
                break missingId;
            }

            id = R.id.lock_title;
            TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
            if (lockTitle == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.ok_button;
            // As with the password field, a view with this id of another class throws
            // ClassCastException instead of reaching the null check.
            FloatingActionButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The password field is found as a TextInputEditText. A view with this id of another type
            // makes the assignment throw ClassCastException rather than return null.
            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordTextInputLayout;
            TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordTextInputLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView and fragmentLock are passed as
            // the same object.
            return new FragmentLockBinding((CoordinatorLayout) rootView, blurredView,
                bottomSheet, contentLayout, eventIcon, eventName, fragmentLock, headerLayout,
                lockDescription, lockTitle, nestedScrollView, okButton, password,
                passwordTextInputLayout);
        }
        // The block exits to here only through a break, so id still holds the id of the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
