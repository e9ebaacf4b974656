package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import o.LivePlayerView;
import o.RootLayout;
import o.ViewFinder;

/**
 * Binding for the picture-in-picture variant, which holds the player view alone.
 */
public final class FragmentVirtualSessionPipBinding {
  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  private final RootLayout rootView;

  private FragmentVirtualSessionPipBinding(@NonNull RootLayout rootView,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; false returns a detached root.
   */
  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only live_player_view is required; the cast of rootView assumes the layout root is a
   * RootLayout.
   */
  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.read(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      return new FragmentVirtualSessionPipBinding((RootLayout) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
