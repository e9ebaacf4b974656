/*
 * Binds a LinearLayout-rooted recipient row made of an ImageButton and a TextView, both exposed as
 * public final fields. inflate always produces the root without attaching it, adds it to parent
 * when attachToParent is true, and then calls bind. bind resolves the delete button before the
 * name and throws NullPointerException for whichever is first absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RemovableMessageRecipientBinding {
  private final LinearLayout rootView;

  public final ImageButton deleteButton;

  public final TextView recipientName;

  public final View getRoot() {
    return getRootView();
  }

  private RemovableMessageRecipientBinding(LinearLayout rootView,
      ImageButton deleteButton, TextView recipientName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.recipientName = recipientName;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624348, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemovableMessageRecipientBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      return new RemovableMessageRecipientBinding((LinearLayout) rootView, deleteButton,
          recipientName);
    }
    // For example, a row lacking only recipient_name leaves id at R.id.recipient_name, so the
    // message ends in :id/recipient_name even though the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
