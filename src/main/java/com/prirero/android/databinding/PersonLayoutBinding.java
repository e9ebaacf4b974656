/*
 * Binds a ConstraintLayout-rooted row layout of an avatar image, a description text, a divider
 * view, a name text and an overflow image, keeping each as a public final field. inflate inflates
 * detached, optionally attaches to the given parent, then defers to bind. bind performs five id
 * lookups in field order and either constructs the binding or throws NullPointerException naming
 * the first missing id.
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

public final class PersonLayoutBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView description;

  /**
   * Declared as plain View, so bind casts nothing for it and any view type under that id is
   * accepted.
   */
  public final View divider;

  public final TextView name;

  public final ImageView overflow;

  public final View getRoot() {
    return getRootView();
  }

  private PersonLayoutBinding(ConstraintLayout rootView, ImageView avatar,
      TextView description, View divider, TextView name,
      ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static PersonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent decides the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(2131624228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in the order avatar, description, divider, name, overflow. For example, with
   * avatar and description present but no divider, id holds R.id.divider when the block is left,
   * and name and overflow are never searched.
   */
  public static PersonLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new PersonLayoutBinding((ConstraintLayout) rootView, avatar, description, divider, name,
          overflow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
