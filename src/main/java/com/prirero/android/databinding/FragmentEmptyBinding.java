/*
 * Wraps a layout whose only bound view is its FrameLayout root. bind looks up no children, and
 * inflate and getRoot work as in the other bindings.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentEmptyBinding
{
  private final FrameLayout rootView;
  
  private FragmentEmptyBinding(FrameLayout rootView)
  {
    this.rootView = rootView;
  }
  
  public static FragmentEmptyBinding bind(View view)
  {
    // A null view throws a NullPointerException with message rootView. Any non-null view is cast
    // to FrameLayout, which throws ClassCastException for other types.
    if (view != null) {
      return new FragmentEmptyBinding((FrameLayout)view);
    }
    throw new NullPointerException("rootView");
  }
  
  public static FragmentEmptyBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(2131624106, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public final View getRoot()
  {
    return getRootView();
  }
  
  public final FrameLayout getRootView()
  {
    return rootView;
  }
}
