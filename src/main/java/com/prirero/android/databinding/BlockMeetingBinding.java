package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import common.CardRootView;
import common.CountdownBaseView;
import o.TopOfView;
import common.ViewFinder;

/**
 * Binds a meeting block with eight required children. rootCardView and the private root are the
 * same object.
 */
public final class BlockMeetingBinding {
  @NonNull
  private final CardRootView rootView;

  @NonNull
  public final TopOfView barrier1;

  @NonNull
  public final CountdownBaseView blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final CardRootView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View getRoot() {
    // Same object as getRootLayout() and rootCardView, typed as a plain View.
    return getRootLayout();
  }

  private BlockMeetingBinding(@NonNull CardRootView rootView, @NonNull TopOfView barrier1,
      @NonNull CountdownBaseView blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull CardRootView rootCardView, @NonNull ImageView statusImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockMeetingLayout = blockMeetingLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rightLinearLayout = rightLinearLayout;
    this.rootCardView = rootCardView;
    this.statusImageView = statusImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public final CardRootView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually. Passing true with a null parent throws.
    View root = inflater.inflate(2131623994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Eight lookups in field order. The first null breaks out, leaving id set to that view for the
    // error message.
    missingId: {
      id = R.id.barrier_1;
      TopOfView barrier1 = (TopOfView) ViewFinder.findView(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      // The cast fails with ClassCastException, not the missing-view error, if this id holds
      // another view type.
      CountdownBaseView blockMeetingLayout = (CountdownBaseView) ViewFinder.findView(rootView, id);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewFinder.findView(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = (TextView) ViewFinder.findView(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = (ImageView) ViewFinder.findView(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = (TextView) ViewFinder.findView(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewFinder.findView(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as rootCardView, so both fields refer
      // to one view.
      return new BlockMeetingBinding((CardRootView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, (CardRootView) rootView, statusImageView,
          timeTextView, titleTextView);
    }
    // Only reached by a break, so the name reported is the first absent view, even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
