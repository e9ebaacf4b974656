package app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.Executor
import o.baseUrl
import o.`SystemInfo$BatteryStatus` as RemoteUrlLoader

/** Runs the activation pages' back-end tasks. */
typealias TaskExecutor = Executor

/** The screen side every activation page has. */
interface BasePageContract {
    interface View : ActivationContract.View

    /** What every activation page's presenter has. */
    interface Presenter
}

/** The email activation page: the email field, its policies and notices, and the pages it leads to. */
interface ActivationPageContract {
    interface View : BasePageContract.View {
        val emailInputValue: String

        fun displayEmailInputHint(hint: String?)
        fun displayEmailInputDescription(description: String?)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun showErrorOnTextInputField(message: String)
        fun showBackEndErrorDialog(errorMessage: String?, errorCode: Int)

        /** The page that waits for the mailed PIN. */
        fun showActivationSuccess(bundle: Bundle)

        /** The page with the further fields the server asks for. */
        fun showActivationForm(bundle: Bundle)
    }

    interface Presenter {
        fun start()
        fun onSubmit()
        fun onEmailChanged(newEmail: String)
        fun onRequirementsChanged()
    }
}

/**
 * What the activation pages' presenters share: the loaded activation info and legal requirements (kept by
 * [ActivationPresenter]), its translations and brand, and the executor of their back-end tasks.
 */
open class BaseActivationPresenter(view: BasePageContract.View, executor: TaskExecutor) {
    private val pagePresenter = object : ActivationPresenter(view) {
        override fun onResetPasswordSucceeded() = this@BaseActivationPresenter.onResetSucceeded()
        override fun onResetPasswordFailed() = this@BaseActivationPresenter.onResetFailed()
    }

    init {
        taskExecutor = executor
    }

    /** The pages whose back-end tasks run on the default dependencies' executor. */
    constructor(view: BasePageContract.View, dependencies: o.ActivationDependencies) : this(view, dependencies.executor())

    companion object {
        private lateinit var taskExecutor: TaskExecutor

        val activationInfo: ActivationInfo get() = ActivationPresenter.activationInfo

        fun getLegalRequirements(): ArrayList<LegalRequirement> = ActivationPresenter.legalRequirements

        fun executor(): TaskExecutor = taskExecutor

        /** Nothing of an earlier submit is kept between submits. */
        fun resetState() {}

        /** The page of the presenter. */
        @JvmStatic
        fun getView(controller: BaseActivationPresenter): ActivationContract.View = controller.pagePresenter.view
    }

    /** A page starts with none of its legal requirements accepted. */
    fun prepare() = ActivationPresenter.resetLegalRequirements()

    fun fetchActivationType(pageId: String): ActivationInfo.ActivationType = ActivationPresenter.getCurrentPage(pageId)

    fun activationTypeOf(pageId: String): ActivationInfo.ActivationType = fetchActivationType(pageId)

    fun localize(key: String): String = pagePresenter.translate(key)

    fun getBrand(): String = pagePresenter.getBrand()

    fun allRequirementsAccepted(): Boolean = ActivationPresenter.areAllLegalRequirementsAccepted()

    fun activationTypeFor(pageId: String): ActivationInfo.ActivationType = fetchActivationType(pageId)

    /** The position of the page a request is made for. */
    fun nextRequestId(): Int = ActivationPresenter.currentPagePosition

    /** Mails the account's password reset link; the answer comes to [onResetSucceeded] or [onResetFailed]. */
    fun resetPassword(email: String, appSchemeId: String) = pagePresenter.resetPassword(email, appSchemeId)

    open fun onResetSucceeded() {}

    open fun onResetFailed() {}

    /** Activates the event of the code (the event's sync). */
    fun activate(activationCode: String) = pagePresenter.activateWithCode(activationCode)

    /** A short code without legal requirements: its event is activated. */
    fun handleMissingRequirement(activationCode: String) = activate(activationCode)
}

object EmailNormalizer {
    /** An entered code or address without its surrounding blanks. */
    fun normalize(text: String): String = text.trim()
}

/** The word boundaries of the text's first [length] characters in the locale. */
class TextSegmenter(text: CharSequence, length: Int, locale: Locale) {
    val boundaries: List<Int> = BreakIterator.getWordInstance(locale).run {
        setText(text.subSequence(0, length).toString())
        generateSequence(first()) { next().takeIf { it != BreakIterator.DONE } }.toList()
    }
}

/**
 * A request of the email activation page to its page's endpoint: [onSuccess] with the server's answer,
 * [onFailure] with the error the server replied, [onError] when the request itself failed.
 */
abstract class BackEndCallback : BackEndTask<String, Void, Any>() {
    private val mainThread = Handler(Looper.getMainLooper())

    override fun doInBackground(vararg params: String): Any {
        val endpoint = ActivationPresenter.getCurrentPage(ActivationInfo.Type.Standard.id).endpoint ?: "/activation/email"
        RemoteUrlLoader(baseUrl().trimEnd('/') + endpoint).post(mapOf("email" to params[0])).use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                val error = ServiceErrorInfo.fromErrorResponse(body)
                throw BackEndException(error.errorCode ?: response.code, error.errorText)
            }
            return ObjectMapperFactory.getMapper().readValue(body, DsEmailActivationResponse::class.java)
        }
    }

    open fun onFailure(exception: BackEndException?) {
        if (exception != null) reportBackEndError(exception)
    }

    fun execute(email: String, executor: TaskExecutor) {
        executor.execute {
            try {
                val result = doInBackground(email)
                mainThread.post { onSuccess(result) }
            } catch (e: BackEndException) {
                mainThread.post { onFailure(e) }
            } catch (t: Throwable) {
                mainThread.post { onError(t) }
            }
        }
    }
}
