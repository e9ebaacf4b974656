/*
 * Builds a slider block, a paging view whose pages are nested blocks loaded asynchronously from
 * the block data's source loader, with a circle page indicator and optional auto-scrolling.
 * setupBlockView binds the adapter and indicator to the pager, then launches a coroutine on the
 * service locator's scope. That coroutine loads the block list, builds nested creators, sizes the
 * indicator and hands the creators to the adapter. themeBlockView styles the block view and
 * indicator from the block directives. Both methods dereference the view holder with !!, so it
 * must be set before either runs.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.ui.views.AutoScroll.AutoScrollViewPager
import com.vattenfall.prirero.R
import com.viewpagerindicator.CirclePageIndicator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ServiceLocator

open class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    private var sliderBlockAdapter: SliderBlockAdapter? = null
    override fun getBlockData(): SliderBlockData = super.getBlockData() as SliderBlockData
    val pageBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader
    val sliderConfig: SliderConfig?
        get() = getBlockData().sliderConfig

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()
        // The adapter is reused across binds and emptied first, so pages from a previous bind
        // aren't shown while the new load runs.
        if (sliderBlockAdapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            sliderBlockAdapter!!.setBlockCreators(emptyList())
        }
        viewHolder!!.viewPager.adapter = sliderBlockAdapter
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)

        ServiceLocator.scope.launch {
            // Without a loader the coroutine ends and the pager stays empty.
            val loader = pageBlocksSourceLoader ?: return@launch
            loader.consumed.set(false)
            loader.espressoIdlingResource.increment()

            // Flow errors are swallowed and only the first emitted list is used, so a failure or
            // an empty flow leaves the pager empty.
            loader.load<List<BlockInfo<*, *>>>()
                ?.catch { }
                ?.firstOrNull()
                ?.run {
                    val nestedBlockCreators = buildNestedBlockCreators(this, viewHolder!!.viewPager)

                    // Keeps every page except the current one offscreen; with one page the limit
                    // is 0.
                    viewHolder!!.viewPager.offscreenPageLimit = nestedBlockCreators.count() - 1

                    // only display the indicator when there is more than one block
                    if (viewHolder!!.pageIndicator.visibility == View.GONE ||
                        nestedBlockCreators.count() <= 1
                    ) {
                        viewHolder!!.pageIndicator.visibility = View.GONE
                    } else if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                        viewHolder!!.pageIndicator.visibility = View.VISIBLE
                    }
                    // Each dot takes three radii, plus the left and right padding; for example, 4
                    // pages with radius 5 and padding 10 per side gives 4*5*3+20 = 80.
                    viewHolder!!.pageIndicator.layoutParams.width =
                        CouchTyper.asInt(
                            nestedBlockCreators.count() *
                                viewHolder!!.pageIndicator.radius * 3 +
                                viewHolder!!.pageIndicator.paddingRight +
                                viewHolder!!.pageIndicator.paddingLeft,
                            0
                        )

                    sliderBlockAdapter!!.setBlockCreators(nestedBlockCreators)
                    sliderBlockAdapter!!.notifyDataSetChanged()
                    // Auto-scroll starts only when the config gives an interval in milliseconds.
                    // Otherwise it is stopped, so a reused pager doesn't keep scrolling from an
                    // earlier config.
                    if (sliderConfig != null) {
                        if (sliderConfig!!.autoSlidingMillis != null) {
                            val autoSlidingMillis = sliderConfig!!.autoSlidingMillis
                            viewHolder!!.viewPager.setInterval(autoSlidingMillis.toInt())
                            viewHolder!!.viewPager.startAutoScroll()
                        } else {
                            viewHolder!!.viewPager.stopAutoScroll()
                        }
                    } else {
                        viewHolder!!.viewPager.stopAutoScroll()
                    }
                }
        }

        return this
    }

    override fun themeBlockView(): SliderBlockCreator {
        val blockDirectives = blockDirectives

        Themer.applyView(viewHolder!!.blockView, blockDirectives, null)
        Themer.applyPageIndicator("page_control", viewHolder!!.pageIndicator, blockDirectives)
        return this
    }

    class SliderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * Both views are looked up once at construction, and the layout must hold these ids with
         * these types or the cast fails.
         */
        val viewPager: AutoScrollViewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
        val pageIndicator: CirclePageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as CirclePageIndicator
    }
}
