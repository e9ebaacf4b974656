package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pspdfkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowConversationBinding {

    private final ConstraintLayout rootView;

    public final TextView body;
    public final ConstraintLayout chatRow;
    public final Button joinVideoChat;
    public final TextView time;

    private RowConversationBinding(ConstraintLayout rootView, TextView body, ConstraintLayout chatRow,
            Button joinVideoChat, TextView time) {
        this.rootView = rootView;
        this.body = body;
        this.chatRow = chatRow;
        this.joinVideoChat = joinVideoChat;
        this.time = time;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowConversationBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params but is not attached to by the inflater, so the row is
        // added separately only when attachToParent is true.
        View view = inflater.inflate(2131624364, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowConversationBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = com.vattenfall.prirero.R.id.chat_row;
                // A nested ConstraintLayout found by ID; if the root itself carries this ID the lookup
                // can return the root.
                ConstraintLayout chatRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (chatRow != null) {
                    id = com.vattenfall.prirero.R.id.join_video_chat;
                    // The cast to Button throws ClassCastException if the view with this ID is of
                    // another type; it is not turned into the missing-view error.
                    Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (joinVideoChat != null) {
                        id = R.id.time;
                        TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (time != null) {
                            return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, joinVideoChat, time);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: with body and chatRow present but joinVideoChat absent, id holds the
        // join_video_chat ID, so time is never looked up and the message names the button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
