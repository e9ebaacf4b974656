package o

/**
 * The account login's password reset form (ThreadSafeReceiver): the recover-password page's view, as an
 * activation page, and the form's presenter.
 */
interface ResetPasswordContract {
    interface View : RecoverPasswordContract.View, app.BasePageContract.View

    interface Presenter {
        fun showForm()
        fun onEmailChanged(s: String)
        fun onSubmit()
        fun onResetSucceeded()
        fun onResetFailed()
    }
}

/** The executor the activation pages' back-end tasks run on by default. */
object ExecutorProvider {
    fun defaultExecutor(): app.TaskExecutor = ActivationDependencies.executor()
}

/** ThreadSafeReceiver's names for the activation presenter's translation and password reset mail. */
fun app.BaseActivationPresenter.localized(key: String): String = localize(key)

fun app.BaseActivationPresenter.requestPasswordReset(email: String, resetPath: String) = resetPassword(email, resetPath)
