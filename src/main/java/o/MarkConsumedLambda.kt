/*
 * Suspend callback that ignores its argument and calls markConsumed on the source loader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
