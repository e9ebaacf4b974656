/*
 * Wraps a LinearLayout-rooted layout with one TextView child, tvCountdown, held as a public final
 * field. inflate inflates detached, attaches to parent only on request, then calls bind, which
 * performs the single lookup and either builds the binding or throws NullPointerException naming
 * the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RecordingCountdownBinding {
  private final LinearLayout rootView;

  public final TextView tvCountdown;

  public final View getRoot() {
    return getRootView();
  }

  /**
   * Private: instances come only from bind, after tvCountdown has been found non-null.
   */
  private RecordingCountdownBinding(LinearLayout rootView, TextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static RecordingCountdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordingCountdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624347, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the view under tvCountdown is not a TextView, the cast throws ClassCastException before the
   * null check. If the root is not a LinearLayout, the cast at the return fails.
   */
  public static RecordingCountdownBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCountdown;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
