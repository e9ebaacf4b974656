package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias ActivationExecutor = app.TaskExecutor

typealias LiveDataObserver<T> = androidx.lifecycle.Observer<T>

/** The screen side of every activation page. */
interface BaseActivationScreen {
    interface BaseView : app.BasePageContract.View
}

/** The page that waits for the mailed PIN: its texts, the PIN digits, the resend link. */
interface EmailActivationScreen {
    interface ActivationView : app.ActivationContract.View {
        fun showPinLayout()
        fun showInvalidCodeLayout()
        fun clearPinFields(delayMillis: Int)
        fun displayInvalidCodeText(text: String)
        fun displayQuestionText(text: String)
        fun displayOpenEmailText(text: String)
        fun displayResendText(text: String?)
        fun hideResendText()
        fun showResendText()
        fun startResendCountDown(resendText: String?, seconds: Int)
        fun openEmailApp()
    }

    interface ActivationContract {
        fun readArguments()
        fun displayContent()
        fun resendEmail()
        fun openEmail()
        fun onResetSucceeded()
        fun onResetFailed()
        fun submitPin(pinValue: CharSequence)
        fun refreshResendText()

        /** The resend countdown ended: the resend link reads as before. */
        fun onCountdownFinished() = refreshResendText()
    }
}

/** The account requests of the PIN page. */
object ActivationServiceProvider {
    fun service(): AccountDataModel<out AccountDataSource> = ModelProvider.accountModel()
}

/** The dependencies of the activation pages' presenters. */
object DependencyFactory {
    fun createDefault(): ActivationDependencies = ActivationDependencies
}

object ActivationDependencies {
    fun executor(): ActivationExecutor = Injector.taskExecutor()

    fun repository(): ActivationTokenRepository = ActivationTokenRepository
}

/** Keeps the account an invitation token belongs to (fetched with the token), as the account login does. */
object ActivationTokenRepository {
    fun saveToken(email: String, token: String, onSaved: () -> Unit) {
        ServiceLocator.scope.launch(LoginErrorHandler(CoroutineExceptionHandler.Key)) {
            val utils = ServiceLocator.miscUtils
            val accountResult = withContext(utils.dispatcher, MiscUtilsClosure26(token, utils))
            if (accountResult is NetworkResult.Success<*>) {
                val invitationResponse = accountResult.data as InvitationResponse
                utils.database.getUploadWorkerDao().insertAccount(DBAccount(invitationResponse.account ?: email,
                    DBAccount.Type.Email, app.MainApplication.getInstance().getBrandName(), identifier = email, token = token))
                onSaved()
            }
        }
    }
}

/** The email page's request made again (a new PIN for the address). */
abstract class ActivationCallback : app.BackEndCallback() {
    fun execute(email: String, requestId: Int) = execute(email, app.BaseActivationPresenter.executor())
}

object DialogHelper {
    fun showDialog(view: BaseActivationScreen.BaseView, title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String?) =
        view.showDialog(title, message, positiveButtonLabel, negativeButtonLabel ?: "")
}

object PermissionHelper {
    fun resolveColor(context: android.content.Context, colorRes: Int): Int = androidx.core.content.ContextCompat.getColor(context, colorRes)
}
