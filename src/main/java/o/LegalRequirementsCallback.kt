/*
 * Routes the three outcomes of loading legal requirements for one event to the activation
 * presenter. A loaded list opens the event policy dialog. A failure is logged and shows the
 * back-end error dialog with code 1721 and a null second argument. A missing result goes to
 * handleMissingRequirement with the event name.
 */
package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList
import o.Logger as AppLogger
import app.BaseActivationPresenter as PinCodeController

class LegalRequirementsCallback(private val pinCodeController: PinCodeController, private val eventName: String) :
    LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        PinCodeController.getView(pinCodeController).showEventPolicyDialog(eventName, legalRequirements)
    }

    override fun onDownloadFailed(error: Throwable) {
        AppLogger.log(error.toString())
        PinCodeController.getView(pinCodeController).showBackEndErrorDialog(1721, null)
    }

    override fun onDownloadMissing() {
        pinCodeController.handleMissingRequirement(eventName)
    }
}
