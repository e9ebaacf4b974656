/*
 * Binds a password-change dialog inside a ScrollView: ok and cancel buttons, a subtitle, and three
 * text fields (old, new and confirm), each held both as its TextInputLayout and as its inner
 * TextInputEditText. inflate builds the view and calls bind, which looks up all nine children by
 * id in a fixed order. The first id without a view ends the lookup and is reported in a
 * NullPointerException; a view of the wrong type under a correct id throws ClassCastException
 * instead.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class EditAppLockDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView editLockSubtitle;

  /**
   * Holds the text of the confirm field; its wrapper is the layout field below, which is looked up
   * separately under its own id.
   */
  @NonNull
  public final TextInputEditText newPasswordConfirmTextInputEditText;

  /**
   * The wrapper of the confirm field, kept so callers can act on the field's layout apart from its
   * text.
   */
  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final TextInputEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextInputEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private EditAppLockDialogBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull TextView editLockSubtitle,
      @NonNull TextInputEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull TextInputEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout, @NonNull Button ok,
      @NonNull TextInputEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editLockSubtitle = editLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.ok = ok;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and when attachToParent
    // is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(2131624049, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAppLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that a break leaves behind the id of the view that was
    // not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The subtitle id is written in snake case while the field ids use camel case; the lookup
      // must match the layout's own spelling.
      id = R.id.edit_lock_subtitle;
      TextView editLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editLockSubtitle == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputEditText;
      // Cast to TextInputEditText; a plain EditText under this id would throw ClassCastException, not
      // take the missing-view path.
      TextInputEditText newPasswordConfirmTextInputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      TextInputEditText newPasswordTextInputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      // The edit text and its wrapping layout are looked up separately, so the layout needs
      // distinct ids for both.
      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputEditText;
      TextInputEditText oldPasswordTextInputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; otherwise ClassCastException is thrown even
      // after all children were found.
      return new EditAppLockDialogBinding((ScrollView) rootView, cancel, editLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, ok, oldPasswordTextInputEditText,
          oldPasswordTextInputLayout);
    }
    // Reports the first missing view by its full resource name; views later in the lookup order
    // are not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
