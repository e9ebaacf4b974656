package com.prirero.android.lock.app;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.lock.app.fingerprint.FingerprintDialog;
import com.prirero.android.lock.data.LockProperties;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import common.Injection;
import o.FingerprintPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app lock is gated by two hidden reads: AppLockManager's stored flag (read under a hidden key) and the integrity
 * check inside LockProperties.isLockEnabled; the fingerprint dialog runs hidden integrity checks before its own
 * onCreate. Tests of the app lock begin behind them: no flag is stored, the properties answer their own "enabled"
 * value, and the dialog's onCreate does what follows its checks.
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

    @Implements(FingerprintDialog.class)
    public static class Fingerprint {
        @RealObject
        private FingerprintDialog real;

        @Implementation
        protected void onCreate(Bundle bundle) throws Throwable {
            MethodHandles.privateLookupIn(FingerprintDialog.class, MethodHandles.lookup()).findSpecial(DialogFragment.class,
                    "onCreate", MethodType.methodType(void.class, Bundle.class), FingerprintDialog.class).invoke(real, bundle);
            real.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            ReflectionHelpers.setField(real, "userActionListener", new FingerprintPresenter(Injection.provideLockService(), real));
        }
    }
}
