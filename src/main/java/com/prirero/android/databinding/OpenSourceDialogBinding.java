/*
 * Wraps a LinearLayout-rooted dialog layout holding a RecyclerView list, a WebView and a Toolbar,
 * exposing each as a public final field. Either inflate overload funnels into bind, which resolves
 * the three children in the order list, web view, toolbar and hands them with the cast root to the
 * private constructor. The first child not found aborts with a NullPointerException naming its
 * resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class OpenSourceDialogBinding {
  private final LinearLayout rootView;

  public final RecyclerView policiesList;

  public final WebView policyWebView;

  public final Toolbar toolbar;

  public final View getRoot() {
    return getRootView();
  }

  private OpenSourceDialogBinding(LinearLayout rootView,
      RecyclerView policiesList, WebView policyWebView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.policiesList = policiesList;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static OpenSourceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OpenSourceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent afterwards, so a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(2131624226, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenSourceDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.policiesList;
      RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      id = R.id.policyWebView;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList, policyWebView,
          toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in :id/toolbar, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
