/*
 * Drives a loading screen. It looks up the screen's views in the given container and themes them
 * from the nav theme that matches the document. The caller can then show or hide a linear progress
 * bar and a circular one. The view holder is built in the constructor before any theming, because
 * each theming call reads its views. Every view except the circular bar may be missing from the
 * layout.
 */
package o

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import java.text.NumberFormat

open class LoadingPresenter {
    @JvmField
    val fragment: LoadingFragment
    private val doc: NavDoc?
    @JvmField
    val views: LoadingViews

    /**
     * Holds the screen's views, each looked up once by id from the container.
     */
    inner class LoadingViews(viewGroup: ViewGroup) {
        @JvmField
        internal val circleBar: ProgressBar
        @JvmField
        internal val group: ViewGroup
        @JvmField
        val titleView: TextView?
        @JvmField
        internal val subtitleView: TextView?
        @JvmField
        val cancelButton: MaterialButton?
        @JvmField
        internal val progressBar: ProgressBar?

        init {
            // The circular bar is required, so a missing id makes this cast throw; the other
            // lookups are nullable and yield null instead.
            circleBar = viewGroup.findViewById<View>(com.vattenfall.prirero.R.id.definite_circle_bar) as ProgressBar
            group = viewGroup
            // The circular bar starts at 0, so it begins empty whatever progress the layout set.
            circleBar.setProgress(0)
            titleView = viewGroup.findViewById<View>(com.vattenfall.prirero.R.id.loading_title) as TextView?
            subtitleView = viewGroup.findViewById<View>(com.vattenfall.prirero.R.id.progress_text) as TextView?
            cancelButton = viewGroup.findViewById<View>(com.pspdfkit.R.id.cancel_button) as MaterialButton?
            progressBar = viewGroup.findViewById<View>(com.vattenfall.prirero.R.id.loading_progressBar) as ProgressBar?
        }
    }

    constructor(context: LoadingFragment, navDoc: NavDoc?, viewGroup: ViewGroup) {
        Localizer.translate("downloading_nav.downloaded")
        Localizer.translate("downloading_nav.of")
        val formatter = NumberFormat.getInstance()
        fragment = context
        doc = navDoc
        formatter.setMaximumFractionDigits(1)
        formatter.setMinimumFractionDigits(1)
        views = LoadingViews(viewGroup)
        // The theme for this document; below it is applied to the container, title, subtitle and
        // cancel button.
        val defaultNavigationBar: JsonNode? = ThemeHelper.getInstance().getNavThemes().getNav(doc)
        Themer.applyTheme("content_view", views.group, defaultNavigationBar, null)
        Themer.applyTheme("title", views.titleView, defaultNavigationBar, null)
        Themer.applyTheme("subtitle", views.subtitleView, defaultNavigationBar, null)
        Themer.applyButtonTheme("button", views.cancelButton, defaultNavigationBar)
        // The linear bar is themed only when the fragment is indeterminate, and it uses the
        // default nav theme, not the document's.
        if (fragment.isIndeterminate()) {
            val navs: JsonNode? = ThemeHelper.getInstance().getNavThemes().getDefault()
            Themer.applyProgressTheme("navigation_bar", views.progressBar, navs)
        }
    }

    /**
     * Does nothing when the layout has no linear bar.
     */
    fun showProgressBar() {
        if (views.progressBar != null) {
            views.progressBar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * GONE also frees the bar's space in the layout, unlike INVISIBLE.
     */
    fun hideProgressBar() {
        if (views.progressBar != null) {
            views.progressBar.setVisibility(View.GONE)
        }
    }

    fun showCircleBar() {
        views.circleBar.setVisibility(View.VISIBLE)
    }

    fun hideCircleBar() {
        views.circleBar.setVisibility(View.GONE)
    }
}
