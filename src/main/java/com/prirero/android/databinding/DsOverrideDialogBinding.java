/*
 * Binds a layout whose only view is an EditText, which serves both as the root and as the address
 * field. bind checks for a null view and then casts it, so no child lookup takes place.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DsOverrideDialogBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private DsOverrideDialogBinding(@NonNull EditText rootView, @NonNull EditText address) {
    this.rootView = rootView;
    this.address = address;
  }

  @NonNull
  public final EditText getRootView() {
    return rootView;
  }

  @NonNull
  public static DsOverrideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsOverrideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsOverrideDialogBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup here would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The address field is the root itself, so address and getRootView() return the same EditText;
    // a root of any other type fails this cast.
    EditText address = (EditText) rootView;
    return new DsOverrideDialogBinding((EditText) rootView, address);
  }
}
