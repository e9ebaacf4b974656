/*
 * Wraps a lock screen layout with a FrameLayout root, giving typed access to a toolbar, a password
 * field and its input layout, an alert text, and a group of plain views and containers used for a
 * dial and lock circle. The root is also exposed as coordinator. The two inflate overloads inflate
 * the layout and then call bind, which can also be called directly. bind looks up the eleven
 * children in a fixed order and throws at the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  /**
   * blink, dial, dialBackground and knob are typed only as View, so the layout may use any view
   * class for them.
   */
  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
      @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
      @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is attached by addView
    // after inflation rather than by the inflater.
    View root = inflater.inflate(2131624088, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id beforehand, so the exception names the absent view. For example, a
      // layout without knob reports knob, and lockCircle, password, passwordTextInputLayout and
      // top are never searched.
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, R.id.alert);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, R.id.blink);
      if (blink == null) {
        break missingId;
      }

      // bottom and top use IDs from com.pspdfkit.R rather than the app's R, so the layout must
      // declare those RelativeLayouts with the library IDs.
      id = com.pspdfkit.R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, com.pspdfkit.R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      // coordinator is the root cast, not a looked-up child, and it is taken between two lookups.
      // A root that is not a FrameLayout throws ClassCastException once alert, blink and bottom
      // have been found.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, R.id.dial);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, R.id.dialBackground);
      if (dialBackground == null) {
        break missingId;
      }

      // The ID is header_layout while the field is headerLayout, and the view must be an
      // androidx.appcompat Toolbar to match the declared type.
      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, R.id.knob);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, R.id.lockCircle);
      if (lockCircle == null) {
        break missingId;
      }

      // password must be a TextInputEditText in the layout; a plain edit text there would not match
      // the expected type.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.passwordTextInputLayout);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, com.pspdfkit.R.id.top);
      if (top == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinator, so getRoot and coordinator
      // return the same FrameLayout.
      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
