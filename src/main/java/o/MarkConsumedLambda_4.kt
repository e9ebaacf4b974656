/*
 * When invoked, marks the loader's data as consumed and ignores the value it receives.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda_4 constructor(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
