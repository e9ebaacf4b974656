/*
 * A two-argument suspend callback that ignores both arguments and sets the shared flag to false
 * each time it is invoked.
 */
package o

import java.util.concurrent.atomic.AtomicReference

internal class DetectRefreshRateScaleClosure3x1(
    private val flag: AtomicReference<Boolean?>
) : suspend (Any?, Any?) -> Unit {

    override suspend fun invoke(value: Any?, cause: Any?) {
        flag.set(false)
    }
}
