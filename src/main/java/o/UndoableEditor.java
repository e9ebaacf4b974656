/*
 * Contract for undo and redo with history-change listeners. canUndo and canRedo let callers check
 * first, since undo and redo may throw their failed-edit exceptions.
 */
package o;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

public interface UndoableEditor {
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener undoHistoryChangeListener);

    boolean canRedo();

    boolean canUndo();

    void redo() throws RedoEditFailedException;

    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener undoHistoryChangeListener);

    void undo() throws UndoEditFailedException;
}
