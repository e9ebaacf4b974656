package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Vibrator
import android.provider.ContactsContract
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.StepManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.bottombar.BottomNavigationJobTest
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SplashFragment
import com.sun.net.httpserver.HttpExchange
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.Json
import stubs.server.StandInServer
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** Function urls run from the shown page as its links run them (ActionManager), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, FunctionsTest.ShadowWebViewKey::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.PrireRoWebView"])
class FunctionsTest {
    /** A web view reads its debugging preference's key from a hidden table; behind that read the key reads empty. */
    @Implements(className = "o.PrireRoWebView\$Nested")
    class ShadowWebViewKey {
        /**
         * The result goes back through out[0] rather than a return value, so the empty key is
         * written there.
         */
        @Implementation protected fun decodeString(base: Int, reverse: Boolean, source: CharArray, length: Int,
                                                   rotation: Int, out: Array<Any?>) { out[0] = "" }
    }

    /**
     * Set in start before each test. JUnit builds a new test instance per test, so each test gets
     * its own activity.
     */
    private lateinit var activity: PrireRoActivity
    /**
     * Targets of the recorded broadcasts in arrival order. The list starts empty for every test,
     * so exact-list assertions hold.
     */
    private val targets = mutableListOf<String>()

    @Before
    fun start() {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Replaces the current event after the activity's start. nav_agenda, its only nav, is the
        // id that the runscript test passes to actions/open-document.
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1",
            allNavs = mapOf("nav_agenda" to mapOf("_id" to "nav_agenda")))
        ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets += intent.getStringExtra("target")!!
            }
        }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
    }

    /**
     * Read anew on every access, so after a function navigates it yields the page now on top. The
     * !! throws when there is no primary fragment.
     */
    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun run(function: String, params: String? = null) {
        // URLEncoder percent-encodes the JSON and turns spaces into '+'. For example,
        // {"js":"show(1)"} becomes %7B%22js%22%3A%22show%281%29%22%7D after the '?'.
        val url = if (params == null) function else function + "?" + URLEncoder.encode(params, "UTF-8")
        ActionManager.handleActions(listOf(url), page.requireView())
        // Idling runs the work that handling posted to the main looper, so assertions right after
        // run see its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to ten seconds, sleeping and then idling the main looper each round. The final
     * assertTrue evaluates done once more and fails the test if it is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun openNavShowsTheWebPageEvalRunsInItAndCloseLastNavClosesIt() {
        // navtype scan_nav is what makes the opened page a ScanNavFragment, whose web view loads
        // the given source.
        run("prirero://opennav", """{"_id":"nav_scan","navtype":"scan_nav","title":"Scan",
            "ds":{"webview":{"source":"https://example.org/scan"}}}""")
        assertTrue(page is ScanNavFragment)

        run("prirero://eval", """{"js":"show(1)"}""")
        // The scan page's web view is the first child of its container.
        val webView = activity.findViewById<ViewGroup>(R.id.scan_webview_container).getChildAt(0) as WebView
        // eval loads the js as a javascript: URL in the shown web view, so the shadow's last
        // loaded URL is the prefixed script.
        assertEquals("javascript:show(1)", shadowOf(webView).lastLoadedUrl)

        // The on list binds a target to the success event; after the close, that target arrives as
        // a broadcast rather than being checked here.
        run("prirero://closeLastNav", """{"on":[{"event":"success","target":"prirero://vibrate"}]}""")
        assertTrue(page is SplashFragment)
        // Exactly one broadcast came back, the success handler's target, so opennav and eval
        // broadcast none.
        assertEquals(listOf("prirero://vibrate"), targets)
    }

    /** Whether the app lock is about to show is read from hidden state; behind that read no lock is set. */
    @Implements(className = "app.AppLockManager")
    class ShadowNoAppLock {
        @Implementation protected fun isLocked() = false
    }

    @Test
    @Config(shadows = [ShadowNoAppLock::class], instrumentedPackages = ["app.AppLockManager"])
    fun alertShowsItsButtonsAndATapRunsThatButtonsTarget() {
        // The button's target is itself a function URL with encoded params, so it sits as one JSON
        // string and is encoded again by run.
        val map = "prirero://openexternaluri?" + URLEncoder.encode("""{"uri":"https://example.org/map"}""", "UTF-8")
        run("prirero://alert", """{"title":"Doors open","message":"At nine","buttons":[{"title":"Map","target":"$map"},{"title":"Later"}]}""")
        // The alert is a DialogFragment tagged alert_dialog in the page's child fragment manager.
        val alert = (page.childFragmentManager.findFragmentByTag("alert_dialog") as DialogFragment).dialog as AlertDialog
        // The first listed button, Map, is shown as the positive button.
        assertEquals("Map", alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping Map runs its openexternaluri target, so the next started activity carries the
        // map URI as its data.
        assertEquals("https://example.org/map", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun externalUrisContactsAndOtherSchemesStartTheirApps() {
        run("prirero://openexternaluri", """{"uri":"https://example.org/info"}""")
        assertEquals("https://example.org/info", shadowOf(activity).nextStartedActivity.dataString)

        // The contact is started for a result as an ACTION_INSERT, with fname and lname joined by
        // a space as the name.
        run("prirero://nativeaddressbook", """{"fname":"Ada","lname":"Byrne","phone":"+4930123"}""")
        val contact = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, contact.action)
        assertEquals("Ada Byrne", contact.getStringExtra(ContactsContract.Intents.Insert.NAME))

        val dialer = ComponentName("dialer", "Dialer")
        // The dialer component with a VIEW filter for the tel scheme gives the tel: intent an
        // activity to resolve to.
        shadowOf(activity.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        // A URL with no params is passed unchanged, so a non-prirero scheme goes through
        // ActionManager as it stands.
        run("tel:+4930123")
        assertEquals("tel:+4930123", shadowOf(activity).nextStartedActivityForResult.intent.dataString)
    }

    @Test
    fun vibrateVibratesForASecond() {
        run("prirero://vibrate")
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // vibrate with no params runs the vibrator for 1000 ms.
        assertEquals(1000L, vibrator.milliseconds)
    }

    @Test
    fun httpreqPutsTheBodyOnTheServer() {
        val server = StandInServer().start(0)
        val url = server.baseUrl() + "/node/api/v1/eid/ev-spring-2025/notes"
        run("prirero://httpreq", """{"method":"PUT","url":"$url","body":"{\"text\":\"hello\"}",
            "headers":{"Content-Type":"application/json"}}""")
        // Each round reads the same URL with a GET; runCatching turns a failed read, such as an
        // error status before the PUT lands, into "not yet".
        waitFor { runCatching { URL(url).readText() }.getOrNull()?.contains("hello") == true }
        server.stop()
    }

    @Test
    fun runscriptRunsTheAppScriptAndItsEventsComeBackAsFunctions() {
        run("prirero://runscript", """{"path":"actions/open-document","params":{"id":"nav_agenda","source":"home"}}""")
        waitFor { targets.isNotEmpty() }
        // The open-document script's outcome comes back as exactly one broadcast, a presentNav
        // function.
        assertTrue(targets.single().startsWith("prirero://presentNav?"))
    }

    @Test
    fun flushwebviewspoolDestroysTheKeptWebViews() {
        run("prirero://opennav", """{"_id":"nav_scan","navtype":"scan_nav","title":"Scan",
            "ds":{"webview":{"source":"https://example.org/scan"}}}""")
        val webView = activity.findViewById<ViewGroup>(R.id.scan_webview_container).getChildAt(0) as WebView

        // flushwebviewspool destroys the kept web view and removes it from its container, hence
        // the destroy flag and the null parent.
        run("prirero://flushwebviewspool")
        assertTrue(shadowOf(webView).wasDestroyCalled())
        assertNull(webView.parent)
    }

    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun stepsHandsTheDevicesStepsOfTheRangeToTheCallbackScript() {
        val server = StandInServer().start(0)
        // The event's node URL points at this server, so the callback script steps/report is
        // posted under its appscripts path.
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1", nodeUrl = server.baseUrl() + "/node")
        val received = mutableListOf<Map<String, Any>>()
        server.register("/node/appscripts/ev-spring-2025/steps/", object : StandInServer.JsonHandler(server.state()) {
            override fun handle(method: String, path: String, body: Map<String, Any>, query: Map<String, String>) =
                StandInServer.Reply.ok(mapOf<String, Any>()).also { received += body }
        })
        // The account is the one holding the fitness options that StepManager builds, the same
        // options under which the steps are inserted and read.
        val account = GoogleSignIn.getAccountForExtension(activity, StepManager.buildFitnessOptions())
        zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account) // the sign-in store, as a finished sign-in fills it
        // The device's steps: 120 + 80 counted by the phone, 500 typed in by hand (not counted), 40 after the range.
        val points = listOf("phone" to 1_000L to 120, "phone" to 1_300L to 80, "user_input" to 1_100L to 500, "phone" to 2_100L to 40)
        // Each pair is destructured as ((stream name, start), steps); each data point spans start
        // to start + 30 seconds.
        for ((sourceAndStart, steps) in points) {
            val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setStreamName(sourceAndStart.first).build()
            Fitness.getHistoryClient(activity, account).insertData(DataSet.builder(source).add(DataPoint.builder(source)
                .setTimeInterval(sourceAndStart.second, sourceAndStart.second + 30, TimeUnit.SECONDS).setField(Field.FIELD_STEPS, steps).build()).build())
        }

        // The range's end is read under a key the build keeps hidden (empty).
        run("prirero://steps", """{"from":1000,"":2000,"callback":"steps/report"}""")
        waitFor { received.isNotEmpty() }
        // In the range 1000 to 2000, only the phone's points at 1000 (120) and 1300 (80) count, so
        // 120 + 80 = 200. The 500 typed by hand and the 40 from 2100 are left out.
        assertEquals(200, (received.single()["steps"] as Number).toInt())
        server.stop()
    }

    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun stepsOfSeveralRangesReachTheCallbackScriptWhenOneRangeCannotBeRead() {
        val server = StandInServer().start(0)
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1", nodeUrl = server.baseUrl() + "/node")
        val received = mutableListOf<Any?>()
        // Registered under the steps/ prefix, so the callback script's request lands in this
        // handler.
        server.register("/node/appscripts/ev-spring-2025/steps/", object : StandInServer.JsonHandler(server.state()) {
            // The ranges' steps come as a JSON list, which the handler's body (an object) can't hold.
            override fun exchange(ex: HttpExchange) = false.also { received += Json.parse(String(ex.requestBody.readAllBytes())) }
            override fun handle(method: String, path: String, body: Map<String, Any>, query: Map<String, String>) =
                StandInServer.Reply.ok(mapOf<String, Any>())
        })
        val account = GoogleSignIn.getAccountForExtension(activity, StepManager.buildFitnessOptions())
        zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)

        // The second range ends before it starts, so it can't be read.
        run("prirero://steps", """{"list":[{"from":1000,"":2000,"callback":"steps/report"},{"from":2000,"":1000}]}""")
        waitFor { received.isNotEmpty() }
        // Only one range's entry arrives, the readable one starting at 1000; the inverted range is
        // dropped without holding back the first.
        assertEquals(listOf(1000), (received.single() as List<*>).map { ((it as Map<*, *>)["from"] as Number).toInt() })
        server.stop()
    }

    /** A tab's runscript that has no params yet runs with the tab's index as its script's param. */
    @Test
    @Config(shadows = [BottomNavigationJobTest.ShadowAuthKey::class], instrumentedPackages = ["com.prirero.android.domain.data.model"])
    fun aTabsRunscriptWithoutParamsRunsWithTheTabsIndex() {
        // A single tab whose only action is a runscript with no params.
        val tabs = listOf(mapOf("_id" to "tab_home", "title" to "Home", "actions" to listOf(mapOf("method" to "runscript"))))
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p1", allNavs = mapOf("" to mapOf("" to tabs)))
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The active network reports internet capability, which makes the device count as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // online: the first tab runs its own actions
        })
        // A second activity starts straight on the home page through NAV_DIRECTIONS_ID; its start
        // runs the first tab's actions.
        Robolectric.buildActivity(PrireRoActivity::class.java, Intent(activity, PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_home)).setup()
        waitFor { targets.isNotEmpty() }
        // The tab's index, 0 for the first tab, is filled in as the string _tab_id inside params.
        // URLDecoder undoes the encoding of the broadcast target for the comparison.
        assertEquals("prirero://runscript?{\"params\":{\"_tab_id\":\"0\"}}", URLDecoder.decode(targets.single(), "UTF-8"))
    }
}
