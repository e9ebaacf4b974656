/*
 * Binds a form layout whose root is a ScrollView. inflate creates the view tree and bind looks up
 * five required children in order. On success bind returns a holder with the root and those
 * children. If any child is missing, bind throws a NullPointerException naming the first one not
 * found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailFormActivationBinding
{
  public final Button button;
  public final TextView descriptionTextView;
  public final LinearLayout formContainer;
  public final ConstraintLayout linearLayout6;
  private final ScrollView rootView;
  public final TextView titleTextView;
  
  private FragmentEmailFormActivationBinding(ScrollView rootView, Button button, TextView descriptionTextView, LinearLayout formContainer, ConstraintLayout linearLayout6, TextView titleTextView)
  {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.linearLayout6 = linearLayout6;
    this.titleTextView = titleTextView;
  }
  
  public static FragmentEmailFormActivationBinding bind(View view)
  {
    // i is updated before every lookup, so if the button lookup returns null the message names
    // R.id.button. If that lookup succeeds but descriptionTextView is missing, the message names
    // R.id.descriptionTextView instead.
    int i = R.id.button;
    Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
    if (button != null)
    {
      i = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.descriptionTextView);
      if (descriptionTextView != null)
      {
        i = R.id.formContainer;
        // formContainer must be a LinearLayout and descriptionTextView a TextView; a view of
        // another type under either ID throws ClassCastException during the cast.
        LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.formContainer);
        if (formContainer != null)
        {
          i = R.id.linearLayout6;
          // linearLayout6 is cast to ConstraintLayout, so the view under that ID must be of that type
          // whatever its name says.
          ConstraintLayout linearLayout6 = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.linearLayout6);
          if (linearLayout6 != null)
          {
            i = R.id.titleTextView;
            TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
            if (titleTextView != null) {
              // The root is cast to ScrollView only after all five children are found, so a
              // missing child is reported before a wrong root type is.
              return new FragmentEmailFormActivationBinding((ScrollView)view, button, descriptionTextView, formContainer, linearLayout6, titleTextView);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The view is inflated detached and added to parent only on request. A null parent with
    // attachToParent true would fail at addView.
    View view = inflater.inflate(2131624105, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public final View getRoot()
  {
    return getRootView();
  }
  
  public final ScrollView getRootView()
  {
    return rootView;
  }
}
