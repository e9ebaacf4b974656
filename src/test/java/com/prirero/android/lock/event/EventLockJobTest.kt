/*
 * Drives PrireRoActivity under Robolectric. Before each test, the activity is set up and
 * ServiceLocator's repository gets an event whose event_lock settings ask for a PIN of at least 4
 * digits with 3 attempts. Lock fragments are shown under the tag "event_lock_fragment". Each
 * outcome is read back in one of three ways: whether that tag is still in the activity's fragment
 * manager, the error text on the code field, or the code EventLockManager.loadLock returns. The
 * main looper is idled after clicks so that posted fragment transactions and dismissals have run
 * before the assertions.
 */
package com.prirero.android.lock.event

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import app.ShadowEventListAdapterKey
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.vattenfall.prirero.R
import common.ActionManager
import o.EventLockManager
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * From the app's start, an event with a PIN lock: its code is set (SetLockFragment) and asked for (ShowLockFragment),
 * a wrong code is refused; the settings screen (prirero://openappsettings) changes the code through its event-lock
 * preference, refusing a wrong old code; back from the settings, a later page's app bar shows that page's title.
 * The lock managers decide whether to lock through a hidden integrity read
 * (LockProperties.isLockEnabled); the test shows the lock screens behind it, as EventLockManager shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils"])
class EventLockJobTest {
    private lateinit var activity: PrireRoActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // These numbers drive the assertions: "12" falls short of min_length 4, and a third wrong
        // code uses up max_failed_attempts 3.
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1", eventSettings = mapOf("event_lock" to mapOf(
            "enabled" to true, "lock_type" to "pin", "min_length" to 4, "max_failed_attempts" to 3, "fingerprint" to false)))
    }

    /**
     * Runs every task pending on the main looper. Without it, a dismissed fragment could still be
     * found by its tag.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only fills the layout's EditText; a separate click on the OK or positive button submits it.
     */
    private fun TextInputLayout.type(text: String) = editText!!.setText(text)

    @Test
    fun eventLockIsSetAndChecked() {
        // The set and show fragments share this tag, so the same lookup finds whichever one is on
        // screen.
        SetLockFragment.newInstance().show(activity.supportFragmentManager, "event_lock_fragment")
        idle()
        val set = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment")!!.requireView()
        set.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).type("12")
        set.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).type("12")
        set.findViewById<View>(R.id.ok_button).performClick()
        // The length check answers right after the click, before any idle: "12" has 2 digits
        // against a minimum of 4.
        assertEquals("event_lock.error.password_length", set.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        set.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).type("2468")
        set.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).type("2468")
        set.findViewById<View>(R.id.ok_button).performClick()
        idle()
        // Null means the set fragment went away once two matching 4-digit codes were confirmed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
        assertEquals("2468", EventLockManager.loadLock()!!.lockPassword)

        ShowLockFragment.newInstance().show(activity.supportFragmentManager, "event_lock_fragment")
        idle()
        val show = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment")!!.requireView()
        show.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).type("1111")
        show.findViewById<View>(R.id.ok_button).performClick()
        // One wrong code out of three allowed gives only an error, so the fragment is still found
        // under its tag on the next line.
        assertEquals("event_lock.error.password_wrong", show.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") != null)
        show.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).type("2468")
        show.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }

    @Test
    fun settingsChangeTheEventLockCode() {
        // Stores the code directly, so the settings dialog has an old code to check against.
        EventLockManager.saveLock(o.EventLockUserData("2468"))
        // The current page's view serves only as the view that handleActions is given for the
        // settings link.
        val page: Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        ActionManager.handleActions(listOf("prirero://openappsettings"), page.requireView())
        idle()
        val settings = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        assertEquals("section_title.app_settings", activity.supportActionBar!!.title)
        // Assumes the event-lock preference is the first entry on the settings screen; the cast
        // fails otherwise.
        val preference = (settings as PreferenceFragmentCompat).preferenceScreen.getPreference(0) as EditLockCodePreference
        preference.performClick()
        idle()
        // Cast to AlertDialog to reach its positive button and the three code fields.
        val dialog = preference.dialog.dialog as AlertDialog
        // Fills old, new and confirm, presses the positive button, then idles so any dismissal
        // takes effect.
        fun change(old: String, new: String, confirm: String) {
            dialog.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.type(old)
            dialog.findViewById<TextInputLayout>(R.id.newPasswordTextInputLayout)!!.type(new)
            dialog.findViewById<TextInputLayout>(R.id.newPasswordConfirmTextInputLayout)!!.type(confirm)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        change("1111", "1357", "1357")
        assertEquals("event_lock.error.old_password_wrong", dialog.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
        // A refused old code leaves the stored code as it was.
        assertEquals("2468", EventLockManager.loadLock()!!.lockPassword)
        change("2468", "1357", "1357")
        // The dialog closes only on success, and the stored code becomes the new one.
        assertFalse(dialog.isShowing)
        assertEquals("1357", EventLockManager.loadLock()!!.lockPassword)

        // back from the settings, a later page shows its own title in the app bar
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The opennav link carries a URL-encoded JSON nav doc; its "title" is what the app bar
        // should show.
        ActionManager.handleActions(listOf("prirero://opennav?" + URLEncoder.encode("""{"_id":"nav_agenda","navtype":"blocks_nav","title":"Agenda"}""", "UTF-8")),
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView())
        idle()
        assertEquals("Agenda", activity.supportActionBar!!.title)
    }

    /** Leaving the event shows the event list, whose adapter reads a hidden key; behind that read it is empty. */
    @Test
    @Config(shadows = [ShadowEventListAdapterKey::class], instrumentedPackages = ["app.EventListAdapter"])
    fun afterALockoutTheNextLockHasAllItsAttemptsAgain() {
        // Each call saves the code "2468" again and shows a fresh ShowLockFragment, returning that
        // fragment's view.
        fun lock(): View {
            EventLockManager.saveLock(o.EventLockUserData("2468"))
            val fragment = ShowLockFragment.newInstance()
            fragment.show(activity.supportFragmentManager, "event_lock_fragment")
            idle()
            return fragment.requireView()
        }
        fun View.enter(code: String) {
            findViewById<TextInputLayout>(R.id.passwordTextInputLayout).type(code)
            findViewById<View>(R.id.ok_button).performClick()
            idle()
        }
        val first = lock()
        // The first two wrong codes only show an error; the third clears the stored lock, which
        // the null below confirms.
        repeat(3) { first.enter("1111") } // the third wrong code leaves the event
        assertNull(EventLockManager.loadLock())

        // the event's lock is set again: a wrong code costs one attempt, not the event
        val next = lock()
        next.enter("1111")
        // The plain wrong-code error shows that the earlier failures did not carry over into the
        // new lock.
        assertEquals("event_lock.error.password_wrong", next.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
    }
}
