/*
 * inflate builds the layout and passes its root to bind. bind resolves interactive_container, then
 * live_player_view, and creates the binding only when both are found. The first child that cannot
 * be found ends the call with a NullPointerException naming its id. The binding keeps only final
 * references and returns the root through both getRoot and getRootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import o.PlayerOverlayView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the landscape variant; it only needs the player and the interactive container, and
 * the root must be a ConstraintLayout.
 */
public final class FragmentVirtualSessionLandBinding {
  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerOverlayView livePlayerView;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentVirtualSessionLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interactiveContainer, @NonNull PlayerOverlayView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through addView below, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(2131624149, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the labeled block; id still holds that child's id, so the
    // message names it.
    missingId: {
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerOverlayView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type can fail.
      return new FragmentVirtualSessionLandBinding((ConstraintLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
