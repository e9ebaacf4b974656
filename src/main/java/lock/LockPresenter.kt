/*
 * Drives an app-lock screen: it takes lock properties from the repository, checks an entered
 * password against the stored lock state, keeps the count of failed attempts in shared preferences
 * and launches LockoutCoroutine once that count reaches zero. The view gets labels, errors and
 * dismissal through LockContract.LockView. For a forgotten password it launches RefreshCoroutine,
 * stores a reset code and accounts in a BackgroundTracker through LockDependencies, posts a reset
 * request with OkHttp and switches the view to a recovery message. observeProperties must deliver
 * properties before onResume, onShown, onForgotPassword or a non-empty password check, because
 * these dereference lockProperties with !!.
 */
package lock

import android.view.View

import com.prirero.android.lock.data.LockProperties

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import o.Localizer
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject
import o.baseUrl
import app.AppLockManager as LockUtils
import app.ResetCode
import o.AccountPinCode
import o.EmailSentCallback as ResetCallback
import o.LockDependencies
import o.LockState
import o.PrireRoRepository
import o.RecoveryEmailRequest as PasswordReset
import o.ServiceLocator
import o.SetBackgroundEventTrackingDdSdkAndroidReleaseClosure as RefreshCoroutine
import o.SetBackgroundEventTrackingDdSdkAndroidReleaseClosure2 as LockoutCoroutine

/**
 * Callers use the secondary constructor with just a view; the primary one takes every collaborator
 * directly.
 */
class LockPresenter private constructor(
    private val repository: LockRepository,
    val utils: LockUtils,
    private val strings: Localizer,
    dispatcher: CoroutineDispatcher,
    val view: LockContract.LockView
) : LockContract.LockListener, LockDependencies {
    /**
     * Passed to requestReset as the monitor that BackgroundTracker.readKey reads the request key
     * with.
     */
    lateinit var cpuMonitor: CpuMonitor

    /**
     * Holds the reset code, the accounts map and the app info, and builds the reset payload.
     */
    private lateinit var tracker: BackgroundTracker

    var crashInfo: CrashInfo? = null

    private var lockProperties: LockProperties? = null
    /**
     * Reloaded from preferences before each check, so it follows the stored count rather than
     * memory.
     */
    private var remainingAttempts = 0

    constructor(view: LockContract.LockView) : this(
        repository = LockModule.repository(),
        utils = LockModule.utils(),
        strings = Localizer,
        dispatcher = Dispatchers.IO,
        view = view
    )

    init {
        this.cpuMonitor = CpuMonitor.create()
        this.tracker = BackgroundTracker.create()
    }

    init {
        DebugMode.enable()
    }

    /**
     * Fire and forget on LockModule.scope; the checked flag goes straight into the lockout
     * coroutine.
     */
    override fun onFingerprintToggled(checked: Boolean) {
        LockModule.scope.launch { LockoutCoroutine(this@LockPresenter, checked).invoke(this) }
    }

    override fun observeProperties() {
        // Each emission replaces the cached properties and pushes all four localized labels to the
        // view again.
        repository.observeProperties {
            lockProperties = it

            view.showFingerprintText(strings.getString("app_lock.label.fingerprint"))
            view.showForgotPasswordText(strings.getString("app_lock.label.forgotten_password"))
            view.showPasswordHint(strings.getString("app_lock.label.enter_master_password"))
            view.showEditCodeText(strings.getString("app_lock.label.change_password"))
        }
    }

    override fun onResume() {
        // Fingerprint is offered only when properties allow it and a lock state exists.
        val isFingerprintEnabled = lockProperties!!.isFingerprintAllowed && repository.currentState != null

        if (isFingerprintEnabled) {
            view.showFingerprintDialogOnResume(repository.currentState!!.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onShown() {
        view.clearError()
        loadRemainingAttempts()
        // An exhausted counter locks out as soon as the screen is shown, before any input.
        if (remainingAttempts == 0) {
            LockModule.scope.launch { LockoutCoroutine(this@LockPresenter, true).invoke(this) }
        }
    }

    override fun onPasswordEntered(password: String) {
        // An empty entry returns before any attempt is counted.
        if (password.isEmpty()) return

        val currentState = repository.currentState
        // Loaded before the null check, so the counter is current even when no state exists.
        loadRemainingAttempts()
        if (currentState == null) return

        val storedPassword = currentState.lockPassword
        // On a match the counter goes back to -1, so the next load yields maxFailedAttempts again.
        if (storedPassword == password) {
            val state = repository.currentState
            if (state != null) {
                state.useFingerprint = false
                repository.updateState(state) {}
            }
            LockModule.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
            view.clearError()
            view.dismiss { activity -> activity!! }
        } else {
            // Example with maxFailedAttempts 3: the first failure stores 2 and shows the error
            // with 2; the third stores 0 and launches the lockout instead of an error.
            remainingAttempts -= 1
            LockModule.preferences("appLockPreferences").edit().putInt("appLeftAttempts", remainingAttempts).apply()

            if (remainingAttempts > 0) {
                view.showError(strings.getString("app_lock.error.password_wrong", remainingAttempts))
            } else {
                LockModule.scope.launch { LockoutCoroutine(this@LockPresenter, true).invoke(this) }
            }
        }
    }

    // A stored value of -1 means no failed attempt yet, so the configured maximum applies.
    private fun loadRemainingAttempts() {
        // A stored 0 is returned as 0 and is not replaced by the maximum.
        remainingAttempts = if (LockModule.preferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            lockProperties!!.maxFailedAttempts
        } else LockModule.preferences("appLockPreferences").getInt("appLeftAttempts", -1)
    }

    override fun onForgotPassword() {
        // The refresh runs asynchronously; the attempt check below does not wait for it.
        LockModule.scope.launch { RefreshCoroutine(this@LockPresenter).invoke(this) }
        loadRemainingAttempts()
        if (remainingAttempts == 0) {
            LockModule.scope.launch { LockoutCoroutine(this@LockPresenter, true).invoke(this) }
        }
    }

    /**
     * These accessors give the coroutines access to the view, strings and account repository.
     */
    override fun getLockController(): LockContract.LockView = view

    override fun getStrings(): Localizer = strings

    override fun getAccountRepository(): PrireRoRepository = ServiceLocator.repository

    // A requested reset retires the code set so far; the reset link leads to setting a new one.
    override fun clearAppLockState() = LockState.clear()

    override fun storeResetCode(resetCode: ResetCode) {
        tracker.resetCode = resetCode
    }

    override fun getResetCode(): ResetCode? = tracker.resetCode

    override fun storeAccount(accountId: String?, pinCode: AccountPinCode) {
        // Accounts are keyed by accountId, which may be null; a repeated id replaces the earlier
        // pin code.
        tracker.accounts[accountId] = pinCode
    }

    // Accounts are stored by their e-mail address: the recovery goes to the first, the others are counted.
    override fun sendRecoveryEmails(firstAccountId: String, count: Int) {
        // The request is only queued here, so the recovery text appears before any response.
        requestReset(this, firstAccountId, cpuMonitor)
        showRecovery(this, firstAccountId, count)
    }

    companion object {

        @JvmStatic
        fun showRecovery(owner: LockPresenter, email: String, count: Int) {
            owner.view.hidePasswordField()
            owner.view.disableTouchListener()
            // Example: count 3 gives the sent message, the e-mail and others_accounts formatted
            // with 2; count 1 or less gives just the message and e-mail.
            val s = if (count > 1) owner.strings.getString("app_lock.error.forced_recovery_sent") + " " + email + " " +
                    owner.strings.getString("app_lock.error.others_accounts", count - 1)
            else owner.strings.getString("app_lock.error.forced_recovery_sent") + " " + email
            // trimIndent removes the shared indentation and the blank first and last lines,
            // leaving the message, an empty line and the hint.
            owner.view.showAlertText(
                ("\n            " + s + "\n" +
                        "            \n" +
                        "            " + owner.strings.getString("app_lock.error.hint_recover") + "\n" +
                        "            ").trimIndent()
            )
            owner.view.setToolbarMenuResetMode()
        }

        // Posts the reset request for this app; the response is handed to the presenter's callback.
        @JvmStatic
        @Suppress("DEPRECATION_ERROR")
        fun requestReset(owner: LockPresenter, email: String?, vitalMonitor: VitalMonitor) {
            val tracker: BackgroundTracker = owner.tracker
            val callback: PasswordReset.Callback = ResetCallback(owner)
            // A null e-mail throws before any tracker or network work.
            email ?: throw RuntimeException("EmailAccount is NULL!")
            val httpClient: OkHttpClient = LockModule.httpClient
            // The key text and cpuMonitor go to readKey; only its result is used to build the
            // payload.
            val rsaPublicKey: String = BackgroundTracker.readKey(vitalMonitor, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB")
            // The URL is baseUrl() plus app-lock/{appId}/reset; a base that does not parse fails
            // the !! with an exception.
            val url: String? = HttpUrl.parse("" + baseUrl() + "app-lock/" + tracker.appInfo.appId + "/reset")!!.newBuilder().build().toString()
            val payload: JSONObject? = tracker.buildPayload(rsaPublicKey)
            // Without a payload nothing is sent and the callback is never called.
            payload ?: return
            val requestBody: RequestBody? = RequestBody.create(MediaType.parse("application/json"), payload.toString())
            // OkHttp runs the call on its own threads; ResetResponseCallback passes the result to
            // ResetCallback built for this presenter.
            httpClient.newCall(
                Request.Builder()
                    .url(url!!)
                    .post(requestBody!!)
                    .build()
            ).enqueue(ResetResponseCallback(callback))
        }
    }

    // Stamps the views with the current time under one tag key and clears another tag key.
    class TagSetter : Runnable {
        /**
         * Each key is a tag id, and -1 turns its step off.
         */
        lateinit var keys: Keys
        lateinit var views: Array<View>

        private constructor() {}

        constructor(keys: Keys, views: Array<View>) {
            this.keys = keys
            this.views = views
        }

        override fun run() {
            if (keys.timestampKey != -1) {
                for (view in views) {
                    // nanoTime is a monotonic clock, so the stamps are only good for measuring
                    // intervals.
                    view.setTag(keys.timestampKey, System.nanoTime())
                }
            }

            if (keys.clearKey != -1) {
                for (i in views.indices) {
                    // Setting null removes that tag from every view.
                    views[i].setTag(keys.clearKey, null)
                }
            }
        }
    }
}
