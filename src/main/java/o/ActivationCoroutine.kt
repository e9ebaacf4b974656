/*
 * Decides, for one event name, between asking whether to reopen an already activated event and
 * opening its sync screen. It runs as a suspend function over a coroutine scope it never uses,
 * reads the stored events from the upload-worker DAO, and passes the outcome to the presenter's
 * view.
 */
package o

import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import app.ActivationPresenter as PinCodeController
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the sync screen of the event, or asks whether to reopen it when the event was already activated.
 */
class ActivationCoroutine(
    private val eventName: String,
    private val pinCodeController: PinCodeController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // True when any stored event's actCode equals eventName ignoring case under English rules,
        // so abc12 matches ABC12.
        val allAttendedEvents = ServiceLocator.repository.database.getUploadWorkerDao().getEvents()
            .any { it.actCode.uppercase(Locale.ENGLISH) == eventName.uppercase(Locale.ENGLISH) }

        val fromInvitation = false
        val openedFromInvite = false
        val syncParams = SyncParams.openedFromEventList(openedFromInvite)
            .isAnInvitation(false)
        // The directions are built before the branch, but only the else branch uses them.
        val nextStartStep = SyncFragment.createDirections(eventName, syncParams, null)

        if (allAttendedEvents) {
            val title = Localizer.getString("instantiation.already_activated")
            val message = Localizer.getString("instantiation.reopen_activated_event")
            val positive = Localizer.getString("general.ok")
            val negative = Localizer.getString("general.cancel")
            pinCodeController.view
                .showDialog(title, message, positive, negative, eventName)
        } else {
            pinCodeController.view
                .showFragment(
                    nextStartStep.actionId,
                    nextStartStep.arguments,
                    fromInvitation,
                    true
                )
        }
    }
}
