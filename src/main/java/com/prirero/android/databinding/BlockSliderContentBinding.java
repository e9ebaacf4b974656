/*
 * Wraps a slider layout made of a circle page indicator and a wrap-content-height view pager, and
 * keeps typed references to both. Unlike the other bindings here, inflate adds the inflated views
 * straight into the given parent and then binds that parent, so the parent itself becomes the
 * root. bind looks up the indicator first and the pager second, and throws with the resource name
 * of whichever one is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;
import com.viewpagerindicator.CirclePageIndicator;

import com.prirero.android.cardblock.elements.carousel.WrapContentHeightViewPager;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockSliderContent views.
 */
public final class BlockSliderContentBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent container, not a
   * view created by the inflater.
   */
  private final View rootView;
  /**
   * A view reference.
   */
  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  /**
   * A view reference.
   */
  @NonNull
  public final WrapContentHeightViewPager blockPager;

  private BlockSliderContentBinding(final @NonNull View rootView,
      final @NonNull CirclePageIndicator blockPageIndicator,
      final @NonNull WrapContentHeightViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists, because the inflated children must be attached to a parent
   * for bind to find them beneath it.
   */
  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" rather than letting the inflater run without a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131624000, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    int id;
    // A successful run returns from inside this block; a null lookup breaks out to the throw, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      WrapContentHeightViewPager blockPager = (WrapContentHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
