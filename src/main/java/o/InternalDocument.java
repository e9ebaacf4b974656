package o;

/** The open document that the sharing menu (UploadScheduler) offers. */
public interface InternalDocument {
    boolean isValidForEditing();
}
