package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.CarouselNavPresenter

/**
 * Shows the items of a carousel nav doc's source as pages (image, title and captions from the
 * doc's templates, through its presenter) with a circle indicator; a tap on the last page's image runs the doc's
 * last page tap events.
 */
class CarouselNavFragment : NavFragment<NavDoc, CarouselNavPresenter>(R.layout.fragment_carousel_nav) {

    var position: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CarouselNavPresenter(this, navDoc, view)
        loadItems()
    }

    override fun onReloadTriggered() {
        if (navView != null) loadItems()
    }

    private fun loadItems() {
        val loader = navDoc.sourceLoader ?: return
        navView?.showProgress()
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<Map<String, Any>>>()
                .catch(CarouselNavFragmentOnCreateViewClosure1x2())
                .collect {
                    val presenter = navView ?: return@collect
                    presenter.adapter.items = it
                    presenter.adapter.notifyDataSetChanged()
                    presenter.selectPage(position.coerceAtMost(maxOf(it.size - 1, 0)))
                    CarouselNavFragmentOnCreateViewClosure1x1(this@CarouselNavFragment).invoke(it)
                }
        }
    }

    override fun themeView() {
        navView?.applyTheme()
    }

    override fun onDestroyView() {
        navView?.onDestroy()
        navView = null
        super.onDestroyView()
    }
}
