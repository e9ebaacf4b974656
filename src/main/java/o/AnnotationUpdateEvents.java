package o;

/** Updates of a document's annotations. */
public final class AnnotationUpdateEvents {
    private AnnotationUpdateEvents() {
    }

    /** Told when annotations are updated. */
    public interface OnAnnotationUpdatedListener {
    }
}
