/*
 * Turns the result of a recovery e-mail request into a toast: the translated sent message on
 * success, or a general error message on any IOException, whose details are not shown.
 */
package o

import java.io.IOException

class EmailSentCallback internal constructor(
    private val dependencies: LockDependencies,
) : RecoveryEmailRequest.Callback {
    override fun onSuccess() {
        dependencies.getLockController().showToastMessage(
            dependencies.getStrings().translate("app_lock.forgot_password.email_sent")
        )
    }

    override fun onFailure(e: IOException) {
        dependencies.getLockController().showToastMessage(
            dependencies.getStrings().translate("app_lock.forgot_password.general_error")
        )
    }

}
