/*
 * Binds a selectable item, whose root is a LinearLayout, to its rounded image and text view.
 * inflate delegates to bind, which finds the image first and the text second. It throws a
 * NullPointerException naming the first id that is absent.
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
import androidx.viewbinding.ViewBindings;

public final class BlockSelectableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView selectableBlockImageView;

  @NonNull
  public final TextView selectableBlockTextView;

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private BlockSelectableItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView selectableBlockImageView,
      @NonNull TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the item gets matching layout params.
    // Attachment needs a non-null parent because addView is called on it.
    View root = inflater.inflate(2131623997, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectableItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.selectableBlockImageView;
      // RoundedImageView comes from a third-party library. A plain ImageView at this id fails the
      // cast with ClassCastException.
      RoundedImageView selectableBlockImageView =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      // Reached only after the image was found, so with both views missing only
      // selectableBlockImageView is reported.
      TextView selectableBlockTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, once both children are in hand.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
