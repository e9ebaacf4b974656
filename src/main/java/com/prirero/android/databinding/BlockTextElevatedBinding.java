/*
 * Binds a CardView card that wraps a text block, exposing that block as a nested BlockTextBinding
 * instead of as separate views. bind finds the child with the content ID and delegates to
 * BlockTextBinding.bind, so missing views inside the block are reported by the inner binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pspdfkit.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockTextElevated views.
 */
public final class BlockTextElevatedBinding {
  /**
   * Outer CardView; the text views live inside the nested content binding.
   */
  private final CardView rootView;

  /**
   * An inner view binding.
   */
  @NonNull
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(final @NonNull CardView rootView,
      final @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Detached inflate with optional attachment, as in the other bindings; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(2131624005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Any view missing inside the block throws here, naming its own ID, before the outer root is
      // cast.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      // The cast runs only after the nested bind succeeded, so a wrong root type surfaces after
      // all content checks.
      return new BlockTextElevatedBinding((CardView) rootView, binding_content);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
