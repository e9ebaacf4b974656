/*
 * Checks that the app lock is set through a reset link and asked for after the user has been away.
 * A stored reset code whose code matches the link's token opens SetLockFragment. Lock properties
 * of a 4-digit PIN with a 5-minute expiration drive both fragments. After the code is set, the
 * activity is paused, appLockTime is moved back in time and the activity resumed, so
 * ShowLockFragment demands the code that was kept.
 */
package com.prirero.android.lock.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.vattenfall.prirero.R
import app.LockPropertiesLoader
import app.ResetCode
import com.prirero.android.lock.data.LockProperties
import org.junit.After
import com.prirero.android.utils.ObjectMapperFactory
import o.LockState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start: the app opens on a resetAppLock link carrying the pending reset code, which puts the set-lock
 * screen (SetLockFragment) over the activity container, the only way the app reaches it. A confirmation that differs
 * is refused; the code set is kept. Coming back after the lock's expiration time, the lock (ShowLockFragment) asks for
 * that code: a wrong code is refused, the one set lets the user in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, ShadowLockGates.Manager::class,
    ShadowLockGates.Properties::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "app.AppLockManager", "com.prirero.android.lock.data"])
class AppLockJobTest {

    /**
     * The loader is a shared singleton, so it is cleared so later tests do not inherit the
     * properties.
     */
    @After
    fun clear() = LockPropertiesLoader.getInstance().set(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fills the EditText inside the TextInputLayout with the given id.
     */
    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    @Test
    fun appLockIsSetFromTheResetLinkAndAskedFor() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("appLockPreferences", 0)
        // The pending code is stored as JSON, and its "tok-1" matches the link's token.
        preferences.edit().putString("resetAppCode", ObjectMapperFactory.getMapper().writeValueAsString(
            ResetCode().apply { code = "tok-1" })).apply()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=tok-1"))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        val fm = controller.get().supportFragmentManager
        idle()
        // The properties are set after setup, before the set-lock screen is used: a PIN of at
        // least 4 characters, 3 attempts and a 5-minute expiration.
        LockPropertiesLoader.getInstance().set(LockProperties(mapOf("enabled" to true, "lock_type" to "pin",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false)))

        val set = fm.findFragmentByTag("app_lock_fragment")
        assertTrue(set is SetLockFragment)
        // The fragment's view sits directly in the activity container, not inside the nav host.
        assertEquals(R.id.activity_container, (set!!.requireView().parent as View).id)
        // Using the link empties the stored reset code, so the same link cannot be used again.
        assertEquals("", preferences.getString("resetAppCode", null))
        set.requireView().type(R.id.passwordTextInputLayout, "2468")
        set.requireView().type(R.id.passwordConfirmTextInputLayout, "2469")
        set.requireView().findViewById<View>(R.id.ok_button).performClick()
        // 2468 against 2469 differ, so the confirmation field shows the mismatch error key.
        assertEquals("app_lock.error.password_different",
            set.requireView().findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error)
        set.requireView().type(R.id.passwordConfirmTextInputLayout, "2468")
        set.requireView().findViewById<View>(R.id.ok_button).performClick()
        idle()
        // Once the codes match, the lock fragment is removed.
        assertNull(fm.findFragmentByTag("app_lock_fragment"))
        assertEquals("2468", LockState.load()!!.lockPassword)

        controller.pause().stop()
        // 6 × 60000 = 360000 ms back is more than the 5-minute expiration, so the lock is due on
        // resume.
        preferences.edit().putLong("appLockTime", System.currentTimeMillis() - 6 * 60000L).apply()
        controller.restart().resume()
        idle()
        val show = fm.findFragmentByTag("app_lock_fragment")
        assertTrue(show is ShowLockFragment)
        show!!.requireView().type(R.id.passwordTextInputLayout, "1111")
        show.requireView().findViewById<View>(R.id.ok_button).performClick()
        // A wrong code sets an error and leaves the lock in place.
        assertEquals("app_lock.error.password_wrong",
            show.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNotNull(fm.findFragmentByTag("app_lock_fragment"))
        show.requireView().type(R.id.passwordTextInputLayout, "2468")
        show.requireView().findViewById<View>(R.id.ok_button).performClick()
        idle()
        // The code that was set dismisses the lock.
        assertNull(fm.findFragmentByTag("app_lock_fragment"))
    }
}
