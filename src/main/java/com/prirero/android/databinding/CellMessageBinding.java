/*
 * Inflates the message cell and keeps its card, sender image, label, title and root LinearLayout.
 * cellMessageLayout is not searched for; it is the root itself, so it and getRootView share one
 * object. bind looks up the four children in a fixed order and builds the instance only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The inflate
 * overloads only inflate, optionally attach, and delegate to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CellMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellMessageCard;

  @NonNull
  public final LinearLayout cellMessageLayout;

  @NonNull
  public final RoundedImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private CellMessageBinding(@NonNull LinearLayout rootView, @NonNull CardView cellMessageCard,
      @NonNull LinearLayout cellMessageLayout, @NonNull RoundedImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageCard = cellMessageCard;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.cell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellMessageCard;
      CardView cellMessageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cellMessageCard == null) {
        break missingId;
      }

      // The root fills this field directly. The cast throws ClassCastException if the root is not
      // a LinearLayout, and that happens before the remaining children are searched.
      LinearLayout cellMessageLayout = (LinearLayout) rootView;

      id = R.id.image_sender;
      // The view with this id must be a RoundedImageView from the imported rounded-image library;
      // a plain ImageView there fails the cast.
      RoundedImageView imageSender = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // title's id comes from a different R class than the other ids in this method, so a title id
      // declared only in the app's resources would not be the one searched.
      id = com.pspdfkit.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellMessageBinding((LinearLayout) rootView, cellMessageCard, cellMessageLayout,
          imageSender, label, title);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
