package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prirero.android.R
import com.prirero.android.databinding.FragmentCarouselNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ActiveActionScope
import o.TemplateRenderer
import util.ImageLoader

/**
 * Shows the items of a carousel nav doc's source as pages (image, title and captions from the
 * doc's templates) with a circle indicator; a tap on the last page runs the doc's last page tap
 * events.
 */
class CarouselNavFragment : NavFrg<NavDoc>(R.layout.fragment_carousel_nav) {

    private var _binding: FragmentCarouselNavBinding? = null
    private val binding get() = _binding!!

    private val items = mutableListOf<Map<String, Any>>()

    var position: Int = 0

    /**
     * The page's presenter; its holder's progress view is the loading bar, which the first items hide.
     */
    var navView: ActiveActionScope? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCarouselNavBinding.bind(view)
        navView = object : ActiveActionScope(this, view) {
            private val holder = Holder(view)

            override fun getViewHolder(): Holder = holder
        }
        binding.pager.adapter = pagerAdapter
        binding.pager.pageMargin = (resources.displayMetrics.density * 20).toInt()
        binding.circlesIndicator.setViewPager(binding.pager)
        binding.circlesIndicator.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@CarouselNavFragment.position = position
            }
        })
        themeView()
        loadItems()
    }

    override fun onReloadTriggered() {
        if (_binding != null) loadItems()
    }

    private fun loadItems() {
        val loader = navDoc.sourceLoader ?: return
        binding.loadingProgressBar.visibility = View.VISIBLE
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<Map<String, Any>>>()
                .catch(CarouselNavFragmentOnCreateViewClosure1x2())
                .collect {
                    items.clear()
                    items.addAll(it)
                    pagerAdapter.notifyDataSetChanged()
                    binding.pager.currentItem = position.coerceAtMost(maxOf(items.size - 1, 0))
                    CarouselNavFragmentOnCreateViewClosure1x1(this@CarouselNavFragment).invoke(it)
                }
        }
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val values = RenderValues()
            values.putAll(items[position])
            val page = LinearLayout(container.context)
            page.orientation = LinearLayout.VERTICAL
            val image = ImageView(container.context)
            page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            ImageLoader.loadImage(render("img", values), image)
            for (key in listOf("title", "caption_top", "caption_golden", "caption_bottom")) {
                val text = render(key, values)
                if (text.isNullOrEmpty()) continue
                val textView = TextView(container.context)
                textView.text = text
                Themer.applyTextView("title", textView, navThemeDirectives, ContrastModeColor.Background1)
                page.addView(textView)
            }
            if (position == items.size - 1) {
                page.setOnClickListener { dispatchLastPageTap(values) }
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    private fun render(key: String, values: RenderValues): String? =
        TemplateRenderer.render(navDoc.getMustacheTemplate(key), values)

    private fun dispatchLastPageTap(values: RenderValues) {
        for (event in navDoc.navEventSpecs) {
            if (event.type != NavEvent.NavEventType.LastPageTap) continue
            val target = TemplateRenderer.render(event.target, values) ?: continue
            dispatchTarget(requireContext(), target)
        }
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.root, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", binding.loadingProgressBar, navThemeDirectives)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
