/*
 * Binds a login form layout with a ScrollView root. inflate builds the tree and hands it to bind.
 * bind checks eleven required children in a fixed order and fails on the first one absent, so a
 * returned holder always has every field non-null. The button, two TextInputLayout wrappers, text
 * views, containers and progress bar are public final fields. They are set once in the private
 * constructor, and the root is reachable only through getRoot or getRootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEventLoginActivationBinding
{
  public final Button button;
  public final TextView descriptionTextView;
  /**
   * Only the TextInputLayout wrapper is bound. The text field inside is not a field of this class,
   * so callers reach it through this wrapper.
   */
  public final TextInputLayout emailTextInput;
  public final LinearLayout formContainer;
  public final LinearLayout headerContainer;
  public final TextView noticesHtml;
  public final TextView passwordDescriptionTextView;
  public final TextInputLayout passwordTextInput;
  public final ProgressBar progressBar;
  /**
   * Kept private. getRoot returns it typed as View and getRootView returns it as a ScrollView;
   * both return the same object.
   */
  private final ScrollView rootView;
  public final LinearLayout prireRoPolicyContainer;
  public final TextView titleTextView;
  
  private FragmentEventLoginActivationBinding(ScrollView rootView, Button button, TextView descriptionTextView, TextInputLayout emailTextInput, LinearLayout formContainer, LinearLayout headerContainer, TextView noticesHtml, TextView passwordDescriptionTextView, TextInputLayout passwordTextInput, ProgressBar progressBar, LinearLayout prireRoPolicyContainer, TextView titleTextView)
  {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }
  
  public static FragmentEventLoginActivationBinding bind(View view)
  {
    // i always names the view about to be looked up. For example, if button and
    // descriptionTextView are found but emailTextInput is null, control drops to the throw with i
    // equal to R.id.emailTextInput, and that resource name ends the message.
    int i = R.id.button;
    Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
    if (button != null)
    {
      i = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.descriptionTextView);
      if (descriptionTextView != null)
      {
        i = R.id.emailTextInput;
        // Both password and email inputs are cast to TextInputLayout, so a plain EditText under
        // either ID would throw ClassCastException rather than the missing-view exception.
        TextInputLayout emailTextInput = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.emailTextInput);
        if (emailTextInput != null)
        {
          i = R.id.formContainer;
          LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.formContainer);
          if (formContainer != null)
          {
            i = R.id.headerContainer;
            LinearLayout headerContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.headerContainer);
            if (headerContainer != null)
            {
              i = R.id.noticesHtml;
              TextView noticesHtml = (TextView)ViewBindings.findChildViewById(view, R.id.noticesHtml);
              if (noticesHtml != null)
              {
                i = R.id.passwordDescriptionTextView;
                TextView passwordDescriptionTextView = (TextView)ViewBindings.findChildViewById(view, R.id.passwordDescriptionTextView);
                if (passwordDescriptionTextView != null)
                {
                  i = R.id.passwordTextInput;
                  TextInputLayout passwordTextInput = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.passwordTextInput);
                  if (passwordTextInput != null)
                  {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null)
                    {
                      i = R.id.prireRoPolicyContainer;
                      // The policy container is the tenth of eleven checks. A layout lacking it
                      // still passes the nine checks before it and is reported under this ID.
                      LinearLayout prireRoPolicyContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.prireRoPolicyContainer);
                      if (prireRoPolicyContainer != null)
                      {
                        i = R.id.titleTextView;
                        TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
                        if (titleTextView != null) {
                          // The root is cast only after all eleven children are found, so a
                          // missing child is always reported before a wrong root type.
                          return new FragmentEventLoginActivationBinding((ScrollView)view, button, descriptionTextView, emailTextInput, formContainer, headerContainer, noticesHtml, passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer, titleTextView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a lookup returned null. getResourceName converts the numeric ID in i into
    // the name used in the message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The view is inflated detached so parent only supplies layout params. It is added below when
    // attachToParent is true, which requires a non-null parent.
    View view = inflater.inflate(2131624108, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public final View getRoot()
  {
    // Returns the same ScrollView as getRootView, widened to View.
    return getRootView();
  }
  
  public final ScrollView getRootView()
  {
    return rootView;
  }
}
