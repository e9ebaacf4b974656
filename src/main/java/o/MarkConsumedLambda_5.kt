/*
 * Suspend lambda that ignores its argument and calls markConsumed on the held SourceLoader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda_5(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        this.loader.markConsumed()
    }
}
