/*
 * Binds the landing page layout, whose root is a ScrollView, to typed references for its thirteen
 * child views. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws with the resource name of the first
 * missing id. All fields are final, so a binding reflects one view tree and must be rebuilt for a
 * new one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLandingPageBinding {
    /**
     * Root of the inflated tree. It is private and exposed only through getRoot and getRootView.
     */
    private final ScrollView rootView;

    public final LinearLayout activationListFooter;

    public final ImageView backgroundImage;

    public final Button button;

    public final TextView centerFooter;

    public final ImageView defaultAppImage;

    public final TextView descriptionTextView;

    public final TextView leftFooter;

    public final ProgressBar progressBar;

    public final TextView rightFooter;

    public final ImageView scanIconImage;

    public final TextView titleTextView;

    public final TextView universalDescriptionTextView;

    public final ImageView universalImage;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field of a
     * constructed binding is null.
     */
    private FragmentLandingPageBinding(
        ScrollView rootView,
        LinearLayout activationListFooter,
        ImageView backgroundImage,
        Button button,
        TextView centerFooter,
        ImageView defaultAppImage,
        TextView descriptionTextView,
        TextView leftFooter,
        ProgressBar progressBar,
        TextView rightFooter,
        ImageView scanIconImage,
        TextView titleTextView,
        TextView universalDescriptionTextView,
        ImageView universalImage
    ) {
        this.rootView = rootView;
        this.activationListFooter = activationListFooter;
        this.backgroundImage = backgroundImage;
        this.button = button;
        this.centerFooter = centerFooter;
        this.defaultAppImage = defaultAppImage;
        this.descriptionTextView = descriptionTextView;
        this.leftFooter = leftFooter;
        this.progressBar = progressBar;
        this.rightFooter = rightFooter;
        this.scanIconImage = scanIconImage;
        this.titleTextView = titleTextView;
        this.universalDescriptionTextView = universalDescriptionTextView;
        this.universalImage = universalImage;
    }

    /**
     * Returns the same ScrollView as getRootView, typed as a plain View.
     */
    public final View getRoot() {
        return getRootView();
    }

    public final ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so no parent is available to resolve the
     * root's layout parameters.
     */
    public static FragmentLandingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLandingPageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. The parent is still passed so the root gets layout parameters for it, and
        // attaching, if asked, is done by the addView below.
        View root = inflater.inflate(2131624114, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception is thrown while the
        // root is already in the parent.
        return bind(root);
    }

    /**
     * Never returns null: callers get either a complete binding or a NullPointerException naming
     * the missing view.
     */
    public static FragmentLandingPageBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Each step stores the id before looking it up, so when a lookup returns null and breaks
        // out, id still names that view. Example: if backgroundImage is absent,
        // activationListFooter is found, id is R.id.backgroundImage at the break, and the later
        // views are never looked up.
        missingId: {
            id = R.id.activationListFooter;
            LinearLayout activationListFooter = ViewBindings.findChildViewById(rootView, id);
            if (activationListFooter == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.center_footer;
            TextView centerFooter = ViewBindings.findChildViewById(rootView, id);
            if (centerFooter == null) {
                break missingId;
            }

            id = R.id.defaultAppImage;
            ImageView defaultAppImage = ViewBindings.findChildViewById(rootView, id);
            if (defaultAppImage == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.left_footer;
            TextView leftFooter = ViewBindings.findChildViewById(rootView, id);
            if (leftFooter == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.right_footer;
            TextView rightFooter = ViewBindings.findChildViewById(rootView, id);
            if (rightFooter == null) {
                break missingId;
            }

            id = R.id.scanIconImage;
            ImageView scanIconImage = ViewBindings.findChildViewById(rootView, id);
            if (scanIconImage == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.universalDescriptionTextView;
            TextView universalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (universalDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.universalImage;
            ImageView universalImage = ViewBindings.findChildViewById(rootView, id);
            if (universalImage == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a ScrollView, and that check comes after the children were found.
            return new FragmentLandingPageBinding((ScrollView) rootView, activationListFooter,
                backgroundImage, button, centerFooter, defaultAppImage, descriptionTextView,
                leftFooter, progressBar, rightFooter, scanIconImage, titleTextView,
                universalDescriptionTextView, universalImage);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message. It
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
