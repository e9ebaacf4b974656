package com.prirero.android.pdf.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.pspdfkit.ui.PdfFragment
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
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
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A document nav from the app's start: the opendocument function runs actions/open-document for the event's nav
 * (OpenDocumentAction -> an openNav function url with the nav's id); OpenNavFunction reads the id under a hidden key
 * name, so the test goes on behind that read and opens the event's stored document_nav (OpenNavFunction ->
 * LoadPdfFragment). PdfViewModel downloads the PDF from the stand-in server and the PdfFragment shows it page by page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class DocumentJobTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun documentOpensAtItsPageCountAndPagesThrough() {
        val frg = openDocument("summit-slides", mapOf("id" to "summit-slides", "fp_type" to "nav"))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val pdf = frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) as PdfFragment
        assertEquals(3, pdf.document.pageCount)
        pdf.setPageIndex(2)
        assertEquals(2, pdf.pageIndex)
    }

    @Test
    fun documentThatFailsToLoadIsReported() {
        val frg = openDocument("no-such-slides")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not open Missing slides", ShadowToast.getTextOfLatestToast())
        assertNull(frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG))
    }

    private fun openDocument(name: String, openDocumentParams: Map<String, Any>? = null): LoadPdfFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val title = if (name == "summit-slides") "Summit slides" else "Missing slides"
        val navDoc = mapOf("_id" to name, "navtype" to "document_nav", "title" to title,
            "doc_location" to server.baseUrl() + "/documents/$name.pdf")
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/", allNavs = mapOf(name to navDoc))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = { (host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()).requireView() }
        if (openDocumentParams != null) {
            val targets = mutableListOf<String>()
            ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    targets += URLDecoder.decode(intent.getStringExtra("target")!!, "UTF-8")
                }
            }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
            ActionManager.handleActions(listOf("prirero://opendocument?" + encode(openDocumentParams)), page())
            waitFor { targets.isNotEmpty() }
            assertTrue(targets.single().startsWith("prirero://openNav?{\"_id\":\"$name\""))
        }
        ActionManager.handleActions(listOf("prirero://opennav?" + encode(navDoc)), page())
        waitFor { host.childFragmentManager.primaryNavigationFragment is LoadPdfFragment }
        return host.childFragmentManager.primaryNavigationFragment as LoadPdfFragment
    }

    private fun encode(params: Map<String, Any>) = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(params), "UTF-8")

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
