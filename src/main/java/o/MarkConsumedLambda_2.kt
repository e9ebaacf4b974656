/*
 * Ignores its argument and calls markConsumed on the loader once per call.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda_2(
    private val loader: SourceLoader
): suspend (Any?) -> Unit {
    override suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
