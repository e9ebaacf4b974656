/*
 * Binds the e-mail activation form: a ScrollView root holding a button, a TextInputLayout with its
 * TextInputEditText, description and notice TextViews, a progress bar and two LinearLayout
 * containers. Either inflate method builds the tree and passes it to bind. bind resolves the eight
 * IDs one after another and throws on the first one not found, so a returned binding has every
 * field non-null. The root must be a ScrollView, or the final cast fails.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEmailActivationBinding {

    private final ScrollView rootView;

    public final Button button;

    /**
     * This is the input field itself, found under its own ID; emailTextInput holds the
     * TextInputLayout wrapper separately.
     */
    public final TextInputEditText emailEditText;

    public final TextView emailInputDescription;

    public final TextInputLayout emailTextInput;

    public final LinearLayout formContainer;

    /**
     * Only a TextView is required here; the binding does not set or parse any of its text.
     */
    public final TextView noticesHtml;

    public final ProgressBar progressBar;

    public final LinearLayout prireRoPolicyContainer;

    /**
     * Returns the ScrollView from getRootView, typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    private FragmentEmailActivationBinding(
            ScrollView rootView,
            Button button,
            TextInputEditText emailEditText,
            TextView emailInputDescription,
            TextInputLayout emailTextInput,
            LinearLayout formContainer,
            TextView noticesHtml,
            ProgressBar progressBar,
            LinearLayout prireRoPolicyContainer
    ) {
        this.rootView = rootView;
        this.button = button;
        this.emailEditText = emailEditText;
        this.emailInputDescription = emailInputDescription;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
    }

    public final ScrollView getRootView() {
        return rootView;
    }

    public static FragmentEmailActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root, which bind needs; any attaching
        // is done by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_email_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentEmailActivationBinding bind(View rootView) {
        int id;
        missingId: {
            // The ID is simply button, the same ID the landing binding looks up, so each layout
            // must define it for its own binding.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailInputDescription;
            TextView emailInputDescription = ViewBindings.findChildViewById(rootView, id);
            if (emailInputDescription == null) {
                break missingId;
            }

            id = R.id.emailTextInput;
            // The lookup returns the TextInputLayout wrapper under its own ID, separate from the
            // TextInputEditText found above. Both IDs must be present in the layout.
            TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
            if (emailTextInput == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            // Declared as ProgressBar, so the view under this ID must be a ProgressBar or a
            // subclass of it.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.prireRoPolicyContainer;
            // The last lookup; when it fails, the earlier seven have all succeeded and the message
            // names prireRoPolicyContainer.
            LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
            if (prireRoPolicyContainer == null) {
                break missingId;
            }

            // Every lookup succeeded; this cast still throws ClassCastException if the root is not
            // a ScrollView.
            return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText, emailInputDescription, emailTextInput, formContainer, noticesHtml, progressBar, prireRoPolicyContainer);
        }
        // id still holds the ID that was not found, and getResourceName gives its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
