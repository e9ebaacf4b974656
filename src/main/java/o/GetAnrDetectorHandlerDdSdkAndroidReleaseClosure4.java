package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import app.AppLockManager;
import app.LockPropertiesLoader;

/**
 * Shows the lock screen after a lock state change when the stored lock time calls for it.
 */
public final class GetAnrDetectorHandlerDdSdkAndroidReleaseClosure4 implements LockPropertiesLoader.Listener {
    private FragmentManager fragmentManager;
    private AppLockManager lockManager;

    public GetAnrDetectorHandlerDdSdkAndroidReleaseClosure4(AppLockManager lockManager, FragmentManager fragmentManager) {
        this.lockManager = lockManager;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onPropertiesLoaded(LockProperties lockProperties) {
        // Both the per-instance setting and the global feature flag must be on.
        if (this.lockManager.isLocked() && AppLockManager.isAppLockAvailable()) {
            long appLockTime = LockPrefs.getLong("appLockTime");
            // A lock time of -1 always locks. Expiration time is in minutes, so a value of 5 means
            // locking once the app has been left for more than 300000 ms.
            if (appLockTime == -1 || appLockTime > this.lockManager.getLockProperties().getExpirationTime() * 60000) {
                this.lockManager.handleCommand(LockCommand.SHOW_LOCK, this.fragmentManager);
            }
        }
    }
}
