/*
 * Fills an agenda banner holder from this row's times, title and image, themes its views, and
 * keeps the holder's binding so later indicator changes can reach it. bindToViewHolder must run
 * first; setIndicatorVisibility then shows or hides the indicator only while this row is still the
 * one tagged on it.
 */
package com.prirero.android.models.agenda

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import common.hide
import common.show
import util.ImageLoader

/**
 * A banner row of the agenda: its times and title over an image.
 */
class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("image")
    var image: String? = null
        private set

    /**
     * Set only by bindToViewHolder and null until then, so setIndicatorVisibility does nothing
     * before a bind.
     */
    private var binding: RowAgendaBannerBinding? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        // A holder of any other type is ignored, which leaves the binding and the indicator tag as
        // they were.
        if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            val binding = holder.binding
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title
            // TextUtils.isEmpty treats null and "" alike, so either one hides the image view
            // rather than loading it.
            if (TextUtils.isEmpty(image)) {
                binding.image.hide()
            } else {
                binding.image.show()
                ImageLoader.load(image, binding.image)
            }
            Themer.applyView(binding.bannerInfoLayout, NullNode.instance, ContrastModeColor.Background3)
            Themer.applyTextView(null, binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
            Themer.applyTextView(null, binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
            Themer.applyTextView(null, binding.title, NullNode.instance, ContrastModeColor.Foreground1)
            // The indicator is tagged with the row last bound to it, so a row whose holder was
            // recycled for another row no longer reaches that indicator.
            binding.indicator.root.tag = this
            this.binding = binding
        }
    }

    override fun setIndicatorVisibility(visibility: Boolean) {
        // The identity check drops the call when the tag names another row; false gives GONE, not
        // INVISIBLE, so the hidden indicator takes no space.
        binding?.indicator?.root?.takeIf { it.tag === this }?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    companion object {
        private const val serialVersionUID = 5392015127634118840L
    }
}
