/*
 * Binds one inflated layout to typed fields. inflate builds the view tree and passes it to bind.
 * bind looks up six required children by ID, casts the root to LinearLayout and stores them all in
 * a holder whose fields are set once in the private constructor. Callers either go through inflate
 * or pass an already inflated view straight to bind, then read the public fields or getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessBinding
{
  public final TextView description;
  public final Button openEmailButton;
  public final ProgressBar progressBar;
  public final TextView question;
  public final TextView resend;
  private final LinearLayout rootView;
  public final TextView title;
  
  private FragmentEmailActivationSuccessBinding(LinearLayout rootView, TextView description, Button openEmailButton, ProgressBar progressBar, TextView question, TextView resend, TextView title)
  {
    this.rootView = rootView;
    this.description = description;
    this.openEmailButton = openEmailButton;
    this.progressBar = progressBar;
    this.question = question;
    this.resend = resend;
    this.title = title;
  }
  
  public static FragmentEmailActivationSuccessBinding bind(View view)
  {
    // i always holds the ID of the lookup about to run, so when a lookup returns null the throw
    // below names that first missing view. For example, if description and openEmailButton are
    // found but progressBar is not, i is R.id.progressBar.
    int i = R.id.description;
    TextView description = (TextView)ViewBindings.findChildViewById(view, R.id.description);
    if (description != null)
    {
      i = R.id.openEmailButton;
      Button openEmailButton = (Button)ViewBindings.findChildViewById(view, R.id.openEmailButton);
      if (openEmailButton != null)
      {
        i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null)
        {
          i = R.id.question;
          TextView question = (TextView)ViewBindings.findChildViewById(view, R.id.question);
          if (question != null)
          {
            i = R.id.resend;
            TextView resend = (TextView)ViewBindings.findChildViewById(view, R.id.resend);
            if (resend != null)
            {
              // This ID comes from a different R class than the other five, so both the lookup and
              // the error message use that class's value.
              i = com.pspdfkit.R.id.title;
              TextView title = (TextView)ViewBindings.findChildViewById(view, com.pspdfkit.R.id.title);
              if (title != null) {
                // The root is cast without a type check, so a root of any other type fails here
                // with ClassCastException, not with the missing-view exception.
                return new FragmentEmailActivationSuccessBinding((LinearLayout)view, description, openEmailButton, progressBar, question, resend, title);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static FragmentEmailActivationSuccessBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEmailActivationSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View view = inflater.inflate(2131624103, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public final View getRoot()
  {
    return getRootView();
  }
  
  public final LinearLayout getRootView()
  {
    return rootView;
  }
}
