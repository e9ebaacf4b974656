package com.prirero.android.fragments

import com.prirero.android.contentupdates.ContentUpdatesJobTest.NoSocket
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.functions.FunctionsTest
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.NavDocBundles
import common.VideoCallActivity
import o.PrireRoWebView
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web view page from the app's start: prirero:// links of the page run as functions through the web view's
 * bridge, an in-app notification posted by a function reaches the page's notification script, and a native call
 * answers the page's callback. The page's
 * navtype name is hidden (NavDirectionsType), so the page opens behind that read, as a notification intent opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, FunctionsTest.ShadowWebViewKey::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.PrireRoWebView"])
class WebViewNavJobTest {

    @Test
    fun pageLinksRunFunctionsAndInAppNotificationsReachThePage() {
        val activity = open(mapOf("_id" to "nav_info", "navtype" to "webview_nav",
            "title" to "Info", "url" to "https://example.org/info", "onpostnotificationjs" to "onNote({{{data}}})",
            "ds" to mapOf("reload_on" to mapOf("notifications" to listOf("webview:notify")))))
        val webView = find(activity.window.decorView)!!
        assertEquals("https://example.org/info", shadowOf(webView).lastLoadedUrl)

        click(webView, "prirero://showloadingindicator?" + Uri.encode("""{"enabled":true}"""))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingIndicator).visibility)

        click(webView, "prirero://postnotification?" + Uri.encode("""{"name":"webview:notify","data":{"text":"Doors open"}}"""))
        assertEquals("""onNote({"text":"Doors open"})""", shadowOf(webView).lastEvaluatedJavascript)

        // a native call answers the page with the activated person, through the page's function of the call's name
        ServiceLocator.miscUtils.event = PrireRoEvent("ev-spring-2025", "p-anna", user = mutableMapOf("first_name" to "Anna"))
        click(webView, "prirero://nativecall?" + Uri.encode("""{"name":"activatedperson"}"""))
        assertEquals("""javascript:activatedperson({"first_name":"Anna"})""", shadowOf(webView).lastLoadedUrl)
    }

    /** A native call with a callback answers a plain value, the event's id, as a string (the call's name is hidden: empty). */
    @Test
    fun nativeCallAnswersTheEventIdAsAString() {
        val activity = open(mapOf("_id" to "nav_info", "navtype" to "webview_nav",
            "title" to "Info", "url" to "https://example.org/info"))
        val webView = find(activity.window.decorView)!!

        ServiceLocator.miscUtils.event = PrireRoEvent("ev-spring-2025", "p-anna")
        click(webView, "prirero://nativecall?" + Uri.encode("""{"name":"","callback":"onEvent"}"""))
        assertEquals("javascript:onEvent('ev-spring-2025')", shadowOf(webView).lastLoadedUrl)
    }

    /** A phone link on a device without a phone app, such as a tablet, leaves the page as it is. */
    @Test
    fun phoneLinkWithoutAPhoneAppKeepsThePage() {
        val activity = open(mapOf("_id" to "nav_info", "navtype" to "webview_nav",
            "title" to "Info", "url" to "https://example.org/info"))
        val webView = find(activity.window.decorView)!!

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(webView, "tel:+4930123456")
        assertEquals("https://example.org/info", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * A breakout signal over the signal socket (on the event's notification channel) reaches the page shown: its
     * breakout menu shows and the breakout's video call opens. The socket's URL comes from a hidden helper, so the
     * test hands the socket's message to the app's socket listener behind that read.
     */
    @Test
    fun breakoutSignalOpensTheVideoCallOfTheShownPage() {
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-breakout")
        val activity = open(mapOf("_id" to "nav_stage", "navtype" to "webview_nav",
            "title" to "Stage", "url" to "https://example.org/stage"))
        assertTrue(find(activity.window.decorView) != null)

        ServiceLocator.webSocketManager.SocketListener().onMessage(NoSocket,
            """{"signal":{"type":"notifications/showInAppNotification/p-breakout","video_breakout_id":"bo-12"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, started.component?.className)
        assertEquals("bo-12", started.getStringExtra(VideoCallActivity.EXTRA_SESSION_ID))
    }

    /** Opens the web view page of [page] as a notification intent opens it. */
    private fun open(page: Map<String, Any>): PrireRoActivity {
        val doc = ObjectMapperFactory.getMapper().convertValue(page, NavDoc::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_webView)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavDocBundles.create(doc, false, false))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The page follows a link: the web view's client decides (PrireRoWebView.ViewClient). */
    private fun click(webView: PrireRoWebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View): PrireRoWebView? = when (view) {
        is PrireRoWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
