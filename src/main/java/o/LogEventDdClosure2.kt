/*
 * A suspendable coroutine body that runs MiscUtilsClosure12, built with the stored eid and pid, in
 * a Room transaction on the tracker's database and passes the result to the listener.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.withTransaction as AudioAttributesCompatParcelizer
import kotlinx.coroutines.CoroutineScope

/**
 * Delivers the result of [MiscUtilsClosure12] for [eid] and [pid] to [listener].
 */
class LogEventDdClosure2(
    private val listener: (event: PrireRoEvent?) -> Unit,
    private val tracker: EventTracker,
    private val eid: String,
    private val pid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = tracker.utils
        // The listener runs only after the transaction returns, so if the transaction throws, the
        // listener is never called.
        listener(utils.database.AudioAttributesCompatParcelizer(MiscUtilsClosure12(utils, eid, pid)))
    }
}
