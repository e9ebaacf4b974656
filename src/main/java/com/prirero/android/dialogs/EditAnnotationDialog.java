/*
 * An edit variant of the new-annotation dialog that reuses the base builder, with its title,
 * scroll view and pre-filled text field, and offers Cancel, Delete and OK buttons.
 */
package com.prirero.android.dialogs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;
import o.AnnotationEditText;

public class EditAnnotationDialog extends NewAnnotationDialog {

    public interface OnEditAnnotationListener {
    }

    private OnEditAnnotationListener editAnnotationDialogListener;

    public void setEditAnnotationListener(OnEditAnnotationListener annotationDialogListener) {
        this.editAnnotationDialogListener = annotationDialogListener;
    }

    @Override
    protected MaterialAlertDialogBuilder getDialogBuilder(final AnnotationEditText editText) {
        final Localizer r = Localizer.getInstance();
        // Setting a positive or negative button again on the same builder replaces the one the
        // base class set, so the base OK and Cancel handlers never run here; every button press
        // still closes the dialog.
        return super.getDialogBuilder(editText)
                .setNegativeButton(r.translate("general.cancel"), (dialog, which) -> {
                })
                .setNeutralButton(r.translate("general.delete"), (dialog, which) -> {
                })
                .setPositiveButton(r.translate("general.ok"), (dialog, which) -> {
                    if (editAnnotationDialogListener != null)
                        editText.getText();
                });
    }
}
