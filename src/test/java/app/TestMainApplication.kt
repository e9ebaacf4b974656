package app

import android.content.IntentFilter
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.provider.FirebaseInitProvider
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import net.danlew.android.joda.ResourceZoneInfoProvider
import net.danlew.android.joda.TimeZoneChangedReceiver
import o.BrandingManager
import o.BrandingRepository
import o.ServiceLocator
import org.joda.time.DateTimeZone
import org.robolectric.Robolectric
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The application under Robolectric: MainApplication's own start-up (onCreate), begun behind its hidden reads
 * (registerChangeListener and the decoded preference key stay unread), after Firebase's start-up provider. The device's
 * key store is the stand-in in stubs/.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        // Robolectric creates no content provider of the manifest: Firebase's start-up provider is created as a device creates it
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        restartComposeDispatcher()
        AndroidKeyStoreStandIn.install()
        application = this
        AppStateMonitor.init(this)
        ServiceLocator.initialize(this)
        if (!TimeZoneSupport.initialized) {
            TimeZoneSupport.initialized = true
            DateTimeZone.setProvider(ResourceZoneInfoProvider(this))
            registerReceiver(TimeZoneChangedReceiver(), IntentFilter("android.intent.action.TIMEZONE_CHANGED"))
        }
        BrandingManager.preferences = getSharedPreferences("tr.tree.pref.branding", 0)
        BrandingManager.events = BrandingRepository(getBrandName())
        BrandingManager.cache.set(BrandingManager.loadRawBranding(resources))
        BrandingManager.refreshBranding()
        StartupInitializer.initialize()
        StartupFlags.setEnabled(true)
        StartupService.getInstance().start()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver)
    }

    /**
     * Compose's main dispatcher outlives a test: after Robolectric empties the looper its "dispatch posted" flags stay
     * set and no later Compose screen of the sandbox recomposes. Each test's application clears them.
     */
    private fun restartComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("scheduledTrampolineDispatch").set(main, false)
        field("scheduledFrameDispatch").set(main, false)
        (field("toRunOnFrame").get(main) as MutableList<*>).clear()
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }
}
