package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import androidx.collection.ArrayMap
import androidx.room.withTransaction
import app.MainApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class's responsibility is to track the active event
 */
class EventTracker private constructor(val utils: MiscUtilsKt, val scope: CoroutineScope, dispatcher: CoroutineDispatcher) {

    /**
     * Listeners are kept per event until that event becomes active; onEventActive then notifies
     * and drops them.
     */
    val listeners: MutableMap<PrireRoEvent, MutableList<ActiveEventListener>> = ArrayMap()

    constructor(utils: MiscUtilsKt) : this(utils, ServiceLocator.scope, Dispatchers.Main)

    interface ActiveEventListener {
        fun onEventActive(activeEvent: PrireRoEvent)
    }

    /**
     * Return whether the stored event has the given eid and pid
     */
    suspend fun isEventActive(eid: String?, pid: String?): Boolean {
        // Yields null when no event is stored, and isEventActive then returns false even if both eid
        // and pid are null.
        val event = utils.database.withTransaction(MiscUtilsClosure11(utils))
        return event?.let { (it.eid == eid && it.pid == pid) } ?: false
    }

    /**
     * Saves an email account for [eid] and [pid], then invokes [markValuesAsBatch]
     */
    fun saveAccount(eid: String, pid: String, markValuesAsBatch: () -> Unit) {
        // Runs on the tracker's scope, so saveAccount returns before the account is stored;
        // markValuesAsBatch runs only after insertAccount returns.
        scope.launch {
            val account = DBAccount(eid, DBAccount.Type.Email, MainApplication.getInstance().getBrandName(), identifier = pid)
            utils.saveAccount(account)
            markValuesAsBatch()
        }
    }

    /**
     * Add [listener] for [event]
     *
     * If [event] is the active event then [listener] will be notified immediately
     */
    fun addListener(event: PrireRoEvent, listener: ActiveEventListener) {
        // The isInitialized check must come first, since reading an uninitialized lateinit
        // event throws; events match by appEIDPID, not by equality.
        if (utils.isEventSelected && event.appEIDPID == utils.event.appEIDPID) {
            listener.onEventActive(utils.event)
        } else {
            // Adding the same listener twice stores it twice, since the list does not check for
            // duplicates.
            val listenersForEvent = if (listeners.containsKey(event)) listeners[event] else ArrayList<ActiveEventListener>().also { listeners[event] = it }
            listenersForEvent?.add(listener)
        }
    }

    /**
     * Called when [event] has become the active event: its waiting listeners are notified once and dropped.
     */
    fun onEventActive(event: PrireRoEvent) {
        val waiting = listeners.keys.filter { it.appEIDPID == event.appEIDPID }.flatMap { listeners.remove(it).orEmpty() }
        waiting.forEach { it.onEventActive(event) }
    }

    data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
}
