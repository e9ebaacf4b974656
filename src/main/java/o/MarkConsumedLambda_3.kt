/*
 * Suspend lambda that marks the given loader consumed and ignores its argument.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal class MarkConsumedLambda_3(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
