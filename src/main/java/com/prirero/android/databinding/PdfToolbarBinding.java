/*
 * Binds a LinearLayout-rooted toolbar layout whose five ImageView children are exposed as public
 * final fields named after their ids. inflate always goes through bind, which requires all five.
 * The binding is created only after every lookup succeeds, so no field is null in a constructed
 * instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class PdfToolbarBinding {
  private final LinearLayout rootView;

  public final ImageView annotateButton;

  public final ImageView gridButton;

  public final ImageView qaButton;

  public final ImageView searchButton;

  public final ImageView shareButton;

  /**
   * Same object as getRootView, widened to View for callers that need only the root as a view.
   */
  public final View getRoot() {
    return getRootView();
  }

  private PdfToolbarBinding(LinearLayout rootView, ImageView annotateButton,
      ImageView gridButton, ImageView qaButton, ImageView searchButton,
      ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params.
   */
  public static PdfToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624227, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order annotate, grid, qa, search, share. For example, if only shareButton
   * is absent, four lookups succeed, id ends as R.id.shareButton and the exception names that
   * entry. A view found under one of these ids that is not an ImageView throws ClassCastException
   * instead.
   */
  public static PdfToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (annotateButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.qaButton;
      ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton,
          searchButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
