/*
 * Gives typed access to six descendant views of one inflated layout: a toolbar, an image, two
 * LinearLayout containers and two TextViews. inflate builds the view tree and hands its root to
 * bind, which can also be called with a root inflated elsewhere. bind resolves the IDs in a fixed
 * order and returns an instance only when all six are present. If any one is missing, it throws a
 * NullPointerException naming the first ID not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated layout whose root is ConstraintLayout; the IDs come from two R
 * classes.
 */
public final class FragmentAccountsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar accountToolbar;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout eventContent;

  @NonNull
  public final TextView installedTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after each view has been checked for null.
   */
  private FragmentAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar accountToolbar,
      @NonNull ImageView appIcon, @NonNull LinearLayout content, @NonNull LinearLayout eventContent,
      @NonNull TextView installedTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.appIcon = appIcon;
    this.content = content;
    this.eventContent = eventContent;
    this.installedTitle = installedTitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root typed as View.
    return getTypedRoot();
  }

  @NonNull
  public final ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind needs; attaching
    // happens in the next step if it is asked for.
    View root = inflater.inflate(2131624076, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.account_toolbar;
      Toolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // This ID is read from the second R class, so the lookup matches only a descendant carrying
      // that class's ID value.
      id = com.pspdfkit.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.event_content;
      LinearLayout eventContent = ViewBindings.findChildViewById(rootView, id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.installed_title;
      TextView installedTitle = ViewBindings.findChildViewById(rootView, id);
      if (installedTitle == null) {
        break missingId;
      }

      // Like content, title is looked up by an ID from the second R class.
      id = com.pspdfkit.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAccountsBinding((ConstraintLayout) rootView, accountToolbar, appIcon, content,
          eventContent, installedTitle, title);
    }
    // Example: if installed_title is missing, four lookups succeed, the fifth breaks with id set
    // to R.id.installed_title, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
