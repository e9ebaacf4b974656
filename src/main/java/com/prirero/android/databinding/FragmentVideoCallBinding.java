/*
 * Wraps a view tree rooted in a ConstraintLayout that holds a Barrier, six FloatingActionButtons,
 * a Button, a FrameLayout, a RecyclerView and an included row, whose views are wrapped by a nested
 * RowVideoCallSingleBinding. inflate hands the root to bind, which finds the children in field
 * order. For the included row, bind delegates to RowVideoCallSingleBinding.bind on the child view
 * it found. Every view is required, and the first missing id stops binding and becomes the
 * NullPointerException message. Anything thrown by the nested bind passes straight out of this
 * bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Barrier;
import android.widget.FrameLayout;

public final class FragmentVideoCallBinding {
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that places a constraint line against a group of views
   * and draws nothing itself.
   */
  public final Barrier bottomButtonsBarrier;

  /**
   * This is a nested binding, not a View, so the included row's children are reached through its
   * fields.
   */
  public final RowVideoCallSingleBinding containerPip;

  public final FloatingActionButton fabDisableCamera;

  public final FloatingActionButton fabHangUp;

  public final FloatingActionButton fabMute;

  public final FloatingActionButton fabPaxList;

  public final FloatingActionButton fabPip;

  public final FloatingActionButton fabSwitchCamera;

  public final Button openEmbed;

  public final FrameLayout userInteractions;

  public final RecyclerView videoCallRecyclerView;

  private FragmentVideoCallBinding(ConstraintLayout rootView,
      Barrier bottomButtonsBarrier, RowVideoCallSingleBinding containerPip,
      FloatingActionButton fabDisableCamera, FloatingActionButton fabHangUp,
      FloatingActionButton fabMute, FloatingActionButton fabPaxList,
      FloatingActionButton fabPip, FloatingActionButton fabSwitchCamera,
      Button openEmbed, FrameLayout userInteractions,
      RecyclerView videoCallRecyclerView) {
    this.rootView = rootView;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.containerPip = containerPip;
    this.fabDisableCamera = fabDisableCamera;
    this.fabHangUp = fabHangUp;
    this.fabMute = fabMute;
    this.fabPaxList = fabPaxList;
    this.fabPip = fabPip;
    this.fabSwitchCamera = fabSwitchCamera;
    this.openEmbed = openEmbed;
    this.userInteractions = userInteractions;
    this.videoCallRecyclerView = videoCallRecyclerView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVideoCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; with attachToParent true it is added to parent before
    // bind runs, so parent must then be non-null.
    View root = inflater.inflate(2131624147, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoCallBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_buttons_barrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.container_pip;
      // The included row is looked up as a plain View, and the null check comes before the nested
      // bind so that a missing include is reported here by its own id.
      View containerPip = ViewBindings.findChildViewById(rootView, id);
      if (containerPip == null) {
        break missingId;
      }
      // Binds the included layout on the child just found; because this happens before the
      // floating buttons are looked up, failures still surface in field order.
      RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

      // Each of the six floating action buttons is required. For example, if fab_mute is absent,
      // the message names fab_mute and the later lookups for fab_pax_list, fab_pip,
      // fab_switch_camera, open_embed, user_interactions and the recycler view are skipped.
      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_hang_up;
      FloatingActionButton fabHangUp = ViewBindings.findChildViewById(rootView, id);
      if (fabHangUp == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.fab_pax_list;
      FloatingActionButton fabPaxList = ViewBindings.findChildViewById(rootView, id);
      if (fabPaxList == null) {
        break missingId;
      }

      id = R.id.fab_pip;
      FloatingActionButton fabPip = ViewBindings.findChildViewById(rootView, id);
      if (fabPip == null) {
        break missingId;
      }

      id = R.id.fab_switch_camera;
      FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.open_embed;
      Button openEmbed = ViewBindings.findChildViewById(rootView, id);
      if (openEmbed == null) {
        break missingId;
      }

      id = R.id.user_interactions;
      FrameLayout userInteractions = ViewBindings.findChildViewById(rootView, id);
      if (userInteractions == null) {
        break missingId;
      }

      id = R.id.video_call_recycler_view;
      RecyclerView videoCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRecyclerView == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout type; otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new FragmentVideoCallBinding((ConstraintLayout) rootView, bottomButtonsBarrier,
          binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
          fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
