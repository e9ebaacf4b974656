/*
 * Binds a layout whose only required child is live_player_view. inflate builds the hierarchy
 * without attaching it, adds it to parent only when asked, and then calls bind. bind either
 * returns a binding holding the player and the root, or throws naming the missing id. No other
 * state is held.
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

public final class FragmentVirtualSessionPipBinding {
  @NonNull
  public final PlayerOverlayView livePlayerView;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentVirtualSessionPipBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerOverlayView livePlayerView) {
    this.rootView = rootView;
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
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, and the root is added before bind checks it.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only live_player_view is required; the cast of rootView assumes the layout root is a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw after the block can name it if the lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.live_player_view;
      PlayerOverlayView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      return new FragmentVirtualSessionPipBinding((ConstraintLayout) rootView, livePlayerView);
    }
    // Reached only through the break, when live_player_view is not found; the id is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
