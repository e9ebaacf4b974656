/*
 * Binds a dialog layout with cancel and unmute buttons, a title and a subtitle into one object
 * with final, non-null fields. inflate creates the view and hands it to bind, which looks up the
 * four children in order (cancel, subtitle, title, unmute) and throws on the first that is absent.
 * The constructor is private, so every instance comes through bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallUnmuteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unmute;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private DialogVideoCallUnmuteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Button unmute) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.unmute = unmute;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater does not attach the view itself; the parent, if any,
    // only supplies layout params, and attaching is done by addView when the flag is true.
    View root = inflater.inflate(2131624046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so on a break it still holds the id that failed
    // and the exception can name it.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike cancel, subtitle and unmute, the title id is taken from another package's R class.
      id = com.pspdfkit.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unmute;
      Button unmute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails the cast.
      return new DialogVideoCallUnmuteBinding((ConstraintLayout) rootView, cancel, subtitle, title,
          unmute);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
