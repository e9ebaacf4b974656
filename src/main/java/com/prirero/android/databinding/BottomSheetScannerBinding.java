/*
 * Holds typed references to the views of a bottom sheet layout, built either by inflating that
 * layout or by binding an existing view. inflate creates the view from a fixed layout resource,
 * optionally attaches it to a parent, and hands it to bind, which looks up each required child by
 * id in a fixed order. The first absent child stops the chain and is reported by resource name in
 * a NullPointerException, so a binding exists only when all its views were found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetScannerBinding {
   /**
    * Root of the inflated layout; the same object is also exposed as bottomSheetFrame, since bind
    * passes the root for both.
    */
   private final ConstraintLayout rootView;
   public final ConstraintLayout bottomSheetFrame;
   public final NestedScrollView bottomSheetNestedScrollView;
   public final ImageButton closeSheetButton;
   public final FrameLayout header;
   public final FragmentContainerView nav;
   public final View topLineView;

   private BottomSheetScannerBinding(
      ConstraintLayout rootView,
      ConstraintLayout bottomSheetFrame,
      NestedScrollView bottomSheetNestedScrollView,
      ImageButton closeSheetButton,
      FrameLayout header,
      FragmentContainerView nav,
      View topLineView
   ) {
      this.rootView = rootView;
      this.bottomSheetFrame = bottomSheetFrame;
      this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
      this.closeSheetButton = closeSheetButton;
      this.header = header;
      this.nav = nav;
      this.topLineView = topLineView;
   }

   public final ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching so the inflater returns the layout's own root rather than the
    * parent, then adds it to parent by hand when attachToParent is true; parent must be non-null
    * in that case.
    */
   public static BottomSheetScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131624008, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static BottomSheetScannerBinding bind(View view) {
      // The root must itself be a ConstraintLayout, and it serves as both rootView and bottomSheetFrame.
      ConstraintLayout root = (ConstraintLayout)view;
      // id of the first required view that is missing
      int missingId = R.id.bottomSheetNestedScrollView;
      // Lookups run in a fixed order and each runs only if the previous one succeeded, so
      // missingId ends as the first absent id; for example, with the scroll view and close button
      // present but no header, the chain stops at header and missingId becomes R.id.header.
      NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, R.id.bottomSheetNestedScrollView);
      if (scrollView != null) {
         ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.closeSheetButton);
         if (closeButton != null) {
            FrameLayout headerLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.header);
            if (headerLayout != null) {
               FragmentContainerView navView = (FragmentContainerView)ViewBindings.findChildViewById(view, R.id.nav);
               if (navView != null) {
                  View lineView = ViewBindings.findChildViewById(view, R.id.topLineView);
                  if (lineView != null) {
                     return new BottomSheetScannerBinding(root, root, scrollView, closeButton, headerLayout, navView, lineView);
                  }
                  missingId = R.id.topLineView;
               } else {
                  missingId = R.id.nav;
               }
            } else {
               missingId = R.id.header;
            }
         } else {
            missingId = R.id.closeSheetButton;
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }
}
