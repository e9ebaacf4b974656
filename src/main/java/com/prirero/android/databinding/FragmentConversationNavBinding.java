/*
 * Binds the conversation screen layout, holding an ActionEditText, a button container, a
 * RecyclerView, a Space and an AppCompat Toolbar. Callers either inflate the layout through one of
 * the inflate methods or bind a tree inflated elsewhere; both paths go through bind. bind checks
 * the five IDs one after another and builds the binding only when all of them resolve, so no
 * public field is ever null. The binding only looks views up and sets none of their properties.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import o.ActionEditText;
import android.widget.Space;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the conversation screen. The root is a ConstraintLayout, so the layout's top
 * element must be that type for the cast in bind to succeed.
 */
public final class FragmentConversationNavBinding {

    private final ConstraintLayout rootView;

    /**
     * The type comes from package o; the view under this ID must be that class or a subclass for
     * the typed lookup to succeed.
     */
    public final ActionEditText actionEditText;

    public final LinearLayout buttonContainer;

    /**
     * bind sets no adapter or layout manager on this list; callers have to configure it after
     * binding.
     */
    public final RecyclerView list;

    public final Space marginSpacer;

    /**
     * This is the AndroidX AppCompat Toolbar, not the framework Toolbar, so the layout must
     * declare the AppCompat class under this ID.
     */
    public final Toolbar toolbar;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentConversationNavBinding(
            ConstraintLayout rootView,
            ActionEditText actionEditText,
            LinearLayout buttonContainer,
            RecyclerView list,
            Space marginSpacer,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.actionEditText = actionEditText;
        this.buttonContainer = buttonContainer;
        this.list = list;
        this.marginSpacer = marginSpacer;
        this.toolbar = toolbar;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static FragmentConversationNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConversationNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attach is false; attaching happens
        // afterwards only if the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentConversationNavBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_edit_text;
            // The first lookup; if it fails, id keeps this value and the exception names
            // action_edit_text.
            ActionEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
            if (actionEditText == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Space has no drawing of its own, but it is still a required view, and bind fails if
            // the ID is absent.
            id = R.id.marginSpacer;
            Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
            return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText, buttonContainer, list, marginSpacer, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
