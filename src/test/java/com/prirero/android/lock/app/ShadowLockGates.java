package com.prirero.android.lock.app;

import com.prirero.android.lock.data.LockProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app lock is gated by two hidden reads: AppLockManager's stored flag (read under a hidden key) and the integrity
 * check inside LockProperties.isLockEnabled. Tests of the app lock begin behind them: no flag is stored, and the
 * properties answer their own "enabled" value.
 */
public final class ShadowLockGates {
    @Implements(className = "app.AppLockManager")
    public static class Manager {
        @Implementation
        protected boolean hasStoredLock() {
            return false;
        }
    }

    @Implements(LockProperties.class)
    public static class Properties {
        @RealObject
        private LockProperties real;

        @Implementation
        protected boolean isLockEnabled() {
            return ReflectionHelpers.<Boolean>getField(real, "lockEnabled");
        }
    }
}
