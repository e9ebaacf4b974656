/*
 * Binds a toggle row rooted in a RelativeLayout, exposing title and subtitle texts together with
 * both a checkbox and a switch. inflate creates the layout detached, attaches it only on request
 * and passes the root to bind. bind resolves the four children by ID in order and throws naming
 * the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;

import android.widget.CheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockToggle views.
 */
public final class BlockToggleBinding {
  /**
   * Root of the inflated layout, typed as RelativeLayout for getRootView and as View for getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * A view reference.
   */
  @NonNull
  public final CheckBox toggleCheckbox;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView toggleSubtitle;

  /**
   * A view reference.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView toggleTitle;

  /**
   * Private so instances come only from bind, with all four views already found.
   */
  private BlockToggleBinding(final @NonNull RelativeLayout rootView,
      final @NonNull CheckBox toggleCheckbox, final @NonNull TextView toggleSubtitle,
      final @NonNull SwitchCompat toggleSwitch, final @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but attached only on request; true with a null
    // parent fails at addView.
    View root = inflater.inflate(2131624006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleBinding bind(@NonNull View rootView) {
    // Records the ID being searched so a failed lookup can be reported by name.
    int id;
    missingId: {
      // Checked first, so when several views are absent the checkbox is the one reported.
      id = R.id.toggleCheckbox;
      CheckBox toggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // Typed as SwitchCompat, so the layout must use that class or a subclass for this ID.
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException after all four
      // lookups have passed.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    // Converts the saved ID to a resource name for the error message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
