/*
 * Inflates or wraps a layout whose ConstraintLayout root holds an image, an overlay view and a
 * progress bar, and exposes those three children as public final fields. Both inflate overloads
 * end in bind, which looks each child up by id. It then either builds the binding through the
 * private constructor or throws, naming the first absent id. Nothing is changed after
 * construction, so a binding holds exactly the views that bind found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pspdfkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class NoteImageViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final View overlay;

  public final ProgressBar progressBar;

  /**
   * Returns the same object as getRootView, typed as plain View for callers that need no
   * layout-specific API.
   */
  public final View getRoot() {
    return getRootView();
  }

  private NoteImageViewBinding(ConstraintLayout rootView, ImageView image,
      View overlay, ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params generated from a parent and
   * is left detached.
   */
  public static NoteImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoteImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind gets the
    // layout's own root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131624209, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order, so the error names the first missing one; the root must be a
   * ConstraintLayout or the cast throws.
   */
  public static NoteImageViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.vattenfall.prirero.R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = com.vattenfall.prirero.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
