package app

import androidx.lifecycle.LifecycleOwner
import com.prirero.android.models.ActivationInfo
import o.BaseContract
import o.CoroutineScopes
import o.DispatcherProvider
import o.ServiceLocator

// Written from app/DefaultAndroidInfoProviderOsVersionClosure2's calls (the landing page's first-commit presenter):
// its contract, its base on ActivationPresenter's activation info load, and the few names it uses.

/** The landing page with its footer: the activation page's view ([ActivationContract.View]) and o.FooterContract's footer. */
interface FooterContract {
    interface View : ActivationContract.View, o.FooterContract.FooterView

    interface Presenter : BaseContract.BasePresenter {
        fun start()
        fun onButtonClicked()
        fun onLeftFooterClicked()
        fun onRightFooterClicked()
        fun onUniversalAppClicked()
        fun onFossLibraryClicked()
        fun onScanClicked()
    }
}

/** The page's lifecycle owner, which its LiveData answers are observed with. */
fun FooterContract.View.getLifecycleOwner(): LifecycleOwner = lifecycleOwner

/** The app's coroutine dispatchers. */
fun ServiceLocator.dispatcherProvider(): DispatcherProvider = CoroutineScopes.dispatchers

/**
 * A presenter whose request is the activation info load of [ActivationPresenter]: once the info is in it is shown
 * ([showActivationInfo]) and the request succeeded ([onRequestSucceeded]); a failed load is kept as the pending
 * request ([onRequestFailed], [retryPendingRequest]). The theme's button colours come to [onThemeLoaded].
 */
abstract class ActivationPresenterBase(
    view: ActivationContract.View,
    dispatcherProvider: DispatcherProvider
) {
    private val pageView = view
    private var infoLoaded = false
    private var ready = false
    private var pendingRequest: (() -> Unit)? = null

    private val presenter = object : ActivationPresenter(view) {
        override fun onActivationInfoLoaded() = this@ActivationPresenterBase.onInfoLoaded()
        override fun onActivationInfoFailed() = this@ActivationPresenterBase.onInfoFailed()
        override fun setButtonColors(backgroundColor: Int, fontColor: Int) = onThemeLoaded(backgroundColor, fontColor)
    }

    companion object {
        val activationInfo: ActivationInfo get() = ActivationPresenter.activationInfo
    }

    abstract fun showActivationInfo()

    abstract fun onRequestSucceeded()

    abstract fun onRequestFailed(message: String?)

    abstract fun onRequestFinished()

    abstract fun onRequestCancelled()

    open fun onThemeLoaded(primaryColor: Int, secondaryColor: Int) {
        pageView.setButtonColor(primaryColor)
        pageView.setButtonFontColor(secondaryColor)
    }

    fun loadActivationInfo() = presenter.loadActivationInfo()

    private fun onInfoLoaded() {
        infoLoaded = true
        pendingRequest = null
        showActivationInfo()
        onRequestSucceeded()
    }

    private fun onInfoFailed() {
        pendingRequest = ::loadActivationInfo
        onRequestFailed(null)
    }

    /** No activation info is loaded and no failed load waits to be retried. */
    fun needsActivationInfo(): Boolean = !infoLoaded && pendingRequest == null

    fun hasPendingRequest(): Boolean = pendingRequest != null

    fun retryPendingRequest() {
        pendingRequest?.invoke()
    }

    /** Whether the page's info is shown and its button may lead on. */
    fun setReady(value: Boolean) {
        ready = value
    }

    /** The theme's button colours, which come to [onThemeLoaded]. */
    fun loadTheme() = presenter.applyTheme()

    fun localize(key: String?): String = presenter.translate(key)

    fun openPage(type: String, position: Int) = presenter.showActivationPage(type, position)
}

/** The app runs as a universal app: a brand was entered on the universal login page (the custom brand). */
object UniversalAppMode {
    fun isEnabled(): Boolean =
        BrandSettings(MainApplication.getInstance().getSharedPreferences("tr.tree.pref.branding", 0)).hasCustomBrand()
}

/** Text copied into a char buffer (the gap buffer's replace). */
object TextChars {
    fun copyText(text: String, destination: CharArray, offset: Int) {
        text.toCharArray(destination, offset)
    }
}
