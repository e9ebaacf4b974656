/*
 * Binds a row with a ConstraintLayout root, also exposed as rowAgendaContainer. It holds start and
 * end time texts, a title and subtitle, a registered-check image, two FlexboxLayout containers for
 * images and tags, and a nested indicator binding. inflate creates the tree, and bind looks up
 * each child in a fixed order, casting the root between lookups. It either builds the holder or
 * throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAgendaRegularBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * Both FlexboxLayout fields must be FlexboxLayout instances in the layout, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout imagesLayout;

  /**
   * Nested holder for the included indicator row; its fields come from
   * RowAgendaIndicatorBinding.bind.
   */
  @NonNull
  public final RowAgendaIndicatorBinding indicator;

  @NonNull
  public final ImageView registeredCheck;

  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView title;

  private RowAgendaRegularBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull FlexboxLayout imagesLayout, @NonNull RowAgendaIndicatorBinding indicator,
      @NonNull ImageView registeredCheck, @NonNull ConstraintLayout rowAgendaContainer,
      @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull FlexboxLayout tagsLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.indicator = indicator;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so bind receives the row
    // root. Attaching with a null parent fails in addView.
    View root = inflater.inflate(2131624359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaRegularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      FlexboxLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // The nested bind can throw for the indicator's own missing red circle, and it requires the
      // included view to be a LinearLayout.
      RowAgendaIndicatorBinding indicatorBinding = RowAgendaIndicatorBinding.bind(indicator);

      id = R.id.registeredCheck;
      ImageView registeredCheck = ViewBindings.findChildViewById(rootView, id);
      if (registeredCheck == null) {
        break missingId;
      }

      // Cast before the later lookups: a root of the wrong type fails here even if startTime,
      // subtitle, tagsLayout or title are also missing.
      ConstraintLayout rowAgendaContainer = (ConstraintLayout) rootView;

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

      // Checked after subtitle and before title, so with both tagsLayout and title missing, only
      // tagsLayout is named.
      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Only the title id comes from a second R class; a layout using a different title id fails
      // this lookup.
      id = com.pspdfkit.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rowAgendaContainer are the same ConstraintLayout.
      return new RowAgendaRegularBinding((ConstraintLayout) rootView, endTime, imagesLayout,
          indicatorBinding, registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
