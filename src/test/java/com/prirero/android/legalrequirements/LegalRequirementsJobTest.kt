/*
 * Runs the legal requirements flow inside a Robolectric PrireRoActivity against a local
 * StandInServer. The base URL is redirected to that server, and the requirements are downloaded
 * through the manager's callback. EventPolicyDialog then shows one row per requirement, and the OK
 * button only enables once every row is ticked. Cached HTML documents, the ETag, online URL
 * opening and PDF caching are each checked by polling with waitFor, which keeps the main looper
 * running between checks.
 */
package com.prirero.android.legalrequirements

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.MainApplication
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.io.File
import java.net.URLEncoder

/**
 * From the app's start the brand's legal requirements come from the stand-in server and are shown with a checkbox
 * each (EventPolicyDialog, as activation shows them); OK stays off until all are accepted, then the accepted ids are
 * kept. A requirement's link opens the document (PolicyDialog) from the documents the app cached while offline; a
 * showlegalrequirements function url opens it online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, ShadowBaseUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.BaseUrlKt"])
class LegalRequirementsJobTest {
    /**
     * Port 0 lets the server take any free port, and each test instance gets its own server.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted to it can
     * run. The final assert fails the test if the condition never came true.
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
    fun requirementsAreShownAcceptedAndOpened() {
        // Set before the activity is built, so the app's requests go to this server.
        ShadowBaseUrl.url = server.baseUrl() + "/"
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val loaded = ArrayList<LegalRequirement>()
        ServiceLocator.legalRequirementsManager.getLegalRequirementsForBrand(MainApplication.getInstance().getBrandName(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) { loaded += legalRequirements }
                // A missing or failed download fails the test instead of leaving the wait to time
                // out.
                override fun onDownloadMissing() = throw AssertionError("missing")
                override fun onDownloadFailed(error: Throwable) = throw AssertionError(error)
            }, "LegalRequirementsJobTest")
        waitFor { loaded.isNotEmpty() }
        // The list order is checked too: the terms come before the privacy requirement.
        assertEquals(listOf("terms-2025", "privacy-2025"), loaded.map { it.id })

        var accepted = false
        // The callback records that the dialog's accept action ran.
        val dialog = EventPolicyDialog.newInstance { accepted = true }
        dialog.arguments = bundleOf(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG to loaded)
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val rows = dialog.requireView().findViewById<LinearLayout>(R.id.spp_main_layout)
        val ok = dialog.requireView().findViewById<android.view.View>(R.id.ok_button)
        val row = { i: Int -> rows.getChildAt(i) as ViewGroup }
        // Each row holds the checkbox at child 0 and the label text at child 1.
        assertEquals("I accept the terms of use", (row(0).getChildAt(1) as TextView).text.toString())
        (row(0).getChildAt(0) as CheckBox).performClick()
        // With only the first of two rows ticked, OK stays disabled.
        assertFalse(ok.isEnabled)
        (row(1).getChildAt(1) as TextView).performClick()
        assertTrue(ok.isEnabled)
        ok.performClick()
        assertTrue(accepted)
        // Both ids are kept after OK, compared as a set, so their order does not matter.
        assertEquals(setOf("terms-2025", "privacy-2025"), ServiceLocator.legalRequirementsManager.getEventLegalRequirementsAcceptedIds())

        // Offline (the device has no network capabilities), a requirement's link opens the document the app cached.
        ServiceLocator.legalRequirementsManager.makeCachedLegalDocumentRequest(MainApplication.getInstance().getBrandName(), "LegalRequirementsJobTest")
        // The download is complete once the first requirement's link has at least one cached
        // translation.
        waitFor { ServiceLocator.cachedLegalDocumentsStoreManager.getHtmlDocument(loaded[0].link).htmlDataTranslations.isNotEmpty() }
        // The download ends by keeping the server's ETag, which the next request sends as If-None-Match.
        waitFor { ServiceLocator.legalRequirementsManager.getCachedDocumentLegalUrlETag().isNotEmpty() }
        val text = (row(0).getChildAt(1) as TextView).text as Spanned
        // The label holds exactly one clickable span, the link, which opens the policy dialog.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(row(0).getChildAt(1))
        shadowOf(Looper.getMainLooper()).idle()
        val policy = activity.supportFragmentManager.findFragmentByTag("policy_dialog") as PolicyDialog
        // Offline, the document comes from the cache through loadDataWithBaseURL and not from a
        // URL load.
        assertEquals("<h1>Terms</h1>", shadowOf(policy.requireView().findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data)
        policy.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // Online, a page's showlegalrequirements function opens the document its url names.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Adding the internet capability to the active network is what makes the app treat the
        // device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })

        // The page shown in the nav host supplies the view that handleActions needs.
        val page: Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val url = server.baseUrl() + "/legal/pages/privacy"
        // The action's query is the URL-encoded JSON object {"url": ...}.
        ActionManager.handleActions(listOf("prirero://showlegalrequirements?" + URLEncoder.encode("{\"url\":\"$url\"}", "UTF-8")), page.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        val opened = activity.supportFragmentManager.fragments.filterIsInstance<PolicyDialog>().single()
        // Online, the dialog loads the named URL directly.
        assertEquals(url, shadowOf(opened.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** Recreated on rotation, the dialog has no action to run once accepted, so it closes and the user starts again. */
    @Test
    fun theDialogClosesWhenTheDeviceIsRotated() {
        // This test needs no server, because the requirement is built locally.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val rules = LegalRequirement().apply { id = "spring-rules"; label = "I accept the event rules"; linkLabel = "" }
        val dialog = EventPolicyDialog.newInstance {}
        dialog.arguments = bundleOf(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG to arrayListOf(rules))
        dialog.show(controller.get().supportFragmentManager, "event_policy_dialog")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys and rebuilds the activity, and the dialog is not restored
        // afterwards.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("event_policy_dialog"))
    }

    /** Documents answered without an ETag are kept all the same, and their PDF is fetched. */
    @Test
    fun documentsServedWithoutAnETagStillFetchTheirPdf() {
        ShadowBaseUrl.url = server.baseUrl() + "/"
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val brand = MainApplication.getInstance().getBrandName()
        // The cache-all route is overridden so its reply carries HTML and a PDF link but no ETag.
        server.register("/legal/documents/$brand/cache-all", object : StandInServer.JsonHandler(server.state()) {
            override fun handle(method: String, path: String, body: Map<String, Any>, query: Map<String, String>) =
                StandInServer.Reply.ok(mapOf("html" to mapOf("terms" to mapOf("en" to "<h1>Terms</h1>")),
                    "pdf" to mapOf("en" to server.baseUrl() + "/documents/summit-slides.pdf")))
        })
        val manager = ServiceLocator.legalRequirementsManager
        manager.makeCachedLegalDocumentRequest(brand, "LegalRequirementsJobTest")
        // The PDF is cached under the language plus the file name, so "en" and summit-slides.pdf
        // give en_summit-slides.pdf.
        waitFor { File(manager.cacheDir, "en_summit-slides.pdf").exists() }
    }
}
