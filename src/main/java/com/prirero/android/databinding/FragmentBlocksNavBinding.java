/*
 * Holds typed references to the views of one inflated layout with a ScrollView root: a
 * RelativeLayout blocks container, a post button and a FrameLayout post container. The inflate
 * methods build the tree and hand its root to bind. Bind finds the three children in order and
 * then casts the root for the scroller field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the blocks navigation layout. The scroller field and getRoot() return the same
 * ScrollView.
 */
public final class FragmentBlocksNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final ScrollView scroller;

  /**
   * Private; only bind creates instances, after every child has been found.
   */
  private FragmentBlocksNavBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the layout root that bind expects.
    View root = inflater.inflate(2131624092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants only, so these three ids must belong to
      // children of the ScrollView.
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, and does so only once all
      // three children have been found.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentBlocksNavBinding((ScrollView) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // If, say, the post container is the first view missing, its full resource name is what ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
