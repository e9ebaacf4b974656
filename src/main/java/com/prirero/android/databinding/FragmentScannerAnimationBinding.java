/*
 * Binds the scanner-animation layout: a ConstraintLayout root plus sixteen descendant views found
 * by id. Callers either use one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks the ids up in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. When every id is found,
 * the private constructor stores the views in public final fields. The root is reachable both
 * through getRoot and through the cameraSurfaceFrame field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentScannerAnimationBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the same object is also stored in the public
   * cameraSurfaceFrame field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View bottomQrBorder;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot() refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cameraSurfaceFrame;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View leftQrBorder;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final View rightQrBorder;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View topQrBorder;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private FragmentScannerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull View bottomQrBorder,
      @NonNull ConstraintLayout cameraSurfaceFrame, @NonNull Guideline endGuideline,
      @NonNull View leftOverlay, @NonNull View leftQrBorder, @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView progressBackground,
      @NonNull View qrWindow, @NonNull View qrWindowOverlay, @NonNull View rightOverlay,
      @NonNull View rightQrBorder, @NonNull TextView scanningLabel,
      @NonNull Guideline startGuideline, @NonNull View topOverlay, @NonNull View topQrBorder) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.bottomQrBorder = bottomQrBorder;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.leftQrBorder = leftQrBorder;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.rightQrBorder = rightQrBorder;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
    this.topQrBorder = topQrBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to any container and gets no layout
   * params from one.
   */
  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // what bind needs. The parent is still passed so that layout params are built for it, and any
    // attaching is done by hand below.
    View root = inflater.inflate(2131624134, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. If both leftOverlay and topOverlay were absent,
   * leftOverlay is checked first, so the message names it and topOverlay is never searched.
   */
  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomOverlay;
      // findChildViewById searches below rootView, so each id looked up this way must belong to a
      // descendant, not to the root.
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.bottomQrBorder;
      View bottomQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomQrBorder == null) {
        break missingId;
      }

      // The camera surface frame is the root itself, so the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout cameraSurfaceFrame = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.leftQrBorder;
      View leftQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftQrBorder == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rightQrBorder;
      View rightQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightQrBorder == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.topQrBorder;
      View topQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (topQrBorder == null) {
        break missingId;
      }

      // The root is cast again here; the same cast already succeeded for cameraSurfaceFrame, so it
      // cannot fail at this point.
      return new FragmentScannerAnimationBinding((ConstraintLayout) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder, loadingGroup,
          loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay, rightOverlay,
          rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
