package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.withTransaction as AudioAttributesCompatParcelizer
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the event loaded by [MiscUtilsClosure11] to [listener], together with whether
 * [MiscUtilsClosure9] returned a non-zero value.
 */
class LogEventDdClosure(
    private val tracker: EventTracker,
    private val listener: (event: PrireRoEvent?, hasActiveEvent: Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both lookups run one after the other in this coroutine, so the listener sees the event and
     * count from two separate reads.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val utils = tracker.utils
        val event = utils.database.AudioAttributesCompatParcelizer(MiscUtilsClosure11(utils))
        val count = utils.database.AudioAttributesCompatParcelizer(MiscUtilsClosure9(utils))
        // A null event can still be reported with hasActiveEvent true when the count is non-zero.
        listener(event, count != 0)
    }
}
