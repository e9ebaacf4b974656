/*
 * Binds a header layout with a LinearLayout root that holds two required children,
 * header_filter_layout (a LinearLayout) and header_filter_scroll_view (a HorizontalScrollView).
 * headerFiltersContainer is not looked up; it is the root itself. inflate builds the hierarchy and
 * calls bind, which checks the two children in order and then casts the root. Either every field
 * is set, or a NullPointerException names the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderFiltersBinding {
  @NonNull
  public final LinearLayout headerFilterLayout;

  @NonNull
  public final HorizontalScrollView headerFilterScrollView;

  @NonNull
  public final LinearLayout headerFiltersContainer;

  @NonNull
  private final LinearLayout rootView;

  /**
   * rootView and headerFiltersContainer are passed the same object by bind, so the binding holds
   * two references to the root.
   */
  private HeaderFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerFilterLayout,
      @NonNull HorizontalScrollView headerFilterScrollView,
      @NonNull LinearLayout headerFiltersContainer) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
    this.headerFilterScrollView = headerFilterScrollView;
    this.headerFiltersContainer = headerFiltersContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflater. addView attaches when attachToParent is
    // true and then requires a non-null parent.
    View root = inflater.inflate(2131624156, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFiltersBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that child, skipping both the root cast and the
    // constructor.
    missingId: {
      id = R.id.header_filter_layout;
      LinearLayout headerFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFilterLayout == null) {
        break missingId;
      }

      id = R.id.header_filter_scroll_view;
      HorizontalScrollView headerFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerFilterScrollView == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here, after both children have been found.
      LinearLayout headerFiltersContainer = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as headerFiltersContainer; getRootLayout and the
      // public field return the same view.
      return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
          headerFilterScrollView, headerFiltersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
