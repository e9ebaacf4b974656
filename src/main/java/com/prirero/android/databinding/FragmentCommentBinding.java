/*
 * Binds the comment form layout: a ScrollView root holding a button, an EditText, several
 * TextViews, a LinearLayout container and a SwitchCompat. The inflate methods build the tree from
 * the layout and pass it to bind. bind resolves the eight IDs in a fixed order and stops at the
 * first one that is not found, so a returned binding always has every field set. Callers read the
 * public fields directly and use getRoot or getRootView to get the ScrollView for display.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.SwitchCompat;

public final class FragmentCommentBinding {

    private final ScrollView rootView;

    public final Button buttonSendQuestion;

    public final EditText editQuestion;

    public final TextView errorMessage;

    public final TextView labelTo;

    public final TextView replier;

    public final LinearLayout replierContainer;

    public final TextView textAnonymous;

    public final SwitchCompat toggleAnonymous;

    /**
     * Delegates to getRootView, so both accessors return the same ScrollView instance.
     */
    public final View getRoot() {
        return getRootView();
    }

    private FragmentCommentBinding(
            ScrollView rootView,
            Button buttonSendQuestion,
            EditText editQuestion,
            TextView errorMessage,
            TextView labelTo,
            TextView replier,
            LinearLayout replierContainer,
            TextView textAnonymous,
            SwitchCompat toggleAnonymous
    ) {
        this.rootView = rootView;
        this.buttonSendQuestion = buttonSendQuestion;
        this.editQuestion = editQuestion;
        this.errorMessage = errorMessage;
        this.labelTo = labelTo;
        this.replier = replier;
        this.replierContainer = replierContainer;
        this.textAnonymous = textAnonymous;
        this.toggleAnonymous = toggleAnonymous;
    }

    public final ScrollView getRootView() {
        return rootView;
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comment, parent, false);
        // The caller must pass a non-null parent whenever attachToParent is true, since addView is
        // called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentCommentBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it, with
        // id still set to the ID that was not found.
        missingId: {
            id = R.id.button_send_question;
            Button buttonSendQuestion = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendQuestion == null) {
                break missingId;
            }

            id = R.id.edit_question;
            EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
            if (editQuestion == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.label_to;
            TextView labelTo = ViewBindings.findChildViewById(rootView, id);
            if (labelTo == null) {
                break missingId;
            }

            id = R.id.replier;
            TextView replier = ViewBindings.findChildViewById(rootView, id);
            if (replier == null) {
                break missingId;
            }

            id = R.id.replier_container;
            // The lookup's result is cast to the declared type, so the view under this ID must be
            // a LinearLayout or a subclass, or a ClassCastException follows.
            LinearLayout replierContainer = ViewBindings.findChildViewById(rootView, id);
            if (replierContainer == null) {
                break missingId;
            }

            id = R.id.text_anonymous;
            TextView textAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (textAnonymous == null) {
                break missingId;
            }

            id = R.id.toggle_anonymous;
            SwitchCompat toggleAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (toggleAnonymous == null) {
                break missingId;
            }

            // The inflated root must be a ScrollView for this cast to succeed; any other root type
            // throws ClassCastException here.
            return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion, errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as a NullPointerException naming the resource; a layout without
        // toggle_anonymous, for example, fails only after the first seven lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
