/*
 * Binds a row with a RelativeLayout root, also exposed as rowAgendaContainer. It holds time, title
 * and subtitle texts, an expand/collapse image, a progress bar, a LinearLayout list and a nested
 * indicator binding. inflate builds the tree, and bind checks each child in a fixed order,
 * throwing with the name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaMasterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView expandCollapse;

  /**
   * Holder for the included indicator row, built by RowAgendaIndicatorBinding.bind during this
   * bind.
   */
  @NonNull
  public final RowAgendaIndicatorBinding indicator;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root itself under a second name; bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowAgendaMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView expandCollapse, @NonNull RowAgendaIndicatorBinding indicator,
      @NonNull LinearLayout list, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.indicator = indicator;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root because attachToRoot is false. attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(2131624358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaMasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // A missing red circle inside the indicator throws from that nested bind, with its own
      // message, before the later ids here are checked.
      RowAgendaIndicatorBinding indicatorBinding = RowAgendaIndicatorBinding.bind(indicator);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between the lookups. With a root that is not a RelativeLayout, a missing
      // startTime, subtitle or title is never reported, because the ClassCastException comes
      // first.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id comes from a second R class, unlike the other ids in this method.
      id = com.pspdfkit.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse,
          indicatorBinding, list, progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // Example: if every view up to subtitle exists but title does not, id still holds the title id
    // set just before the failed lookup, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
