/*
 * Binds the row_video_call_active_speaker layout to nine required children. These are a top set
 * and a main set of container, short name and name, plus topActive, wrapTopContainer and
 * embeddedLabel. bind checks them in field order and throws, naming the first one missing. inflate
 * only builds the tree and calls bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vattenfall.prirero.R;

/**
 * Binding for the active speaker row of a video call: the speaker's video and names, and oneself on top.
 */
public final class RowVideoCallActiveSpeakerBinding implements ViewBinding {
  /**
   * The row root, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View topActive;

  @NonNull
  public final TextView topShortName;

  @NonNull
  public final TextView topName;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout wrapTopContainer;

  @NonNull
  public final TextView embeddedLabel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainShortName;

  @NonNull
  public final TextView mainName;

  /**
   * Private: only bind builds one, and only with all nine views present.
   */
  private RowVideoCallActiveSpeakerBinding(@NonNull ConstraintLayout rootView, @NonNull View topActive, @NonNull TextView topShortName, @NonNull TextView topName, @NonNull FrameLayout topContainer, @NonNull FrameLayout wrapTopContainer, @NonNull TextView embeddedLabel, @NonNull FrameLayout mainContainer, @NonNull TextView mainShortName, @NonNull TextView mainName) {
    this.rootView = rootView;
    this.topActive = topActive;
    this.topShortName = topShortName;
    this.topName = topName;
    this.topContainer = topContainer;
    this.wrapTopContainer = wrapTopContainer;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainShortName = mainShortName;
    this.mainName = mainName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, when asked, is one addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the constructor and lands on the error below, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.top_active;
      // Lookups run in declaration order, so if both top_name and main_name are missing only
      // top_name is reported.
      View topActive = ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      FrameLayout wrapTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      id = R.id.embedded_label;
      TextView embeddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      // main_name is the last check; passing it means every view was found.
      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups passed.
      return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, topActive, topShortName, topName, topContainer, wrapTopContainer, embeddedLabel, mainContainer, mainShortName, mainName);
    }
    // Turns the failed id into its full resource name, e.g. one ending in id/main_name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
