package o;

/**
 * Told when the undo history of an editor changes.
 */
public interface UndoHistoryChangeListener {
}
