/*
 * Binds the small indicator row: a LinearLayout root, also exposed as rowAgendaIndicator, holding
 * one child view with id red_circle. Other row bindings call bind on their included indicator view
 * and keep the result as a nested field. A missing red circle there therefore fails through this
 * method.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaIndicatorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so any view class with that id is accepted.
   */
  @NonNull
  public final View redCircle;

  @NonNull
  public final LinearLayout rowAgendaIndicator;

  private RowAgendaIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View redCircle,
      @NonNull LinearLayout rowAgendaIndicator) {
    this.rootView = rootView;
    this.redCircle = redCircle;
    this.rowAgendaIndicator = rowAgendaIndicator;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings, id is assigned only on the failure path, right before the
      // break; the flow is otherwise the same.
      View redCircle = ViewBindings.findChildViewById(rootView, R.id.red_circle);
      if (redCircle == null) {
        id = R.id.red_circle;
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type shows up only once the red circle
      // has been found.
      LinearLayout rowAgendaIndicator = (LinearLayout) rootView;

      return new RowAgendaIndicatorBinding((LinearLayout) rootView, redCircle, rowAgendaIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
