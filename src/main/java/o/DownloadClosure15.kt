/*
 * Binds a fixed string to a callback so it can run as a no-argument handler.
 */
package o

class DownloadClosure15(
    private val callback: (String) -> Unit,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(text)
    }
}
