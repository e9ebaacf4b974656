/*
 * Wraps an optional no-argument callback and does nothing when it is null.
 */
package o

class DownloadClosure(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
