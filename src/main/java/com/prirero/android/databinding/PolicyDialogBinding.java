/*
 * Binds a LinearLayout-rooted dialog layout containing a FrameLayout, a Toolbar and a WebView,
 * each exposed as a public final field. Both inflate overloads finish in bind, whose lookups must
 * all succeed before the private constructor runs. A missing child ends in a NullPointerException
 * built from its resource name, and a root that is not a LinearLayout fails the cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class PolicyDialogBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  public final WebView webview;

  public final View getRoot() {
    return getRootView();
  }

  private PolicyDialogBinding(LinearLayout rootView, FrameLayout frameLayout,
      Toolbar toolbar, WebView webview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static PolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PolicyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root, which is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(2131624229, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is frameLayout, toolbar, webview; if both toolbar and webview are absent, only the
   * toolbar id is reported.
   */
  public static PolicyDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new PolicyDialogBinding((LinearLayout) rootView, frameLayout, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
