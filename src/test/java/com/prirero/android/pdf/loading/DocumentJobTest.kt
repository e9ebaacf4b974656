/*
 * Opens document navs in a full PrireRoActivity and checks what the user would see. openDocument
 * stores a document_nav in the event whose doc_location is the server's /documents/<name>.pdf.
 * When given openDocumentParams, it first confirms that the opendocument action emits an openNav
 * target for that nav. It then opens the nav and returns the LoadPdfFragment. Tests wait for the
 * PdfFragment under PDF_FRAGMENT_TAG and drive it through toolbar menu items, bar buttons picked
 * by child position, and taps mapped from PDF points. They check pages, toasts, the share intent
 * or the server's annotation_docs state. The annotation tests add ShadowAnnotationUrl so
 * annotation saves reach the server's annotations path.
 */
package com.prirero.android.pdf.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.appbar.MaterialToolbar
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.pspdfkit.annotations.HighlightAnnotation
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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
    /** Annotation documents sit at a url from a class named in a hidden table; behind that read it is the stand-in's form. */
    @Implements(className = "o.ClassResolver")
    class ShadowAnnotationUrl {
        companion object {
            /**
             * Ignores all three arguments and always returns AnnotationUrl's class. Every lookup
             * through o.ClassResolver in these tests therefore yields AnnotationUrl.
             */
            @JvmStatic @Implementation
            fun resolve(key: Char, offset: Int, length: Int): Any = AnnotationUrl::class.java
        }
    }

    /**
     * write joins the parts without adding a separator after nodeUrl, which works because
     * openDocument's node url already ends in "/node/". For example, it gives
     * "<base>/node/annotations/ev-spring-2025/notes-summit-slides". A null docId leaves the path
     * ending in "ev-spring-2025/", which is what the creation test hits when its nav has no
     * doc_id.
     */
    object AnnotationUrl {
        @JvmStatic
        fun write(nodeUrl: String, eid: String, docId: String?) = "${nodeUrl}annotations/$eid/${docId ?: ""}"
    }

    /**
     * Each test instance gets its own server on a free port, and the server is stopped after the
     * test.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun documentOpensAtItsPageCountAndPagesThrough() {
        // Passing openDocumentParams makes openDocument first check that the opendocument action's
        // openNav target names summit-slides.
        val frg = openDocument("summit-slides", mapOf("id" to "summit-slides", "fp_type" to "nav"))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val pdf = frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) as PdfFragment
        // The server's summit-slides PDF has three pages. Page indexes start at 0, so index 2 is
        // the last page.
        assertEquals(3, pdf.document.pageCount)
        pdf.setPageIndex(2)
        assertEquals(2, pdf.pageIndex)
    }

    @Test
    fun documentThatFailsToLoadIsReported() {
        // The title becomes "Missing slides", which the expected toast repeats. The test expects
        // the load to fail, with no PdfFragment ever added.
        val frg = openDocument("no-such-slides")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not open Missing slides", ShadowToast.getTextOfLatestToast())
        assertNull(frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG))
    }

    /** A document whose copy cannot be written, here for a title too long for a file name, is reported. */
    @Test
    fun documentThatCannotBeStoredIsReported() {
        // Thirty characters repeated ten times, minus the trailing space, gives a 299-character
        // title.
        val title = "Quarterly results and outlook ".repeat(10).trim()
        openDocument("summit-slides", extra = mapOf("title" to title))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not open $title", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The document's stored highlight is put on its page; a note added through the annotation bar, edited and
     * removed, and the highlight removed, each reach the annotation document the stand-in server keeps.
     */
    @Test
    @Config(shadows = [ShadowNavFrgNames::class, ShadowAnnotationUrl::class],
        instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
    fun notesAndHighlightsAreKeptAddedEditedAndRemoved() {
        // doc_id names the annotation document the server already holds. The annotations list
        // turns on both the note and highlight tools.
        val frg = openDocument("summit-slides", extra = mapOf("doc_id" to "notes-summit-slides",
            "parent_doc_id" to "summit-slides", "annotations" to listOf("text", "highlight")))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val pdf = frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) as PdfFragment
        val provider = pdf.document.annotationProvider
        // The stored highlight sits on page index 1 and arrives after the PDF itself, so the test
        // waits for it.
        waitFor { provider.getAnnotations(1).isNotEmpty() }
        assertEquals("Key figure", provider.getAnnotations(1).single().contents)

        // Takes the first MaterialToolbar in the fragment's view tree, then finds the menu item
        // titled "edit".
        val toolbar = find(frg.requireView(), MaterialToolbar::class.java) { true }!!
        val edit = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == "edit" }
        (toolbar.menu as MenuBuilder).performItemAction(edit, 0)
        // The creation bar is the parent of the "Note" button. Its children are 0 for the note
        // tool, 1 for the highlight tool and 2 for leaving the tool, which triggers the store.
        val creationBar = find(frg.requireView(), Button::class.java) { it.text == "Note" }!!.parent as LinearLayout
        // The editing bar is the sibling right after the creation bar. Its children are 0 for the
        // note text, 1 for remove and 2 for saving the edit.
        val editingBar = (creationBar.parent as ViewGroup).getChildAt((creationBar.parent as ViewGroup).indexOfChild(creationBar) + 1) as LinearLayout
        creationBar.getChildAt(0).performClick()
        // Because tap idles the looper, the note added on page 0 can be asserted without waiting.
        tap(pdf, 300f, 400f)
        assertEquals(1, provider.getAnnotations(0).size)
        creationBar.getChildAt(2).performClick()
        // A freshly stored note has empty contents, and it must be the only text annotation.
        waitFor { notes().singleOrNull()?.get("contents") == "" }

        // Tapping the same point selects the note, which brings up the editing bar.
        tap(pdf, 300f, 400f)
        assertEquals(View.VISIBLE, editingBar.visibility)
        (editingBar.getChildAt(0) as EditText).setText("Ask about Q3")
        editingBar.getChildAt(2).performClick()
        waitFor { notes().singleOrNull()?.get("contents") == "Ask about Q3" }

        // Selects the note again, removes it, and waits until no text annotation is stored.
        tap(pdf, 300f, 400f)
        editingBar.getChildAt(1).performClick()
        waitFor { notes().isEmpty() }
        assertTrue(provider.getAnnotations(0).isEmpty())
        // The stored highlight lies at (200, 705) on page index 1. Once it is removed as well, the
        // stored list is empty.
        pdf.setPageIndex(1)
        tap(pdf, 200f, 705f)
        editingBar.getChildAt(1).performClick()
        waitFor { stored().isEmpty() }
    }

    /**
     * The highlight tool is offered on a page that carries text; a tap on a line of text in highlight mode highlights
     * that line, and leaving the tool stores the highlight with the line's box in the annotation document.
     */
    @Test
    @Config(shadows = [ShadowNavFrgNames::class, ShadowAnnotationUrl::class],
        instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
    fun aLineOfTextIsHighlightedAndKept() {
        val frg = openDocument("summit-slides", extra = mapOf("doc_id" to "notes-summit-slides",
            "parent_doc_id" to "summit-slides", "annotations" to listOf("highlight")))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val pdf = frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) as PdfFragment
        waitFor { pdf.document.annotationProvider.getAnnotations(1).isNotEmpty() }
        val toolbar = find(frg.requireView(), MaterialToolbar::class.java) { true }!!
        val edit = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == "edit" }
        (toolbar.menu as MenuBuilder).performItemAction(edit, 0)
        val creationBar = find(frg.requireView(), Button::class.java) { it.text == "Note" }!!.parent as LinearLayout
        val highlightTool = creationBar.getChildAt(1)
        assertTrue(highlightTool.isEnabled)
        highlightTool.performClick()
        // The point (150, 708) must fall on the text line whose box the assertions below expect:
        // lower left at (72, 700), reaching past x 250 and y 710.
        tap(pdf, 150f, 708f)
        assertTrue(pdf.document.annotationProvider.getAnnotations(0).single() is HighlightAnnotation)
        creationBar.getChildAt(2).performClick()
        // The comparison uses 1L, so page must be stored as a Long. An Integer 1 is not equal to
        // 1L here.
        waitFor { stored().any { it["page"] == 1L } }
        val highlight = stored().single { it["page"] == 1L }
        @Suppress("UNCHECKED_CAST")
        val rect = highlight["rect"] as Map<String, Number>
        assertEquals("highlight", highlight["type"])
        // Box coordinates are compared in PDF points with a tolerance of half a point.
        assertEquals(72.0, rect.getValue("lower_left_x").toDouble(), 0.5)
        assertEquals(700.0, rect.getValue("lower_left_y").toDouble(), 0.5)
        assertTrue(rect.getValue("upper_right_x").toDouble() > 250.0 && rect.getValue("upper_right_y").toDouble() > 710.0)
    }

    /** A document without an annotation document: the first save's answer names the created one, which later saves update. */
    @Test
    @Config(shadows = [ShadowNavFrgNames::class, ShadowAnnotationUrl::class],
        instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
    fun theFirstSaveCreatesTheAnnotationDocumentAndLaterSavesUpdateIt() {
        // Without doc_id the nav has no annotation document, so the first save must create one.
        val frg = openDocument("summit-slides", extra = mapOf("parent_doc_id" to "summit-slides", "annotations" to listOf("text")))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val pdf = frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) as PdfFragment
        val toolbar = find(frg.requireView(), MaterialToolbar::class.java) { true }!!
        val edit = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == "edit" }
        // Each pair gives the number of notes expected after that round and the y of its tap. The
        // tool is left after every save, so each round enters edit mode again.
        for ((count, y) in listOf(1 to 400f, 2 to 300f)) {
            (toolbar.menu as MenuBuilder).performItemAction(edit, 0)
            val creationBar = find(frg.requireView(), Button::class.java) { it.text == "Note" }!!.parent as LinearLayout
            creationBar.getChildAt(0).performClick()
            tap(pdf, 100f, y)
            creationBar.getChildAt(2).performClick()
            // Before the new document exists, created() throws from single() and stored() from
            // getValue. runCatching turns both into false, and the wait goes on.
            waitFor { runCatching { stored(created()).size == count }.getOrDefault(false) }
        }
        // Two documents means the second save updated the created one instead of adding a third
        // beside the preloaded notes-summit-slides.
        assertEquals(2, docs().size)
        // The fragment's own nav_doc argument must now carry the created document's id, so that
        // later saves reach it.
        assertEquals(created(), (frg.requireArguments().getSerializable("nav_doc") as DocumentNavDoc).docId)
    }

    @Test
    fun theDocumentIsSharedAsAPdf() {
        // file_sharing_enabled puts the "share" item on the toolbar.
        val frg = openDocument("summit-slides", extra = mapOf("file_sharing_enabled" to true))
        waitFor { frg.childFragmentManager.findFragmentByTag(LoadPdfFragment.PDF_FRAGMENT_TAG) != null }
        val toolbar = find(frg.requireView(), MaterialToolbar::class.java) { true }!!
        val share = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == "share" }
        (toolbar.menu as MenuBuilder).performItemAction(share, 0)
        // The activity started is a chooser. The actual send intent rides in its EXTRA_INTENT.
        val chooser = shadowOf(frg.requireActivity()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertEquals("Summit slides", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("com.example.app.fileprovider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Suppress("UNCHECKED_CAST")
    private fun docs() = synchronized(server.state()) {
        // The unchecked cast throws if the event holds no annotation_docs map.
        server.state().eventById("ev-spring-2025")["annotation_docs"] as Map<String, Map<String, Any?>>
    }

    /**
     * Throws unless exactly one key other than notes-summit-slides exists.
     */
    private fun created() = docs().keys.single { it != "notes-summit-slides" }

    /**
     * toList copies the list while the lock is held, so callers read a snapshot that the server
     * cannot change under them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stored(id: String = "notes-summit-slides"): List<Map<String, Any?>> = synchronized(server.state()) {
        (docs().getValue(id)["annotations"] as List<Map<String, Any?>>).toList()
    }

    private fun notes() = stored().filter { it["type"] == "text" }

    /** Taps the shown page at a position in PDF points (y up). */
    private fun tap(pdf: PdfFragment, x: Float, y: Float) {
        // Here the PdfFragment's view is the ImageView that shows the page.
        val page = pdf.requireView() as ImageView
        // The page is taken as 792 points tall, so a PDF y of 400 becomes 392 from the top.
        val at = floatArrayOf(x, 792f - y)
        // The image matrix turns page points into view pixels, which is where the touch must land.
        page.imageMatrix.mapPoints(at)
        // A single ACTION_UP event serves as the tap.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1], 0))
        // Idling makes the tap's handling finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A depth-first search that checks a view before its children and returns the first match.
     */
    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean): T? {
        if (type.isInstance(view) && match(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) for (k in 0 until view.childCount) find(view.getChildAt(k), type, match)?.let { return it }
        return null
    }

    private fun openDocument(name: String, openDocumentParams: Map<String, Any>? = null, extra: Map<String, Any> = emptyMap()): LoadPdfFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Only summit-slides gets the title "Summit slides". Any other name is titled "Missing
        // slides".
        val title = if (name == "summit-slides") "Summit slides" else "Missing slides"
        // Entries in extra override the base nav fields with the same key.
        val navDoc = mapOf("_id" to name, "navtype" to "document_nav", "title" to title,
            "doc_location" to server.baseUrl() + "/documents/$name.pdf") + extra
        // The nav is also stored in the event's allNavs, so the opendocument action can look it up
        // by name.
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/", allNavs = mapOf(name to navDoc))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Evaluated on each call, so it always uses the fragment currently shown, or the host's
        // first fragment before any nav is primary.
        val page = { (host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()).requireView() }
        if (openDocumentParams != null) {
            val targets = mutableListOf<String>()
            // Catches the function broadcast that opendocument sends and keeps its url-decoded
            // target.
            ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    targets += URLDecoder.decode(intent.getStringExtra("target")!!, "UTF-8")
                }
            }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
            ActionManager.handleActions(listOf("prirero://opendocument?" + encode(openDocumentParams)), page())
            waitFor { targets.isNotEmpty() }
            // The target must be an openNav url whose JSON starts with this nav's _id.
            assertTrue(targets.single().startsWith("prirero://openNav?{\"_id\":\"$name\""))
        }
        // The nav is always opened directly, whether or not the opendocument check ran.
        ActionManager.handleActions(listOf("prirero://opennav?" + encode(navDoc)), page())
        waitFor { host.childFragmentManager.primaryNavigationFragment is LoadPdfFragment }
        return host.childFragmentManager.primaryNavigationFragment as LoadPdfFragment
    }

    /**
     * Serialises with the app's own ObjectMapper, then url-encodes as UTF-8 for the query part of
     * a prirero url.
     */
    private fun encode(params: Map<String, Any>) = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(params), "UTF-8")

    /**
     * Polls every 20 ms with the main looper idled between checks, and fails with "timed out"
     * after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
