package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.homefeed.startOnFeed
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"], qualifiers = "h1600dp")
class BlocksListNavFragmentTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    /**
     * The home feed's blocks_list_nav doc opens from the app's start the way a notification or a function outside the
     * shown screen opens a nav (NAV_DIRECTIONS_ID and its bundle). The script source's URL comes from a hidden helper
     * (ClassLocator), so the test begins behind that read: it posts the source's params to the stand-in server through
     * the repository, as SourceLoader does, and hands each page to the fragment's append.
     */
    @Test
    fun feedShowsTheServedBlocksAndLoadsTheNextPageAtTheEnd() {
        val fragment = openHome()

        val list = loadPages(fragment, 1)
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Welcome to Spring Summit", "Doors open at nine.", "Keynote moved to Hall B")))
        assertTrue(images(list).any { it.contentDescription == "Main hall" })
        // The page's last block is on screen and names the next page: the fragment asks for it.
        assertEquals(2, fragment.navDoc.dataSource.params["page"])

        repeat(2) {
            BlocksListNavFragmentLoadMoreClosure1x1(fragment)(page(fragment))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(BlockType.TEXT, BlockType.IMAGE, BlockType.CARD, BlockType.LIST_ROW, BlockType.UNKNOWN, BlockType.LIST,
            BlockType.SLIDER), fragment.adapterCollection.map { it.blockType })
        assertTrue(texts(list).containsAll(listOf("Ada Byrne", "Energy track")))
    }

    /**
     * The home's list and slider blocks carry a source instead of their data, and show what it answers: the list its
     * title and its own source's first three of four rows, with a right button that runs its action; the slider its
     * three pages, with dots. The sources are app scripts, whose URL is read from a class named in a hidden table;
     * behind that read it is the stand-in's.
     */
    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun listAndSliderBlocksShowWhatTheirSourcesAnswer() {
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node/")
        val fragment = openHome()
        val list = loadPages(fragment, 3) // the home's three pages
        waitForTexts(list, "Wind at sea", "Cafe")

        val rows = list.findViewById<ViewGroup>(R.id.list_row_blocks_container)
        assertEquals(setOf("Opening keynote", "09:00, Main hall", "Grid storage today", "10:00, Room A", "Wind at sea", "11:00, Room B"),
            texts(rows).toSet()) // the fourth row, "Data for heat networks", is past rowsNumber
        assertTrue(texts(list).contains("Today's sessions"))
        list.findViewById<Button>(R.id.block_right_button).run {
            assertEquals("All sessions", text.toString())
            performClick()
        }
        assertEquals("https://northwind.example/sessions", shadowOf(fragment.requireActivity()).nextStartedActivity.dataString)

        val pager = list.findViewById<ViewPager>(R.id.block_pager)
        assertEquals(3, pager.adapter!!.count)
        assertTrue(texts(pager).containsAll(listOf("Main hall", "Lab 1", "Cafe")))
        assertTrue(list.findViewById<View>(R.id.block_page_indicator).isShown)
    }

    /** A list's right button themed with a border and a selected colour keeps its own colour until it is pressed. */
    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun aBorderedRightButtonKeepsItsColourWhenNotPressed() {
        val background = rightButtonThemed(mapOf("border_color" to "#000000", "background_color" to "#00FF00",
            "_selected" to mapOf("background_color" to "#FF0000"))).background.current as GradientDrawable
        assertEquals(Color.GREEN, background.color!!.defaultColor)
    }

    /** A list's right button themed with a border and a background but no selected colour keeps its border. */
    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun aBorderedRightButtonWithoutASelectedColourKeepsItsBorder() {
        val background = rightButtonThemed(mapOf("border_color" to "#000000", "background_color" to "#00FF00"))
            .background as GradientDrawable
        assertEquals(Color.BLACK, shadowOf(background).strokeColor)
    }

    /** A text block's card whose theme gives no background keeps the card's own rounded background. */
    @Test
    fun aCardedBlockWithoutABackgroundColourKeepsItsCardFrame() {
        val card = loadPages(openHome(), 1).getChildAt(0) as CardView // the welcome text block
        assertFalse(card.background is ColorDrawable)
    }

    /** A list row of fixed height is laid out whole when it is the list's last block, with the space below it. */
    @Test
    fun theLastListRowKeepsItsFullHeight() {
        val fragment = openHome()
        fragment.adapter.setLoading(true)
        fragment.navDoc.dataSource.params["page"] = 2
        BlocksListNavFragmentLoadMoreClosure1x1(fragment)(page(fragment).filter { it.blockType == BlockType.LIST_ROW })
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rvBlocks)
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        assertEquals(setOf("Ada Byrne", "Energy track"), texts(last).toSet())
        assertEquals(fragment.resources.getDimensionPixelSize(R.dimen.block_single_height), last.height)
        assertEquals((16 * fragment.resources.displayMetrics.density).toInt(), list.paddingBottom)
    }

    /** A card's background given as rgba with alpha 1 is opaque. */
    @Test
    fun aCardsRgbaBackgroundWithAlphaOneIsOpaque() {
        @Suppress("UNCHECKED_CAST")
        val home = (server.state().events.values.first { it["eid"] == "ev-spring-2025" }["blocks"] as Map<String, Any>)["home"] as List<Map<String, Any>>
        @Suppress("UNCHECKED_CAST")
        (home.first { it["id"] == "b-keynote" }["data"] as MutableMap<String, Any>)["theme"] = mapOf("background_color" to "rgba(0, 128, 0, 1)")
        val fragment = openHome()
        val card = loadPages(fragment, 1).findViewById<CardView>(R.id.rootCardView)
        assertEquals(Color.rgb(0, 128, 0), card.cardBackgroundColor.defaultColor)
    }

    /** A card with a video element, which the card draws without a player, shows the card's other elements. */
    @Test
    fun aCardWithAVideoElementShowsItsOtherElements() {
        @Suppress("UNCHECKED_CAST")
        val home = (server.state().events.values.first { it["eid"] == "ev-spring-2025" }["blocks"] as Map<String, Any>)["home"] as List<Map<String, Any>>
        @Suppress("UNCHECKED_CAST")
        (home.first { it["id"] == "b-keynote" }["data"] as MutableMap<String, Any>)["elements"] = listOf(
            mapOf("type" to "video", "config" to mapOf("url" to "http://localhost:8080/node/media/keynote.mp4")),
            mapOf("type" to "text", "config" to mapOf("text" to "Keynote moved to Hall B")))
        val fragment = openHome()
        assertTrue(texts(loadPages(fragment, 1)).contains("Keynote moved to Hall B"))
    }

    /** A feed post without an author's name shows its message. */
    @Test
    fun aPostWithoutATitleShowsItsMessage() {
        @Suppress("UNCHECKED_CAST")
        val blocks = server.state().events.values.first { it["eid"] == "ev-spring-2025" }["blocks"] as MutableMap<String, Any>
        blocks["posts"] = listOf(mapOf("id" to "post-1", "block_type" to "block_feed_comment", "data" to mapOf("theme" to mapOf<String, Any>(),
            "actions" to mapOf<String, Any>(), "content" to mapOf("message" to "Doors open at nine", "avatar_url" to "", "inline_blocks" to listOf<Any>()))))
        val host = startOnFeed("blocks/posts")
        shadowOf(Looper.getMainLooper()).idle()
        val list = loadPages(host.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment, 1)
        assertTrue(texts(list).contains("Doors open at nine"))
    }

    private fun openHome(): BlocksListNavFragment {
        val host = startOnFeed("blocks/home")
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
    }

    /** Hands the fragment its next [count] pages, setting it loading first as loadMore does, and returns its list. */
    /** The home's sessions list's right button, its block themed with [button] on the stand-in. */
    private fun rightButtonThemed(button: Map<String, Any>): Button {
        @Suppress("UNCHECKED_CAST")
        val sources = server.state().events.values.first { it["eid"] == "ev-spring-2025" }["block_sources"] as MutableMap<String, Any>
        @Suppress("UNCHECKED_CAST")
        (sources["b-sessions"] as MutableMap<String, Any>)["theme"] = mapOf("button" to button)
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node/")
        val fragment = openHome()
        val list = loadPages(fragment, 2)
        waitForTexts(list, "All sessions")
        return list.findViewById<Button>(R.id.block_right_button)
    }

    private fun loadPages(fragment: BlocksListNavFragment, count: Int): RecyclerView {
        fragment.adapter.setLoading(true)
        repeat(count) {
            BlocksListNavFragmentLoadMoreClosure1x1(fragment)(page(fragment))
            shadowOf(Looper.getMainLooper()).idle()
        }
        return fragment.view!!.findViewById(R.id.rvBlocks)
    }

    /** Waits, up to ten seconds, until [list] shows all of [shown]. */
    private fun waitForTexts(list: RecyclerView, vararg shown: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!texts(list).containsAll(shown.toList()) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun page(fragment: BlocksListNavFragment): List<BlockInfo<*, *>> = runBlocking {
        ServiceLocator.repository.postDataFlow<List<BlockInfo<*, *>>>(server.baseUrl() + "/node/" + fragment.navDoc.dataSource.jsPath,
            fragment.navDoc.dataSource.params, emptyMap(), false).first()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown && it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }
}
