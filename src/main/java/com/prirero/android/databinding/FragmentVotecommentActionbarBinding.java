/*
 * Binds a small layout with a LinearLayout root and two required Buttons, qa and voting. inflate
 * builds the hierarchy, optionally attaches it, and then calls bind. bind looks up qa before
 * voting and constructs the binding only if both are present. Otherwise it throws, naming the
 * first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
  @NonNull
  public final Button qa;

  @NonNull
  public final Button voting;

  @NonNull
  private final LinearLayout rootView;

  private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
      @NonNull Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does that only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here, leaving id set to the button that was not found.
    missingId: {
      id = R.id.qa;
      Button qa = ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both buttons
      // have been found.
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
