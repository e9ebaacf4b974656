/*
 * Wraps a view tree whose root is a ScrollView containing a LinearLayout. inflate hands the root
 * to bind, which needs only one child lookup. If that child is absent, a NullPointerException
 * names its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pspdfkit.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSpotmanNavBinding {
  private final ScrollView rootView;

  public final LinearLayout content;

  public final ScrollView scroller;

  private FragmentSpotmanNavBinding(ScrollView rootView, LinearLayout content,
      ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  public static FragmentSpotmanNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpotmanNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624142, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpotmanNavBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Here the id is stored only after the lookup fails, which yields the same message text as
      // storing it first.
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      // The scroller is the root itself, taken by cast rather than looked up, so scroller and
      // getRootLayout() return the same object; a root of another type fails here with
      // ClassCastException.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
