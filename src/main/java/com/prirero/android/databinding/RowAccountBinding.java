/*
 * Binds a ConstraintLayout row with an account TextView and a trash ImageView, kept as public
 * final fields. inflate inflates detached, attaches only when asked, and defers to bind, which
 * resolves account and then trash and builds the binding only when both are present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAccountBinding {
  private final ConstraintLayout rootView;

  public final TextView account;

  public final ImageView trash;

  public final View getRoot() {
    return getRootView();
  }

  private RowAccountBinding(ConstraintLayout rootView, TextView account,
      ImageView trash) {
    this.rootView = rootView;
    this.account = account;
    this.trash = trash;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * A null parent means no parent generates layout params for the root.
   */
  public static RowAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the inflated root itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(2131624350, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws with its resource name; the root must be a ConstraintLayout.
   */
  public static RowAccountBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the ConstraintLayout cast of the root happens
      // here, after the children were found.
      return new RowAccountBinding((ConstraintLayout) rootView, account, trash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
