/*
 * Binds a layout with the same two required children as the landscape binding,
 * interactive_container and live_player_view, under a ConstraintLayout root. The inflate overloads
 * build the hierarchy and pass it to bind. bind checks the children in that order and constructs
 * the binding only when both exist. If either is absent, it throws NullPointerException naming the
 * first missing id, and no binding is produced.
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

public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerOverlayView livePlayerView;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentVirtualSessionPortraitBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The optional addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the throw, carrying the id that failed in id.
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

      // The ConstraintLayout cast runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new FragmentVirtualSessionPortraitBinding((ConstraintLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    // Converts the failing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
