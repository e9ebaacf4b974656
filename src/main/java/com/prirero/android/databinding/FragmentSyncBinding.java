/*
 * Wraps a view tree whose RelativeLayout root holds a ProgressView, a LinearLayout, a ProgressBar,
 * a TextView and two ImageViews, each exposed through a final field. inflate creates the tree and
 * hands its root to bind, which checks the six children in a fixed order. The private constructor
 * runs only when every child is found. Otherwise the id of the first missing child names the
 * NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;
import o.ProgressView;

public final class FragmentSyncBinding {
  private final RelativeLayout rootView;

  /**
   * This field uses the class ProgressView from package o; the assignment in bind casts the found
   * view to that class, so a view of another class under this id fails with ClassCastException.
   */
  public final ProgressView activationHorizontalProgress;

  public final LinearLayout loadingView;

  public final ProgressBar progressLoading;

  public final ImageView splash;

  public final ImageView sponsors;

  public final TextView textLoading;

  private FragmentSyncBinding(RelativeLayout rootView,
      ProgressView activationHorizontalProgress,
      LinearLayout loadingView, ProgressBar progressLoading,
      ImageView splash, ImageView sponsors, TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  public static FragmentSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSyncBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624144, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order: activation progress, loading view, loading progress, splash,
   * sponsors, loading text. If both splash and sponsors were missing, the message would name only
   * splash.
   */
  public static FragmentSyncBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activation_horizontal_progress;
      ProgressView activationHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
