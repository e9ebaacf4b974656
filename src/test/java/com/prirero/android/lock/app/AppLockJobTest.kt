package com.prirero.android.lock.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.vattenfall.prirero.R
import app.AppLockManager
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
 * From the app's start: the app lock code is set (SetLockFragment) and asked for (ShowLockFragment), a wrong code is
 * refused; a resetAppLock link with the pending reset code puts the set-lock screen over the activity container.
 * AppLockManager decides whether to lock through a hidden read (hasStoredLock); the test shows the screens behind it,
 * under the tag AppLockManager shows them with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils"])
class AppLockJobTest {

    @After
    fun clear() = LockPropertiesLoader.getInstance().set(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    @Test
    fun appLockIsSetCheckedAndReset() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        LockPropertiesLoader.getInstance().set(LockProperties(mapOf("enabled" to true, "lock_type" to "pin",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false)))
        var unlocked = 0
        AppLockManager.getInstance().runAfterUnlock { unlocked++ }
        SetLockFragment.newInstance().show(fm, "app_lock_fragment")
        idle()
        val set = fm.findFragmentByTag("app_lock_fragment")!!.requireView()
        set.type(R.id.passwordTextInputLayout, "2468")
        set.type(R.id.passwordConfirmTextInputLayout, "2469")
        set.findViewById<View>(R.id.ok_button).performClick()
        assertEquals("app_lock.error.password_different", set.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error)
        set.type(R.id.passwordConfirmTextInputLayout, "2468")
        set.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertNull(fm.findFragmentByTag("app_lock_fragment"))
        assertEquals("2468", LockState.load()!!.lockPassword)
        assertEquals(1, unlocked)
        assertTrue(AppLockManager.isLockDismissed())

        ShowLockFragment.newInstance().show(fm, "app_lock_fragment")
        idle()
        val show = fm.findFragmentByTag("app_lock_fragment")!!.requireView()
        show.type(R.id.passwordTextInputLayout, "1111")
        show.findViewById<View>(R.id.ok_button).performClick()
        assertEquals("app_lock.error.password_wrong", show.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNotNull(fm.findFragmentByTag("app_lock_fragment"))
        show.type(R.id.passwordTextInputLayout, "2468")
        show.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertNull(fm.findFragmentByTag("app_lock_fragment"))

        ShowLockFragment.newInstance().show(fm, "app_lock_fragment")
        idle()
        activity.getSharedPreferences("appLockPreferences", 0).edit()
            .putString("resetAppCode", ObjectMapperFactory.getMapper().writeValueAsString(
                ResetCode().apply { appKey = activity.packageName; code = "tok-1" })).apply()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=tok-1"))
        AppLockManager.getInstance().handleResetIntent(ResetAppLockIntent(link), fm)
        idle()
        val reset = fm.findFragmentByTag("app_lock_fragment")
        assertTrue(reset is SetLockFragment)
        assertEquals(R.id.activity_container, (reset!!.requireView().parent as View).id)
        assertEquals("", activity.getSharedPreferences("appLockPreferences", 0).getString("resetAppCode", null))
    }
}
