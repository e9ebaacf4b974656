/*
 * Binds a layout with a ConstraintLayout root and a single required FrameLayout,
 * web_view_container. inflate builds the hierarchy, optionally attaches it to parent, and calls
 * bind. bind either returns a binding with both references set or throws naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebviewNavBinding {
  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentWebviewNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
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
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, parent must be non-null for addView, and
    // the root is attached before bind validates it.
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only required child is web_view_container, and the root must be a ConstraintLayout for the cast.
   */
  @NonNull
  public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new FragmentWebviewNavBinding((ConstraintLayout) rootView, webViewContainer);
    }
    // Only reached when web_view_container is absent; its id becomes the resource name in the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
