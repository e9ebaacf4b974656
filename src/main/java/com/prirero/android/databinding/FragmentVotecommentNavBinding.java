/*
 * Binds a layout whose LinearLayout root holds two required FrameLayouts, comment and vote.
 * fragmentVotecommentNav is not looked up; it is the root itself. inflate builds the hierarchy and
 * calls bind. bind checks comment, casts the root, checks vote, and then constructs the binding. A
 * missing child ends the call with a NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentNavBinding {
  @NonNull
  public final FrameLayout comment;

  @NonNull
  public final LinearLayout fragmentVotecommentNav;

  @NonNull
  public final FrameLayout vote;

  @NonNull
  private final LinearLayout rootView;

  private FragmentVotecommentNavBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout comment,
      @NonNull LinearLayout fragmentVotecommentNav, @NonNull FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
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
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters; addView attaches the root when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(2131624153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment;
      FrameLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a root that is not a LinearLayout
      // throws ClassCastException before vote is looked up. The field and rootView then refer to
      // the same object.
      LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

      id = R.id.vote;
      FrameLayout vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // rootView and fragmentVotecommentNav receive the same instance, so either can be used to
      // reach the root.
      return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
          fragmentVotecommentNav, vote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
