/*
 * Suspend callback that ignores its argument and calls markConsumed on the loader each time it
 * runs.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class SourceConsumedSuspendLambda(
    private val loader: SourceLoader,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
