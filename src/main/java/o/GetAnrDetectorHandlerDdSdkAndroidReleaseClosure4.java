package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

/**
 * Shows the lock screen after a lock state change when the stored lock time calls for it.
 */
public final class GetAnrDetectorHandlerDdSdkAndroidReleaseClosure4 implements LockStateProvider.LockStateListener {
    private FragmentManager fragmentManager;
    private LockManager lockManager;

    public GetAnrDetectorHandlerDdSdkAndroidReleaseClosure4(LockManager lockManager, FragmentManager fragmentManager) {
        this.lockManager = lockManager;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onLockStateChanged(LockProperties lockProperties) {
        // Both the per-instance setting and the global feature flag must be on.
        if (this.lockManager.isLockEnabled() && LockManager.isFeatureEnabled()) {
            long appLockTime = LockPrefs.getLong("appLockTime");
            // A lock time of -1 always locks. Expiration time is in minutes, so a value of 5 means
            // locking once the stored time exceeds 300000 ms.
            if (appLockTime == -1 || appLockTime > this.lockManager.getConfig().getExpirationTime() * 60000) {
                this.lockManager.sendCommand(LockCommand.SHOW_LOCK, this.fragmentManager);
            }
        }
    }
}
