/*
 * Binds a layout whose ScrollView root holds a LinearLayout. bind looks up only that child, called
 * content, and reuses the root itself as the scroller field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pspdfkit.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnumNavBinding
{
  public final LinearLayout content;
  public final ScrollView scroller;
  private final ScrollView rootView;
  
  private FragmentEnumNavBinding(ScrollView rootView, LinearLayout content, ScrollView scroller)
  {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }
  
  public static FragmentEnumNavBinding bind(View view)
  {
    // The ID is taken from the R class imported above, not the one other bindings in this package
    // import, so content must exist under that class's ID.
    int i = R.id.content;
    LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
    if (content != null)
    {
      // No lookup is made for scroller. The root view is reused, so rootView and scroller always
      // refer to the same ScrollView object.
      ScrollView scroller = (ScrollView)view;
      return new FragmentEnumNavBinding(scroller, content, scroller);
    }
    // Reached only when content is null; the message then names R.id.content.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static FragmentEnumNavBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEnumNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(2131624107, parent, false);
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
