/*
 * Callback that ignores its argument and marks the loader's source consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkSourceConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        loader.markConsumed()
    }
}
