/*
 * Listener that receives the document info changes after they are saved.
 */
package app;

public interface OnDocumentInfoChangesSavedListener {
    void onDocumentInfoChangesSaved(DocumentInfoChanges changes);
}
