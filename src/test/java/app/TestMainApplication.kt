package app

import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import net.danlew.android.joda.ResourceZoneInfoProvider
import net.danlew.android.joda.TimeZoneChangedReceiver
import o.BrandingManager
import o.BrandingRepository
import o.ServiceLocator
import org.joda.time.DateTimeZone
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The application under Robolectric: MainApplication's own start-up (onCreate), begun behind its hidden reads
 * (registerChangeListener and the decoded preference key stay unread). The device's key store is the stand-in in stubs/.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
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
}
