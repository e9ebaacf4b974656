/*
 * Registry contract for annotation mode and update callbacks: implementers keep listeners passed
 * to the add methods and drop them through the matching remove methods. Creation mode, creation
 * settings, editing mode and annotation update listeners each have an add and remove pair here,
 * while the selection and deselection listener types are only declared. The relevant controller is
 * passed to each mode callback, so listeners can read the current mode's state.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

public interface AnnotationEventSource {

    /**
     * Called with the creation controller when a creation mode is entered, changed or exited.
     */
    public interface CreationModeListener {
        void onChangeAnnotationCreationMode(AnnotationCreationController controller);

        void onEnterAnnotationCreationMode(AnnotationCreationController controller);

        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    public interface CreationSettingsListener {
        void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller);
    }

    public interface DeselectionListener {
        void onAnnotationDeselected(Annotation annotation, boolean flag);
    }

    public interface EditingModeListener {
        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }

    /**
     * Both selection callbacks carry the annotation and a flag; the prepare callback also gets the
     * selection controller and returns a boolean answer.
     */
    public interface SelectionListener {
        void onAnnotationSelected(Annotation annotation, boolean flag);

        boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean flag);
    }

    void addOnAnnotationCreationModeChangeListener(CreationModeListener creationModeListener);

    void addOnAnnotationCreationModeSettingsChangeListener(CreationSettingsListener creationSettingsListener);

    void addOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    void addOnAnnotationUpdatedListener(AnnotationUpdateEvents.OnAnnotationUpdatedListener updatedListener);

    void removeOnAnnotationCreationModeChangeListener(CreationModeListener creationModeListener);

    void removeOnAnnotationCreationModeSettingsChangeListener(CreationSettingsListener creationSettingsListener);

    void removeOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    void removeOnAnnotationUpdatedListener(AnnotationUpdateEvents.OnAnnotationUpdatedListener updatedListener);
}
