package com.prirero.android

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityPrireroBinding
import com.vattenfall.prirero.R

/**
 * The launcher activity: hosts [PrireRoNavHostFragment] with the nav graph, whose start is the splash.
 */
class PrireRoActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrireroBinding
        private set

    /** The web view's file chooser waiting for the picked files (PrireRoWebView sets them). */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserCallbackAlt: ValueCallback<Uri>? = null

    private var storagePermissionCallback: ((Boolean) -> Unit)? = null
    private val storagePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        storagePermissionCallback?.invoke(granted)
        storagePermissionCallback = null
    }

    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            // The splash shows for a moment, then the activation landing page (unless something else opened)
            binding.root.postDelayed({
                if (navHost.navController.currentDestination?.id == R.id.fragment_splash) navHost.navController.navigate(R.id.to_fragment_landing)
            }, 1000)
            navigateFromIntent(intent)
        }
        navHost.navController.addOnDestinationChangedListener { controller, _, _ -> showBottomBar(controller) }
        o.ServiceLocator.appConfig.registerReceiver(functionReceiver,
            android.content.IntentFilter(com.prirero.android.appscripts.AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
        o.ServiceLocator.appConfig.registerReceiver(teardownReceiver, android.content.IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
    }

    /** The event's bottom bar (flBottomNavigation) shows under the pages while its home is open; each tab's page opens above it. */
    private fun showBottomBar(controller: androidx.navigation.NavController) {
        val homeOpen = runCatching { controller.getBackStackEntry(R.id.fragment_home) }.isSuccess
        val bar = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)
        if (homeOpen && bar == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flBottomNavigation, com.prirero.android.bottombar.BottomNavigationNavFragment()).commitAllowingStateLoss()
        } else if (!homeOpen && bar != null) {
            supportFragmentManager.beginTransaction().remove(bar).commitAllowingStateLoss()
        }
    }

    /** Coming back to the app: the app lock is asked for once the app was left longer than its expiration time. */
    override fun onStart() {
        super.onStart()
        if (app.AppLockManager.isAppLockAvailable()) {
            app.AppLockManager.getInstance().loadProperties()
            app.AppLockManager.addPropertiesListener(o.GetAnrDetectorHandlerDdSdkAndroidReleaseClosure4(app.AppLockManager.getInstance(), supportFragmentManager))
        }
    }

    override fun onStop() {
        o.LockPrefs.stamp("appLockTime")
        super.onStop()
    }

    override fun onDestroy() {
        o.ServiceLocator.appConfig.unregisterReceiver(functionReceiver)
        o.ServiceLocator.appConfig.unregisterReceiver(teardownReceiver)
        super.onDestroy()
    }

    /** Function urls sent by app scripts, rows and menus run in the shown screen. */
    private val functionReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) {
            val target = intent.getStringExtra("target") ?: return
            val shown = navHost.childFragmentManager.primaryNavigationFragment ?: navHost
            common.ActionUri.parse(target).createFunction().execute(shown)
        }
    }

    /** An event whose session the node keeps refusing is torn down (SessionRenewer): the landing page when none is left, else the event list. */
    private val teardownReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) {
            val toLanding = intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", true)
            lifecycleScope.launchWhenStarted { navHost.navController.navigate(if (toLanding) R.id.to_fragment_landing else R.id.to_fragment_event_list,
                null, androidx.navigation.navOptions { popUpTo(R.id.nav_graph) { inclusive = true } }) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigateFromIntent(intent)
    }

    fun showLoadingIndicator(showIndicator: Boolean) {
        findViewById<android.view.View>(R.id.loadingIndicator).isVisible = showIndicator
    }

    fun setLoading(loading: Boolean) = showLoadingIndicator(loading)

    /** Storage is asked for only below Android 10; the callback gets whether it may be written. */
    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
            return
        }
        storagePermissionCallback = callback
        storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The web view's chooser (request 1004) answers with the picked files or the photo taken. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004) {
            val photo = o.PrireRoWebView.takeCapturedPhotoUri()
            val picked = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                ?: photo?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) }
            fileChooserCallback?.onReceiveValue(picked)
            fileChooserCallback = null
            fileChooserCallbackAlt = null
        }
    }

    /**
     * A notification's intent carries the action to take (NAV_DIRECTIONS_ID and its bundle); a deep link of the app's
     * scheme or `prirero` opens its page: `act?CODE` the event's sync, `invite?invitationToken&email` the account's
     * event list, `resetAppLock?token` the app lock's reset, `password-reset?resetPasswordToken` the password change.
     */
    private fun navigateFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("NAV_DIRECTIONS_ID")) {
            navHost.navController.navigate(PrireRoActivityClosure4(intent))
            return
        }
        val link = com.prirero.android.intents.PrireRoIntent(intent)
        if (!link.isPrireRoUri) return
        val toPage = androidx.navigation.navOptions { popUpTo(R.id.nav_graph) { inclusive = true } }
        when (link.type) {
            com.prirero.android.intents.PrireRoIntent.PrireRoIntentType.ACTIVATION -> navHost.navController.navigate(
                com.prirero.android.fragments.sync.SyncFragment.createDirections(com.prirero.android.intents.ActivationIntent(intent).activationCode,
                    com.prirero.android.fragments.sync.data.SyncParams.openedFromEventList(false).isAnInvitation(false), null), toPage)
            com.prirero.android.intents.PrireRoIntent.PrireRoIntentType.INVITATION -> {
                val invitation = com.prirero.android.intents.InvitationIntent(intent)
                lifecycleScope.launch {
                    // The account is stored before the event list opens, so the list finds its invitations.
                    o.ServiceLocator.miscUtils.saveAccount(com.prirero.android.domain.db.dto.DBAccount(id = invitation.email,
                        type = com.prirero.android.domain.db.dto.DBAccount.Type.Email,
                        branding = app.MainApplication.getInstance().getBrandName(), identifier = invitation.email, token = invitation.invitationToken))
                    navHost.navController.navigate(R.id.to_fragment_event_list, androidx.core.os.bundleOf(
                        com.prirero.android.activation.activationpage.ActivationPageFragment.EMAIL_ARG to invitation.email), toPage)
                }
            }
            com.prirero.android.intents.PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK -> app.AppLockManager.getInstance()
                .handleResetIntent(com.prirero.android.intents.ResetAppLockIntent(intent), supportFragmentManager)
            com.prirero.android.intents.PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY -> navHost.navController.navigate(
                R.id.to_fragment_account_reset_password, androidx.core.os.bundleOf(
                    com.prirero.android.activation.accountlogin.resetpassword.ActivationAccountResetPasswordFragment.TOKEN_ARG to
                        com.prirero.android.intents.AccountLoginPasswordRecoveryIntent(intent).resetPasswordToken), toPage)
            else -> {}
        }
    }
}
