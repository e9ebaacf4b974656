/*
 * Binds the conversation details layout: a ScrollView root with two PrireRoEditText fields, two
 * plain divider views, a button, two TextViews and a LinearLayout container. Either inflate method
 * builds the tree and passes it to bind, which looks up each of the eight IDs in order and throws
 * on the first one that is missing. Only when every lookup succeeds does bind cast the root and
 * call the private constructor, so each public field of a returned binding is non-null and fixed
 * for its lifetime.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.android.ui.views.PrireRoEditText;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import android.widget.Button;

public final class FragmentConversationDetailsNavBinding {

    private final ScrollView rootView;

    public final PrireRoEditText addParticipant;

    /**
     * Typed only as View, so any kind of view under this ID satisfies the lookup; the same holds
     * for div2.
     */
    public final View div1;

    public final View div2;

    public final Button leave;

    public final TextView membersCount;

    public final TextView membersLabel;

    public final LinearLayout participantsContainer;

    public final PrireRoEditText rename;

    /**
     * Same instance as getRootView, returned as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    private FragmentConversationDetailsNavBinding(
            ScrollView rootView,
            com.prirero.android.ui.views.PrireRoEditText addParticipant,
            View div1,
            View div2,
            Button leave,
            TextView membersCount,
            TextView membersLabel,
            LinearLayout participantsContainer,
            com.prirero.android.ui.views.PrireRoEditText rename
    ) {
        this.rootView = rootView;
        this.addParticipant = addParticipant;
        this.div1 = div1;
        this.div2 = div2;
        this.leave = leave;
        this.membersCount = membersCount;
        this.membersLabel = membersLabel;
        this.participantsContainer = participantsContainer;
        this.rename = rename;
    }

    public final ScrollView getRootView() {
        return rootView;
    }

    public static FragmentConversationDetailsNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConversationDetailsNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so the inflater returns the layout root itself; the parent, if
        // any, only supplies layout parameters during inflation.
        View root = inflater.inflate(R.layout.fragment_conversation_details_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentConversationDetailsNavBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.addParticipant;
            // Both this field and rename use the project's PrireRoEditText, so the layout must
            // declare that class, or a subclass, under both IDs.
            PrireRoEditText addParticipant = ViewBindings.findChildViewById(rootView, id);
            if (addParticipant == null) {
                break missingId;
            }

            id = R.id.div_1;
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div_2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.leave;
            // A Button is expected here; a plain TextView under the same ID would fail the cast on
            // assignment.
            Button leave = ViewBindings.findChildViewById(rootView, id);
            if (leave == null) {
                break missingId;
            }

            id = R.id.membersCount;
            TextView membersCount = ViewBindings.findChildViewById(rootView, id);
            if (membersCount == null) {
                break missingId;
            }

            id = R.id.membersLabel;
            TextView membersLabel = ViewBindings.findChildViewById(rootView, id);
            if (membersLabel == null) {
                break missingId;
            }

            id = R.id.participantsContainer;
            // Declared as LinearLayout, so code that adds participant rows to it gets LinearLayout
            // ordering; the binding itself adds no children.
            LinearLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
            if (participantsContainer == null) {
                break missingId;
            }

            id = R.id.rename;
            PrireRoEditText rename = ViewBindings.findChildViewById(rootView, id);
            if (rename == null) {
                break missingId;
            }

            // Requires the inflated root to be a ScrollView; otherwise this cast throws
            // ClassCastException.
            return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant, div1, div2, leave, membersCount, membersLabel, participantsContainer, rename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the last ID tried, so the message names exactly the first missing view, for
        // example membersLabel when the five lookups before it succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
