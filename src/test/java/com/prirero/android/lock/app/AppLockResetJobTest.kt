package com.prirero.android.lock.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockProperties
import com.vattenfall.prirero.R
import app.AppLockManager
import app.LockPropertiesLoader
import app.ResetCodeStore
import kotlinx.coroutines.runBlocking
import o.LockState
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.util.Base64

/**
 * From the app's start with an app lock set (two attempts) and an account stored: the lock is asked for, a wrong code
 * is refused, and once the attempts are used up the app retires the code and asks the backend (the stand-in server)
 * for a reset: the pending reset code goes sealed with the backend's public key, and the account gets the reset mail.
 * The lock then tells where the mail went; the reset link carrying the pending code opens the set-lock screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, ShadowLockGates.Manager::class,
    ShadowLockGates.Properties::class, ShadowBaseUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "app.AppLockManager", "com.prirero.android.lock.data",
        "o.BaseUrlKt"])
class AppLockResetJobTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() {
        server.stop()
        LockPropertiesLoader.getInstance().set(null)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private lateinit var lock: ShowLockFragment

    /** The app started with an app lock (two attempts) and an account stored; returns the lock's code field. */
    private fun startLocked(): TextInputLayout {
        LockState.save(LockState("2468"))
        LockPropertiesLoader.getInstance().set(LockProperties(mapOf("enabled" to true, "lock_type" to "pin",
            "min_length" to 4, "max_failed_attempts" to 2, "expiration_time" to 5, "fingerprint" to false)))
        runBlocking { ServiceLocator.miscUtils.saveAccount(DBAccount("lena@example.org", DBAccount.Type.Email, identifier = "lena@example.org")) }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        lock = activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as ShowLockFragment
        return lock.requireView().findViewById(R.id.passwordTextInputLayout)
    }

    private fun enter(field: TextInputLayout, code: String) {
        field.editText!!.setText(code)
        lock.requireView().findViewById<View>(R.id.ok_button).performClick()
    }

    @Test
    fun usedUpAttemptsResetTheLockThroughTheBackend() {
        ShadowBaseUrl.url = server.baseUrl() + "/"
        val field = startLocked()
        val activity = lock.requireActivity()
        val fm = activity.supportFragmentManager
        fun enter(code: String) = enter(field, code)
        enter("1111")
        assertEquals("app_lock.error.password_wrong", field.error)
        enter("1357")

        waitFor { server.state().lastMail("lena@example.org", "app-lock-reset") != null }
        assertEquals(128, Base64.getDecoder().decode(server.state().lastMail("lena@example.org", "app-lock-reset")["code"]).size)
        waitFor { lock.requireView().findViewById<TextView>(R.id.lock_description).text.startsWith("app_lock.error.forced_recovery_sent") }
        assertEquals(View.GONE, field.visibility)
        assertNull(LockState.load())
        val pending = ResetCodeStore.getResetCode()!!
        assertEquals(activity.packageName, pending.appKey)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=" + pending.code))
        AppLockManager.getInstance().handleResetIntent(ResetAppLockIntent(link), fm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.findFragmentByTag("app_lock_fragment") is SetLockFragment)
    }

    /** A reset request that reaches no backend is told to the user as a general error. */
    @Test
    fun unansweredResetRequestIsAnError() {
        ShadowBaseUrl.url = "http://localhost:1/"
        val field = startLocked()
        enter(field, "1111")
        enter(field, "1357")
        waitFor { ShadowToast.getTextOfLatestToast() == "app_lock.forgot_password.general_error" }
    }
}
