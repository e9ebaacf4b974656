/*
 * Binds the public login activation page: a LinearLayout root with a Button and a TextView.
 * inflate passes its root to bind, which fails with a NullPointerException naming the first child
 * id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPagePublicLoginBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView text;

  /**
   * Reached only from bind, once both children have been found.
   */
  private FragmentActivationPagePublicLoginBinding(LinearLayout rootView, Button button,
      TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public final View getRoot() {
    return getTypedRoot();
  }

  public final LinearLayout getTypedRoot() {
    return rootView;
  }

  public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view when requested, so bind receives the layout
    // root. A true flag requires a non-null parent.
    View root = inflater.inflate(2131624080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks button first, then text. The id left in the variable names the missing view in the
   * error, and the root must be a LinearLayout.
   */
  public static FragmentActivationPagePublicLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
