/*
 * Callback pair reporting either an integer value or an error message.
 */
package o

interface ValueLoader {
    interface Listener {
        fun onValueReady(value: Int)

        fun onValueError(errorMessage: String)
    }
}
