/*
 * Presenter for an event's lock screen: it decides whether fingerprint unlock is offered, checks
 * an entered password against the saved lock data, and counts failed attempts. The count lives in
 * leftAttempts and is mirrored into default shared preferences under "eventLeftAttempts", where -1
 * means no count is pending. loadLeftAttempts must run before checkPassword so the counter starts
 * from the saved or maximum value. Running out of attempts removes the event's lock entry and the
 * event itself.
 */
package o

import android.content.res.Configuration
import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.launch
import app.MainApplication
import o.ServiceLocator as AppServices

class UiRumDebugListener(
        private val eventLockStore: EventLockManager,
        private val event: PrireRoEvent,
        private val view: ANRException.View
) : ANRException.Presenter {

    private var leftAttempts: Int = 0
    private lateinit var lockProperties: LockProperties

    init {
        // Throws NullPointerException when the event has no lock properties, so only
        // lock-protected events can build this presenter.
        lockProperties = event.eventLockProperties!!
    }

    override fun checkFingerprint() {
        val eventLockUserData = EventLockManager.loadLock()
        // Fingerprint is offered only when the lock allows it and saved lock data exists; the
        // saved useFingerprint flag goes to the view.
        if (lockProperties.isFingerprintAllowed() && null != eventLockUserData) {
            view.showFingerprintDialogOnResume(eventLockUserData.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun checkPassword(
            s: String
    ) {
        val eventLockUserData = EventLockManager.loadLock()
        // Without saved lock data the call does nothing: no counter change and no view update.
        if (null != eventLockUserData) {
            if (eventLockUserData.lockPassword == s) {

                /* Reset fingerprint use */
                val eventLockUserData=EventLockManager.loadLock()
                if (null != eventLockUserData) {
                    eventLockUserData.useFingerprint = false
                    EventLockManager.saveLock(eventLockUserData)
                }

                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance()).edit().putInt("eventLeftAttempts", -1).apply()
                view.hideView()
            } else {
                --leftAttempts
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance()).edit().putInt("eventLeftAttempts", this.leftAttempts).apply()
                // Example: with 3 left, a wrong password stores 2 and shows the error; with 1 left
                // it drops to 0, resets storage to -1 and removes the event.
                if (1 > leftAttempts) {
                    PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance()).edit().putInt("eventLeftAttempts", -1).apply()
                    // The lock entry is removed first and the event list is shown only after
                    // removeEvent returns, all inside the shared scope.
                    AppServices.scope.launch {
                        AppServices.encryptedPrefs("event_lock_user_data_secure_preferences").edit()
                                .remove(EventLockManager.storageKey(event)).apply()
                        AppServices.miscUtils.removeEvent(event)
                        view.showEventList()
                    }
                } else {
                    view.showError(Localizer.translate("event_lock.error.password_wrong", leftAttempts))
                }
            }
        }
    }

    override fun loadLeftAttempts() {
        // A stored -1 means no pending count, so the lock's maxFailedAttempts is used; otherwise
        // the saved count carries over between presenter instances.
        leftAttempts = if (PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())
                        .getInt("eventLeftAttempts", -1) == -1) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())
                    .getInt("eventLeftAttempts", -1)
        }
    }

    /**
     * Fields are set only through the two public constructors; the flag-only one leaves
     * configuration null.
     */
    class ConfigHolder private constructor() {
        private var flag: Boolean = false
        private var configuration: Configuration? = null
        constructor(flag: Boolean, configuration: Configuration?): this() {
            this.flag = flag
            this.configuration = configuration
        }
        constructor(flag: Boolean): this() {
            this.flag = flag
        }
    }

}
