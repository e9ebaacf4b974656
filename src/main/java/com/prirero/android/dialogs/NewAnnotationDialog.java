/*
 * Shows a text-entry dialog for an annotation, driven by three string arguments for title, hint
 * and initial text. onCreateDialog reads the arguments, builds the edit field and hands it to
 * getDialogBuilder, which subclasses override to change the buttons before the dialog is created.
 * The listener set through setNewAnnotationListener is read when a button is pressed or the text
 * changes, not when the dialog is built, so it can be set after the dialog exists.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;
import o.AnnotationEditText;

public class NewAnnotationDialog extends DialogFragment {

    /**
     * Keys into the fragment's arguments Bundle. A missing key yields a null title, hint or text
     * rather than an error, but the Bundle itself must be set before the dialog is created, or
     * getArguments() returns null and onCreateDialog throws.
     */
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    public interface OnAnnotationListener {
    }

    private OnAnnotationListener annotationDialogListener;

    public void setNewAnnotationListener(OnAnnotationListener annotationDialogListener) {
        this.annotationDialogListener = annotationDialogListener;
    }

    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

        final AnnotationEditText editText = new AnnotationEditText(getActivity(), null);
        editText.setHint(annotationHintArg);
        // The text is set before getDialogBuilder attaches the TextWatcher, so pre-filling the
        // field does not count as a change.
        editText.setText(annotationTextArg);

        return getDialogBuilder(editText).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns the builder unfinished so subclasses such as the edit variant can add or replace
     * buttons before create() is called. The edit field is wrapped in a ScrollView so long text
     * scrolls inside the dialog instead of growing it.
     */
    protected MaterialAlertDialogBuilder getDialogBuilder(final AnnotationEditText editText) {
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        scrollView.addView(editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                    OnAnnotationListener listener = annotationDialogListener;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scrollView)
                .setPositiveButton(Localizer.getInstance().translate("general.ok"), (dialog, which) -> {
                    if (annotationDialogListener != null) {
                        OnAnnotationListener listener = annotationDialogListener;
                        editText.getText();
                    }
                })
                .setNegativeButton(Localizer.getInstance().translate("general.cancel"), (dialog, which) -> {
                    if (annotationDialogListener != null) {
                        OnAnnotationListener listener = annotationDialogListener;
                    }
                });
    }

    /**
     * For a retained instance, clearing the dialog's dismiss message keeps the view teardown
     * during a configuration change from dismissing the dialog and dropping the fragment.
     */
    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
