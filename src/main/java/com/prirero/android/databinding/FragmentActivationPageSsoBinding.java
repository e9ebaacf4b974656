/*
 * Holds typed references to a layout's root and four required child views. inflate builds the view
 * from a fixed layout resource and passes it to bind, which looks up the children by id and either
 * constructs the binding or throws a NullPointerException naming the first missing id by its
 * resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageSsoBinding {
   private final ConstraintLayout rootView;
   public final ImageView accountLogo;
   public final Button button;
   public final ScrollView scrollview;
   public final TextView text;

   private FragmentActivationPageSsoBinding(
      ConstraintLayout rootView,
      ImageView accountLogo,
      Button button,
      ScrollView scrollview,
      TextView text
   ) {
      this.rootView = rootView;
      this.accountLogo = accountLogo;
      this.button = button;
      this.scrollview = scrollview;
      this.text = text;
   }

   public final ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static FragmentActivationPageSsoBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentActivationPageSsoBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent
   ) {
      // The layout is inflated unattached so the returned view is its own root, then attached by
      // hand when requested.
      View view = inflater.inflate(2131624081, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Children are checked in the order logo, button, scrollview, text; missingId keeps its initial
    * value only when the logo lookup fails, otherwise the else branch of the first failed lookup
    * overwrites it.
    */
   public static FragmentActivationPageSsoBinding bind(View view) {
      // id of the first required view that is missing
      int missingId = R.id.accountLogo;
      ImageView logoView = (ImageView)ViewBindings.findChildViewById(view, R.id.accountLogo);
      if (logoView != null) {
         Button buttonView = (Button)ViewBindings.findChildViewById(view, R.id.button);
         if (buttonView != null) {
            ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, R.id.scrollview);
            if (scrollView != null) {
               // The text id comes from a different R class than the three before it.
               TextView textView = (TextView)ViewBindings.findChildViewById(view, com.pspdfkit.R.id.text);
               if (textView != null) {
                  // The root is cast to ConstraintLayout only after every child is found; a root of
                  // another type throws ClassCastException.
                  return new FragmentActivationPageSsoBinding((ConstraintLayout)view, logoView, buttonView, scrollView, textView);
               }
               missingId = com.pspdfkit.R.id.text;
            } else {
               missingId = R.id.scrollview;
            }
         } else {
            missingId = R.id.button;
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }
}
