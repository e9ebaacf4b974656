/*
 * Decides whether to show an event lock dialog and stores per-event lock data. showLockDialog
 * launches on the shared app scope, checks the database's active event on the IO dispatcher, and
 * picks a command from whether data is stored. handleCommand then rechecks the in-memory event and
 * the debug state before showing one of two dialogs under one shared tag. loadLock and saveLock
 * keep the data as JSON in encrypted preferences, keyed by the current event.
 */
package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.Logger as ErrorLogger
import o.ServiceLocator as AppServices
import common.KeyboardHelper as ActivityUtils

object EventLockManager {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun showLockDialog(fragmentManager: FragmentManager) {
        AppServices.scope.launch {
            if (isLockEnabled()) {
                // Stored data for the current event means a lock already exists and is shown;
                // otherwise the user is asked to set one.
                val command = if (isStored()) LockCommand.SHOW_LOCK else LockCommand.SHOW_SET_LOCK
                handleCommand(command, fragmentManager)
            }
        }
    }

    fun handleCommand(command: LockCommand, fragmentManager: FragmentManager) {
        // Returns silently when no event is loaded, its lock properties are null or disabled, or
        // debugging is active, so this check holds even if the database said the lock was enabled.
        if (!AppServices.repository.isEventInitialized) return
        val eventProperties = AppServices.repository.event.eventLockProperties ?: return
        if (!eventProperties.isLockEnabled || DebugSettings.debugState().isDebugging()) return

        when (command) {
            LockCommand.SHOW_SET_LOCK -> {
                val dialog = SetLockFragment.newInstance()
                showDialog(fragmentManager, dialog)
            }
            LockCommand.SHOW_LOCK -> {
                val dialog = ShowLockFragment.newInstance()
                showDialog(fragmentManager, dialog)
            }
            else -> ErrorLogger.warn("Lock command unknown!")
        }
    }

    private fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment) {
        // Any fragment already under the shared tag blocks a new dialog, whichever of the two
        // dialog types it is.
        if (fragmentManager.findFragmentByTag("event_lock_fragment") == null &&
                fragmentManager.findFragmentByTag("event_lock_fragment") == null) {
            ActivityUtils.hideKeyboard(dialog.activity)
            dialog.show(fragmentManager, "event_lock_fragment")
        }
    }

    fun loadLock(): EventLockUserData? {
        return try {
            val preferences = AppServices.encryptedPrefs("event_lock_user_data_secure_preferences")
            // A missing entry yields the default string; any read or parse exception is reported
            // and becomes null.
            preferences.getString(storageKey(AppServices.repository.event), "")
                .let { ObjectMapperFactory.getMapper().readValue(it, EventLockUserData::class.java) }
        } catch (e: Exception) {
            ErrorLogger.report(e)
            null
        }
    }

    fun saveLock(eventLockUserData: EventLockUserData): Boolean {
        return try {
            val preferences = AppServices.encryptedPrefs("event_lock_user_data_secure_preferences")
            val json = ObjectMapperFactory.getMapper().writeValueAsString(eventLockUserData)

            // apply writes in the background, so true only means serialization succeeded and the
            // edit was queued.
            preferences.edit()
                    .putString(storageKey(AppServices.repository.event), json)
                    .apply()
            true
        } catch (e: Exception) {
            ErrorLogger.report(e)
            false
        }
    }

    /**
     * Concatenates without a separator, e.g. eid 12 and pid 3 give "123".
     */
    fun eventKey(event: PrireRoEvent): String = "${event.eid}${event.pid}"

    suspend fun isLockEnabled(): Boolean = withContext(ioDispatcher) {
        return@withContext AppServices.database.getUploadWorkerDao().getActiveEvent()
                ?.eventLockProperties?.isLockEnabled == true
    }

    suspend fun isStored(): Boolean = withContext(ioDispatcher) {
        // The key is built from the repository's event, while only the presence of a database
        // active event gates the lookup.
        return@withContext AppServices.database.getUploadWorkerDao().getActiveEvent()?.let {
            AppServices.encryptedPrefs("event_lock_user_data_secure_preferences")
                    .contains(storageKey(AppServices.repository.event))
        } ?: false
    }

    fun storageKey(event: PrireRoEvent): String = "${event.eid}${event.pid}"

}
