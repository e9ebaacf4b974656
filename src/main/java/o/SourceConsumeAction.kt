package o

import com.prirero.android.models.ds.SourceLoader

/** Marks the source as consumed. */
class SourceConsumeAction(
    private val e: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // The emitted value is ignored; every emission marks the source consumed.
        e.markConsumed()
    }
}
