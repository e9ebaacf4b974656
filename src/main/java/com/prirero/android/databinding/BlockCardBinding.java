/*
 * Binds a card layout by finding its two required children by id under the inflated root and
 * keeping typed references to them. inflate creates the view tree and passes it to bind. bind
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vattenfall.prirero.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card layout whose root is a CardView holding a LinearLayout and a placeholder
 * ImageView.
 */
public final class BlockCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind passes the cast root to the
   * constructor twice.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  private BlockCardBinding(@NonNull CardView rootView, @NonNull LinearLayout blockCardLayout,
      @NonNull ImageView cardBlockPlaceholder, @NonNull CardView rootCardView) {
    this.rootView = rootView;
    this.rootCardView = rootCardView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards only if requested, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    LinearLayout blockCardLayout;
    ImageView cardBlockPlaceholder;

    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.blockCardLayout;
      blockCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      cardBlockPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type raises ClassCastException.
      CardView rootCardView = (CardView) rootView;

      return new BlockCardBinding(rootCardView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
