/*
 * Holds typed references to the root and eleven required child views of a layout, among them three
 * text input layouts, a button and several text views. inflate creates the view from a fixed
 * layout resource, optionally attaches it, and passes it to bind; bind can also be called directly
 * on a view that is already inflated. bind looks up every child by id and returns a binding only
 * if all are present; otherwise it throws a NullPointerException whose message carries the
 * resource name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageAccountLoginBinding {
   /**
    * Root view of the layout, reached through getRoot; unlike the other fields it is private.
    */
   private final ConstraintLayout rootView;
   public final ImageView accountLogo;
   public final TextView description;
   public final TextView forgotPassword;
   public final TextInputLayout login;
   public final Button nextButton;
   public final TextInputLayout password;
   public final TextInputLayout passwordConfirm;
   public final RelativeLayout relativeContainer;
   public final TextView resend;
   public final TextView text;
   public final TextView title;

   private FragmentActivationPageAccountLoginBinding(
      ConstraintLayout rootView,
      ImageView accountLogo,
      TextView description,
      TextView forgotPassword,
      TextInputLayout login,
      Button nextButton,
      TextInputLayout password,
      TextInputLayout passwordConfirm,
      RelativeLayout relativeContainer,
      TextView resend,
      TextView text,
      TextView title
   ) {
      this.rootView = rootView;
      this.accountLogo = accountLogo;
      this.description = description;
      this.forgotPassword = forgotPassword;
      this.login = login;
      this.nextButton = nextButton;
      this.password = password;
      this.passwordConfirm = passwordConfirm;
      this.relativeContainer = relativeContainer;
      this.resend = resend;
      this.text = text;
      this.title = title;
   }

   public final ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static FragmentActivationPageAccountLoginBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentActivationPageAccountLoginBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent
   ) {
      // Passing false keeps the inflater from returning the parent, so bind receives the layout's
      // own root; the manual addView gives the same attachment.
      View view = inflater.inflate(2131624079, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Each of the eleven child lookups is nested inside the success branch of the one before, so at
    * most one missingId assignment runs, and it names the first lookup that returned null in the
    * order logo, description, forgot_password, login, nextButton, password, passwordConfirm,
    * relativeContainer, resend, text, title.
    */
   public static FragmentActivationPageAccountLoginBinding bind(View view) {
      // id of the first required view that is missing
      int missingId = R.id.accountLogo;
      ImageView logoView = (ImageView)ViewBindings.findChildViewById(view, R.id.accountLogo);
      if (logoView != null) {
         TextView descriptionView = (TextView)ViewBindings.findChildViewById(view, R.id.description);
         if (descriptionView != null) {
            TextView forgotPasswordView = (TextView)ViewBindings.findChildViewById(view, R.id.forgot_password);
            if (forgotPasswordView != null) {
               TextInputLayout loginLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.login);
               if (loginLayout != null) {
                  Button button = (Button)ViewBindings.findChildViewById(view, R.id.nextButton);
                  if (button != null) {
                     TextInputLayout passwordLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.password);
                     if (passwordLayout != null) {
                        TextInputLayout passwordConfirmLayout = (TextInputLayout)ViewBindings.findChildViewById(
                           view, R.id.passwordConfirm
                        );
                        if (passwordConfirmLayout != null) {
                           RelativeLayout containerLayout = (RelativeLayout)ViewBindings.findChildViewById(
                              view, R.id.relativeContainer
                           );
                           if (containerLayout != null) {
                              TextView resendView = (TextView)ViewBindings.findChildViewById(view, R.id.resend);
                              if (resendView != null) {
                                 // The text and title ids come from a different R class than the
                                 // others, so the layout must carry those ids on these two views
                                 // for the lookups to succeed.
                                 TextView textView = (TextView)ViewBindings.findChildViewById(view, com.pspdfkit.R.id.text);
                                 if (textView != null) {
                                    TextView titleView = (TextView)ViewBindings.findChildViewById(view, com.pspdfkit.R.id.title);
                                    if (titleView != null) {
                                       // The root is cast to ConstraintLayout only after all
                                       // eleven children are found; a root of another type throws
                                       // ClassCastException instead of the missing-view error.
                                       return new FragmentActivationPageAccountLoginBinding(
                                          (ConstraintLayout)view,
                                          logoView,
                                          descriptionView,
                                          forgotPasswordView,
                                          loginLayout,
                                          button,
                                          passwordLayout,
                                          passwordConfirmLayout,
                                          containerLayout,
                                          resendView,
                                          textView,
                                          titleView
                                       );
                                    }
                                    missingId = com.pspdfkit.R.id.title;
                                 } else {
                                    missingId = com.pspdfkit.R.id.text;
                                 }
                              } else {
                                 missingId = R.id.resend;
                              }
                           } else {
                              missingId = R.id.relativeContainer;
                           }
                        } else {
                           missingId = R.id.passwordConfirm;
                        }
                     } else {
                        missingId = R.id.password;
                     }
                  } else {
                     missingId = R.id.nextButton;
                  }
               } else {
                  missingId = R.id.login;
               }
            } else {
               missingId = R.id.forgot_password;
            }
         } else {
            missingId = R.id.description;
         }
      }

      // getResourceName turns the numeric id into its full resource name for the message, for
      // example the name of R.id.resend when resend is the first absent view, whatever the state
      // of the views after it.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }
}
