/*
 * UI event carrying a key; equality and hash code depend only on the key, so two events with the
 * same key are equal.
 */
package o

/**
 * Event that shows a snackbar.
 */
class SnackbarEvent(val key: String) : UiEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarEvent) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "SnackbarEvent(key=$key)"
    }
}
