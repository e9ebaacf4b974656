/*
 * Drives the activation screens. It loads activation info and legal requirements, checks password
 * strength, resets passwords and starts activation, and reports each outcome through open hook
 * methods that page subclasses override. Each network call returns LiveData that is observed with
 * the view's lifecycle owner through a lazily created observer. The observer turns Loading,
 * Success and Error into logging, view calls or hook calls. The companion object holds state
 * shared by every presenter: the loaded activation info, the legal requirement list and the
 * current page position. Because activationInfo is lateinit, loadActivationInfo must deliver a
 * result before translate with a key or hasPublicAppUrl run, or the property access throws.
 */
package app

import android.graphics.Color

import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

import java.util.ArrayList

import kotlinx.coroutines.launch
import o.Localizer
import o.ActivationCoroutine
import o.ModelProvider as DataModels
import o.NetworkWatcher as NetworkState
import o.ServiceLocator
import androidx.lifecycle.Observer as ListObserver
import androidx.lifecycle.map
import o.Logger as AppLog

/**
 * Open so each activation page can subclass it and override the empty hooks; brandSettings decides
 * which brand getBrand reports.
 */
open class ActivationPresenter(
    internal open val view: ActivationContract.View,
    private val brandSettings: BrandSettings,
) : ActivationContract.Presenter {

    /**
     * Builds BrandSettings from the application's private (mode 0) shared preferences, so callers
     * need only pass the view.
     */
    constructor(view: ActivationContract.View) : this(view, BrandSettings(MainApplication.getInstance().getSharedPreferences("tr.tree.pref.branding", 0)))

    /**
     * Companion state outlives any single presenter, so a page presenter reads info and
     * requirements that another presenter loaded.
     */
    companion object {

        /**
         * Data object for activation info.
         */
        lateinit var activationInfo: ActivationInfo
        // Replaced wholesale by loadLegalRequirements rather than edited, while the accept flags
        // of its items are changed in place.
        internal var legalRequirements: ArrayList<LegalRequirement> = arrayListOf()

        // position of the activation page currently shown
        internal var currentPagePosition: Int = 0

        @JvmStatic
        fun areAllLegalRequirementsAccepted(): Boolean {
            // True when no item is unaccepted, which includes an empty list: with no requirements
            // loaded or a missing download, every check passes.
            return legalRequirements.none { !it.isAccepted }
        }

        @JvmStatic
        fun resetLegalRequirements() {
            // Clears the flags on the shared objects themselves, so every page holding these items
            // sees the reset.
            for (acceptStatus in legalRequirements) {
                acceptStatus.isAccepted = false
            }
        }

        @JvmStatic
        fun storeAcceptedLegalRequirements(): Set<String> {
            // Only accepted items count, and duplicate ids collapse: two accepted items with id
            // "tos" plus one unaccepted "privacy" give {"tos"}.
            val acceptedIds = legalRequirements
                    .filter { it.isAccepted }
                    .map { it.id }
                    .toSet()

            // The manager stores the same set that is returned, so callers get exactly what was
            // persisted.
            ServiceLocator.legalRequirementsManager.storeAppLegalRequirementsAcceptedIds(acceptedIds)
            return acceptedIds
        }

        @JvmStatic
        fun isOnline(): Boolean {
            return NetworkState.isOnline()
        }

        @JvmStatic
        fun hasPublicAppUrl(): Boolean {
            val info = activationInfo
            // All three must hold: a public app outside universal mode with a URL. For example,
            // universalAppMode=false, publicApp=true and a null URL give false.
            return !info.universalAppMode && info.publicApp && info.publicAppUrl != null
        }

        /**
         * Returns the current page when it has the given type, else an empty activation type.
         */
        @JvmStatic
        fun getCurrentPage(pageId: String): ActivationInfo.ActivationType {
            // Guards both the lateinit property and the index. With 2 pages and position 2 the
            // check fails and an empty ActivationType comes back instead of an exception.
            if (::activationInfo.isInitialized && activationInfo.pages.size > currentPagePosition) {
                val pages = activationInfo.pages
                if (pages[currentPagePosition].type == pageId) {
                    return pages[currentPagePosition]
                }
            }
            return ActivationInfo.ActivationType()
        }
    }

    protected val translator = Localizer
    private val themeHelper = ThemeHelper.getInstance()
    private var active = true
    protected fun isActive(): Boolean {
        return active
    }
    protected fun setActive(value: Boolean) {
        active = value
    }

    // password strength scores already checked, by password
    internal val passwordScores = hashMapOf<String, Int>()
    private val defaultButtonColor = ""

    /**
     * Lazy, so one observer instance is made on first use and reused for every password check.
     */
    private val passwordCheckObserver by lazy {
        ListObserver<Pair<String, NetworkResult<DsAccountLoginPasswordCheckResponse>>> {
            // key is the password the request was made for, attached in checkPasswordStrength, so
            // a late response caches under the right password.
            val (key, result) = it
            when (result) {
                is NetworkResult.Loading -> AppLog.debug("checking password strength...")
                is NetworkResult.Success -> {
                    val score = result.data.score!!
                    // The score is cached before the hook runs, so a repeat check for this
                    // password is answered without a request.
                    passwordScores[key] = score
                    onPasswordStrengthChecked(score)
                }
                is NetworkResult.Error -> {
                    // Errors are only logged; no hook runs, so the page receives no score for that
                    // password.
                    AppLog.error((result.exception))
                }
            }
        }
    }

    private val resetPasswordObserver by lazy {
        ListObserver<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> { result ->
            when (result) {
                is NetworkResult.Loading -> AppLog.debug("reset password...")
                is NetworkResult.Success -> {
                    // A reply with ok=false and a network Error both end in onResetPasswordFailed,
                    // so subclasses handle one failure path.
                    if (result.data.ok) {
                        onResetPasswordSucceeded()
                    } else {
                        onResetPasswordFailed()
                    }
                }
                is NetworkResult.Error -> {
                    AppLog.error((result.exception))
                    onResetPasswordFailed()
                }
            }
        }
    }

    //region lambdas

    private val activationInfoObserver by lazy {
        ListObserver<NetworkResult<ActivationInfo>> {
            when (it) {
                is NetworkResult.Error -> {
                    AppLog.error(it.exception)
                    it.exception.message
                    onActivationInfoFailed()
                }
                is NetworkResult.Loading -> {
                    AppLog.debug("loading activation...")
                }
                is NetworkResult.Success -> {
                    // The info is stored even when the device then turns out to be offline, so the
                    // translate calls below can use its i18n strings.
                    activationInfo = it.data
                    // Connectivity is checked again after loading, because offline-loaded info
                    // still leads to the failure texts rather than onActivationInfoLoaded.
                    if (isOnline()) {
                        onActivationInfoLoaded()
                    } else {
                        AppLog.warn("No Internet connection")
                        view.hideProgressBar()
                        view.showButton()
                        view.enableButton()
                        view.displayTitleText(translate("activation.welcome_screen.welcome_fail_title"))
                        view.displayDescriptionText(translate("activation.welcome_screen.welcome_fail_text"))
                        view.displayButtonText(translate("activation.welcome_screen.welcome_fail_button"))
                    }
                }
            }
        }
    }

    private val publicAppObserver by lazy {
        // The public app flow yields a code string that goes into activateWithCode, the same path
        // a typed code takes through activate.
        ListObserver<NetworkResult<String>> {
            when (it) {
                is NetworkResult.Loading -> AppLog.debug("loading activation code...")
                is NetworkResult.Success -> activateWithCode(it.data)
                is NetworkResult.Error -> AppLog.error(it.exception)
            }
        }
    }

    //endregion

    //region Public

    override fun detach() {}

    open fun setButtonColors(backgroundColor: Int, fontColor: Int) {
        view.setButtonColor(backgroundColor)
        view.setButtonFontColor(fontColor)
    }

    /** A page's start: its texts, fields and button state. */
    open fun initialize() {}

    /** The page's action button was tapped. */
    open fun onButtonClicked() {}

    /** A legal requirement box of the page was ticked or cleared. */
    open fun onConsentChanged(consentId: Int?) {}

    /** Keeps the accepted legal requirements of the page (the box itself sets whether one is accepted). */
    fun updateConsent(consentId: Int?) {
        // Persists the accepted set across all requirements, not just the one changed; the consent
        // id does not narrow it.
        storeAcceptedLegalRequirements()
    }

    /** Keeps the typed password's strength score (checked at the server once per password). */
    fun storePassword(password: String) {
        // Goes through the cache, so a password already scored is reported at once.
        checkPasswordStrength(password)
    }

    open fun onResetPasswordSucceeded() {}

    open fun onResetPasswordFailed() {}

    override fun activate(activationCode: String) {
        activateWithCode(activationCode)
    }

    /**
     * Loads the activation info, online or offline depending on the connection.
     */
    fun loadActivationInfo() {
        val activationService = DataModels.activationModel()
        // The source is chosen when the call is made; going online later does not switch an
        // observation already running.
        val infoLiveData = when {
            NetworkState.isOnline() -> activationService.loadActivationInfoOnline()
            else -> activationService.loadActivationInfoOffline()
        }
        // Bound to the view's lifecycle, so LiveData stops delivering once that owner is
        // destroyed.
        infoLiveData.observe(view.lifecycleOwner, activationInfoObserver)
    }

    open fun onActivationInfoLoaded() {}

    /**
     * Starts an activation with the provided activation code
     *
     * @param activationCode
     */
    fun activateWithCode(activationCode: String) {
        // Runs the activation as a coroutine block in the shared ServiceLocator scope and hands it
        // this presenter, so it is not tied to the view's lifecycle.
        ServiceLocator.scope.launch(block = ActivationCoroutine(activationCode, this))
    }

    fun activateViaPublicApp() {
        val pAppLoginLiveData = DataModels.activationModel().activateViaPublicApp()
        pAppLoginLiveData.observe(view.lifecycleOwner, publicAppObserver)
    }

    open fun onActivationInfoFailed() {}

    open fun onLegalRequirementsFailed(message: String?) {}

    fun showActivationPage(activationCode: String, position: Int) {
        // The position is stored before the page is chosen, so getCurrentPage matches the new
        // page. An unknown code still updates the position but shows nothing.
        currentPagePosition = position
        when (activationCode) {
            ActivationInfo.Type.AccountLogin.id -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.Standard.id -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> view.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> view.showActivationEventLoginFragment()
            else -> {
            }
        }
    }

    /**
     * Translates the key, with the activation info's i18n strings when a key is given.
     */
    fun translate(key: String?): String {
        // A non-null key reads activationInfo.i18n, so the activation info must already be loaded.
        return if (key != null) translator.translate(
            key,
            activationInfo.i18n
        ) else translator.translateDefault(key)
    }

    fun checkPasswordStrength(password: String) {
        val cached = passwordScores[password]
        // containsKey decides the cache hit; on a hit the hook is called synchronously and no
        // request is made.
        if (passwordScores.containsKey(password)) {
            onPasswordStrengthChecked(cached)
            return
        }
        val accountLoginResetPassword = DataModels.passwordModel().checkPasswordStrength(password)

        // pair each result with its password so the score can be cached
        val namedResults = accountLoginResetPassword.map { password to it }
        namedResults.observe(view.lifecycleOwner, passwordCheckObserver)
    }

    //endregion

    open fun onLegalRequirementsLoaded() {}

    open fun onLegalRequirementsMissing() {}

    open fun onPasswordStrengthChecked(score: Int?) {}

    /**
     * Returns the custom brand when one is set, else the app's brand.
     */
    fun getBrand(): String {
        // A custom brand in the settings overrides the application's brand name for resets and
        // legal requirement loading.
        return if (brandSettings.hasCustomBrand()) {
            brandSettings.getCustomBrand()
        } else {
            MainApplication.getInstance().getBrandName()
        }
    }

    /**
     * Updates password strength bar and UI.
     *
     * @param passwordStrength
     */
    fun showPasswordStrength(passwordStrength: Int?) {
        // Only views that also implement PasswordView show a description; for other views this
        // does nothing.
        if (view is ActivationContract.PasswordView) {
            // resource ids for each strength level
            when {
                // Scores map to levels as 0 low, 1 medium, 2 strong. Anything else, including 3 or
                // null, falls to very strong. A missing translation shows an empty string.
                passwordStrength == 0 -> (view as ActivationContract.PasswordView).displayPasswordDescription(
                        translator.findTranslation("general.password_check.low")
                                ?: "",
                        2131099902
                )
                passwordStrength == 1 -> (view as ActivationContract.PasswordView).displayPasswordDescription(
                        translator.findTranslation("general.password_check.medium")
                                ?: "",
                        2131099903
                )
                passwordStrength == 2 -> (view as ActivationContract.PasswordView).displayPasswordDescription(
                        translator.findTranslation("general.password_check.strong")
                                ?: "",
                        2131099904
                )
                else -> (view as ActivationContract.PasswordView).displayPasswordDescription(
                        translator.findTranslation("general.password_check.very_strong")
                                ?: "",
                        2131099905
                )
            }
        }
    }

    final override fun clearPasswordCache() {
        // Final so subclasses cannot skip clearing. After this, every password is checked at the
        // server again.
        passwordScores.clear()
    }

    override fun applyTheme() {
        val lib = themeHelper
        val theme = lib.theme

        // Without an activation screens theme, button colors come from the events list navigation
        // bar section instead.
        if (theme.activationScreens == null) {
            val nav = theme.getNav("eventslist_nav")
            val bgColorTxt = nav.path("navigation_bar")
                    .path("background_color")
                    .asText()
            val fontColorTxt = nav.path("navigation_bar")
                    .path("background_color")
                    .path("title")
                    .path("font_color")
                    .asText()
            val bgColor = lib.parseColorOr(
                    bgColorTxt,
                    Color.parseColor(defaultButtonColor)
            )
            // A font color that cannot be parsed falls back to white.
            val fontColor = lib.parseColorOr(
                    fontColorTxt,
                    Color.WHITE
            )
            setButtonColors(bgColor, fontColor)
            return
        }

        // Same two lookups as the fallback branch, but under the button section of the activation
        // screens theme.
        val activationScreens = theme.activationScreens
        val bgColorTxt = activationScreens
                .path("button")
                .path("background_color")
                .asText()
        val fontColorTxt = activationScreens
                .path("button")
                .path("title")
                .path("font_color")
                .asText()
        val bgColor = lib.parseColorOr(
                bgColorTxt,
                Color.parseColor(defaultButtonColor)
        )
        val fontColor = lib.parseColorOr(
                fontColorTxt,
                Color.WHITE
        )
        setButtonColors(bgColor, fontColor)
    }

    fun resetPassword(
        password: String,
        passwordConfirmation: String,
    ) {
        val accDataModel = DataModels.passwordModel()
        // The brand from getBrand is sent with the reset, so the custom brand applies when one is
        // set.
        val accountLoginResetPassword = accDataModel.resetPassword(password, passwordConfirmation, getBrand())
        accountLoginResetPassword.observe(view.lifecycleOwner, resetPasswordObserver)
    }

    fun loadLegalRequirements() {
        // The callback swaps the shared list and then fires the matching hook.
        ServiceLocator.legalRequirementsManager.getLegalRequirementsForBrand(
                getBrand(),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(downloadedRequirements: ArrayList<LegalRequirement>) {
                        // A successful download replaces the shared list before the hook, so the
                        // hook already sees the new requirements.
                        legalRequirements = downloadedRequirements
                        onLegalRequirementsLoaded()
                    }

                    override fun onDownloadFailed(throwable: Throwable) {
                        // A failed download leaves the previous list as it was and passes only the
                        // error message on.
                        onLegalRequirementsFailed(throwable.message)
                    }

                    override fun onDownloadMissing() {
                        val downloadedRequirements = ArrayList<LegalRequirement>()
                        // A missing download sets an empty list, so
                        // areAllLegalRequirementsAccepted then returns true.
                        legalRequirements = downloadedRequirements
                        onLegalRequirementsMissing()
                    }

                },
                "ActivationPagePresenter"
        )
    }

}
