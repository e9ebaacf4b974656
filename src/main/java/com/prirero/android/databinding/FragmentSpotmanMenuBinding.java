/*
 * Wraps a view tree whose root is a FrameLayout holding a RecyclerView, a ProgressBar and a
 * SwipeRefreshLayout, and exposes those views as final fields. Both inflate overloads build the
 * tree and pass its root to bind, and bind can also be called directly on a root built elsewhere.
 * bind looks the children up in field order and calls the private constructor only when all three
 * are found. A missing child stops the lookups and ends in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;

import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentSpotmanMenuBinding {
  private final FrameLayout rootView;

  public final RecyclerView content;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout refreshLayout;

  private FragmentSpotmanMenuBinding(FrameLayout rootView,
      RecyclerView content, ProgressBar progressBar,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that need nothing
   * more.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentSpotmanMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpotmanMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so parent only supplies layout parameters; the next
    // lines attach it by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131624141, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpotmanMenuBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.vattenfall.prirero.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.vattenfall.prirero.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and the three found views go in
      // constructor parameter order.
      return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
