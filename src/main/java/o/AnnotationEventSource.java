package o;

/**
 * Source of annotation selection and mode events, with listener registration.
 */
public interface AnnotationEventSource {

    public interface CreationModeListener {
        void onChangeAnnotationCreationMode(CreationModeHandle controller);

        void onEnterAnnotationCreationMode(CreationModeHandle controller);

        void onExitAnnotationCreationMode(CreationModeHandle controller);
    }

    public interface CreationSettingsListener {
        void onAnnotationCreationModeSettingsChange(CreationModeHandle controller);
    }

    public interface DeselectionListener {
        /**
         * The boolean passes through from the event source unchanged.
         */
        void onAnnotationDeselected(AnnotationRef annotation, boolean flag);
    }

    public interface EditingModeListener {
        void onChangeAnnotationEditingMode(EditingModeHandle controller);

        void onEnterAnnotationEditingMode(EditingModeHandle controller);

        void onExitAnnotationEditingMode(EditingModeHandle controller);
    }

    public interface SelectionListener {
        void onAnnotationSelected(AnnotationRef annotation, boolean flag);

        /**
         * Called before a selection is applied, with the controller and the annotation.
         */
        boolean onPrepareAnnotationSelection(SelectionHandle controller, AnnotationRef annotation, boolean flag);
    }

    /**
     * Each add method has a matching remove; listeners are registered and unregistered in pairs.
     */
    void addOnAnnotationCreationModeChangeListener(CreationModeListener creationModeListener);

    void addOnAnnotationCreationModeSettingsChangeListener(CreationSettingsListener creationSettingsListener);

    void addOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    void addOnAnnotationUpdatedListener(AnnotationUpdateEvents.OnAnnotationUpdatedListener updatedListener);

    void removeOnAnnotationCreationModeChangeListener(CreationModeListener creationModeListener);

    void removeOnAnnotationCreationModeSettingsChangeListener(CreationSettingsListener creationSettingsListener);

    void removeOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    void removeOnAnnotationUpdatedListener(AnnotationUpdateEvents.OnAnnotationUpdatedListener updatedListener);
}
