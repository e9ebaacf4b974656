/*
 * Gives typed access to a button and three texts under a LinearLayout root. inflate inflates the
 * tree, optionally attaches it and hands the root to bind. bind finds the four views in field
 * order and stops at the first missing one with a NullPointerException that names it. Otherwise it
 * builds the binding through the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginActivationLandingBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView description;

  public final TextView loginManually;

  public final TextView title;

  private FragmentAccountLoginActivationLandingBinding(LinearLayout rootView, Button button,
      TextView description, TextView loginManually, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.loginManually = loginManually;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentAccountLoginActivationLandingBinding inflate(LayoutInflater inflater) {
    // Shortcut for no parent and no attachment; the returned root stays detached and can be added
    // to a container later.
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginActivationLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById's generic return is cast to each local's type, so a view that has the id but
   * a different class throws ClassCastException, not the missing-view message.
   */
  public static FragmentAccountLoginActivationLandingBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      Button button;
      id = R.id.button;
      button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      TextView description;
      id = R.id.description;
      description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      TextView loginManually;
      id = R.id.loginManually;
      loginManually = ViewBindings.findChildViewById(rootView, R.id.loginManually);
      if (loginManually == null) {
        break missingId;
      }

      TextView title;
      id = com.pspdfkit.R.id.title;
      title = ViewBindings.findChildViewById(rootView, com.pspdfkit.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all four views were found; a root of another
      // type fails only here.
      return new FragmentAccountLoginActivationLandingBinding((LinearLayout) rootView, button,
          description, loginManually, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
