/*
 * Binds the activation list page layout: a ScrollView root holding a LinearLayout used as the list
 * button, plus description and title TextViews. inflate hands its root to bind, which resolves
 * each child by id and fails with the first missing id's name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationListPageBinding {
  private final ScrollView rootView;

  public final LinearLayout activationListButton;

  public final TextView descriptionTextView;

  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentActivationListPageBinding(ScrollView rootView, LinearLayout activationListButton,
      TextView descriptionTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.activationListButton = activationListButton;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * getRoot and getTypedRoot return the same ScrollView, once as a View and once as a ScrollView.
   */
  public final View getRoot() {
    return getTypedRoot();
  }

  public final ScrollView getTypedRoot() {
    return rootView;
  }

  public static FragmentActivationListPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view manually, so bind gets the layout root. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131624078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, and id always holds the one being checked, so the error
   * names the first absent view. The root must be a ScrollView.
   */
  public static FragmentActivationListPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.activationListButton;
      LinearLayout activationListButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activationListButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentActivationListPageBinding((ScrollView) rootView, activationListButton,
          descriptionTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
