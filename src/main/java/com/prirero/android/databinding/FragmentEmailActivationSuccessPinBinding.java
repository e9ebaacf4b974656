/*
 * Turns a layout with a ScrollView root into a holder of seven typed child views. inflate creates
 * the tree and calls bind, which checks each required child in a fixed order and stops at the
 * first one absent. The one-argument inflate passes a null parent and false, so the view it
 * returns is detached and the caller adds getRoot to a container.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessPinBinding
{
  public final TextView description;
  public final RelativeLayout digitPlaceholder;
  public final TextView invalidPin;
  public final TextView openEmailLabel;
  public final ProgressBar progressBar;
  public final TextView resend;
  private final ScrollView rootView;
  public final TextView title;
  
  private FragmentEmailActivationSuccessPinBinding(ScrollView rootView, TextView description, RelativeLayout digitPlaceholder, TextView invalidPin, TextView openEmailLabel, ProgressBar progressBar, TextView resend, TextView title)
  {
    this.rootView = rootView;
    this.description = description;
    this.digitPlaceholder = digitPlaceholder;
    this.invalidPin = invalidPin;
    this.openEmailLabel = openEmailLabel;
    this.progressBar = progressBar;
    this.resend = resend;
    this.title = title;
  }
  
  public static FragmentEmailActivationSuccessPinBinding bind(View view)
  {
    // Lookups run in field order and i tracks the current ID. With description, digitPlaceholder
    // and invalidPin present but openEmailLabel missing, the lookup chain ends with i set to
    // R.id.openEmailLabel, and that name is reported.
    int i = R.id.description;
    TextView description = (TextView)ViewBindings.findChildViewById(view, R.id.description);
    if (description != null)
    {
      i = R.id.digit_placeholder;
      // The view under this ID must be a RelativeLayout, or the cast throws ClassCastException
      // before any null check runs.
      RelativeLayout digitPlaceholder = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.digit_placeholder);
      if (digitPlaceholder != null)
      {
        i = R.id.invalidPin;
        TextView invalidPin = (TextView)ViewBindings.findChildViewById(view, R.id.invalidPin);
        if (invalidPin != null)
        {
          i = R.id.openEmailLabel;
          TextView openEmailLabel = (TextView)ViewBindings.findChildViewById(view, R.id.openEmailLabel);
          if (openEmailLabel != null)
          {
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null)
            {
              i = R.id.resend;
              TextView resend = (TextView)ViewBindings.findChildViewById(view, R.id.resend);
              if (resend != null)
              {
                // Unlike the other IDs, title is taken from a separate R class, so the layout must
                // carry a view under that class's ID.
                i = com.pspdfkit.R.id.title;
                TextView title = (TextView)ViewBindings.findChildViewById(view, com.pspdfkit.R.id.title);
                if (title != null) {
                  return new FragmentEmailActivationSuccessPinBinding((ScrollView)view, description, digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup returned null. getResourceName turns the numeric ID in
    // i into a readable name for the message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static FragmentEmailActivationSuccessPinBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEmailActivationSuccessPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false so the parent only provides layout params. Attaching is done manually
    // below, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(2131624104, parent, false);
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
