package com.prirero.android.lock.app

import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockProperties
import com.vattenfall.prirero.R
import app.LockPropertiesLoader
import o.LockState
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import shared.FingerprintCallback

/**
 * From the app's start with an app lock set (expiration 5 minutes): the lock is asked for when the app opens, not
 * after a minute away, and again after six minutes away; the right code lets the user in. Where the properties allow
 * the fingerprint, the fingerprint dialog is offered over the lock and a match of the sensor (the device: its answer
 * is handed to the dialog's sensor callback) unlocks the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, ShadowLockGates.Manager::class,
    ShadowLockGates.Properties::class, ShadowLockGates.Fingerprint::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "app.AppLockManager", "com.prirero.android.lock.data",
        "com.prirero.android.lock.app.fingerprint"])
class AppLockOnReturnJobTest {

    @After
    fun clear() = LockPropertiesLoader.getInstance().set(null)

    private fun lockSet(fingerprint: Boolean) {
        LockState.save(LockState("2468"))
        LockPropertiesLoader.getInstance().set(LockProperties(mapOf("enabled" to true, "lock_type" to "pin",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to fingerprint)))
    }

    @Test
    fun lockIsAskedForOnReturn() {
        lockSet(fingerprint = false)
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        fun lock() = shadowOf(Looper.getMainLooper()).idle().let { fm.findFragmentByTag("app_lock_fragment") }
        fun away(minutes: Int) {
            controller.pause().stop()
            val preferences = controller.get().getSharedPreferences("appLockPreferences", 0)
            preferences.edit().putLong("appLockTime", System.currentTimeMillis() - minutes * 60000L).apply()
            controller.restart().resume()
        }
        assertTrue(lock() is ShowLockFragment)
        lock()!!.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).editText!!.setText("2468")
        lock()!!.requireView().findViewById<View>(R.id.ok_button).performClick()
        assertNull(lock())
        away(1)
        assertNull(lock())
        away(6)
        assertTrue(lock() is ShowLockFragment)
    }

    /** Properties that leave out the fingerprint setting still lock the app. */
    @Test
    fun aLockWithoutAFingerprintSettingIsAskedFor() {
        LockState.save(LockState("2468"))
        LockPropertiesLoader.getInstance().set(LockProperties(mapOf("enabled" to true, "lock_type" to "pin",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5)))
        val fm = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.findFragmentByTag("app_lock_fragment") is ShowLockFragment)
    }

    @Test
    fun fingerprintUnlocksTheLock() {
        lockSet(fingerprint = true)
        val fm = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fm.findFragmentByTag("app_lock_fragment") as ShowLockFragment).childFragmentManager
            .findFragmentByTag("fingerprint_dialog") as FingerprintDialog
        ReflectionHelpers.getField<FingerprintCallback>(dialog, "fingerprintCallback").onAuthenticationSucceeded(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("app_lock_fragment"))
        assertTrue(LockState.load()!!.useFingerprint)
    }
}
