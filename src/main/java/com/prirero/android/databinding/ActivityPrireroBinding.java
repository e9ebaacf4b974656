/*
 * Binds the main screen layout. Its FrameLayout root also serves as activityContainer and holds a
 * FragmentContainerView, a CoordinatorLayout, a ConstraintLayout and an included watermark layout.
 * inflate passes the inflated root to bind, which looks up four children in a fixed order. The
 * watermark view is handed to WatermarkBinding.bind, so it is held as a nested binding. The first
 * id not found is reported in a NullPointerException, and the private constructor runs only when
 * every lookup succeeds.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.vattenfall.prirero.R;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrireroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * Nested binding, built by WatermarkBinding.bind from the view found under R.id.watermark.
   */
  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(2131623965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that is missing.
    int id;
    missingId: {
      // The root itself is activityContainer. This cast runs before any lookup, so a root that is
      // not a FrameLayout throws ClassCastException rather than the missing-view error.
      FrameLayout activityContainer = (FrameLayout) rootView;

      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      // Kept as a plain View because it is only the entry point for the nested binding below.
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      // This runs after the null check, so WatermarkBinding.bind never receives null here.
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((FrameLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          binding_watermark);
    }
    // Lookups stop at the first null, so if both inAppNotificationCoordinatorLayout and watermark
    // are missing, only the former is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
