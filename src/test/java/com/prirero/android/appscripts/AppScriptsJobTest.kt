/*
 * Runs app scripts in a Robolectric app against a server created for each test. The first test
 * sets an event whose node URL points at that server and runs the executor on its app-events
 * address. The second test broadcasts function targets straight to the executor's action. Both
 * idle the main looper before asserting, since the effects are posted to it.
 */
package com.prirero.android.appscripts

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.vattenfall.prirero.R
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** App scripts from the app's start: their events come back as functions that run in the shown screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils"])
class AppScriptsJobTest {
    private val server = StandInServer().start(0)
    private val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    @Test
    fun appEventScriptsFromTheServerRunTheirFunctions() {
        // The event's node URL must point at this server for the scripts' follow-up calls to reach
        // it.
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1", nodeUrl = server.baseUrl() + "/node")
        runBlocking {
            ServiceLocator.appScriptsExecutor.executeAppEventAppScripts(server.baseUrl() + "/node/appscripts/ev-spring-2025/app-events")
        }
        // Runs the UI work the scripts' functions posted, before the indicator is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The scripts' functions are expected to have shown the loading indicator.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingIndicator).visibility)
    }

    @Test
    fun unknownFunctionsDoNothingAndOtherSchemesGoToTheirApps() {
        // A registered activity with a geo filter for VIEW intents gives the geo target somewhere
        // to resolve.
        val maps = ComponentName("maps", "Maps")
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        // Sent in order: an unknown prirero function, then a geo link.
        for (target in listOf("prirero://nosuchfunction?%7B%7D", "geo:52.52,13.40")) {
            ServiceLocator.appConfig.sendBroadcast(Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The only started activity is the geo one, with the link as its data.
        assertEquals("geo:52.52,13.40", shadowOf(activity).nextStartedActivityForResult.intent.dataString)
        // Null here shows the unknown function started nothing.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
