/*
 * Shows a fixed list of selectable entries as RecyclerView rows, each with an optional circular
 * icon loaded by Glide and a title, and reports a tapped entry to the listener. For each row,
 * onBindViewHolder fills the image and text, applies contrast-mode colors, and then attaches a
 * click handler that holds that row's item. The item list and the contrast helper are given at
 * construction and only read afterwards.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.vattenfall.prirero.R
import com.bumptech.glide.Glide

class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        // Passing attachToRoot false lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131623997, parent, false)
        return SelectBlockItemViewHolder(view)
    }

    override fun getItemCount(): Int = selectableItemList.size

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        with(selectableItemList[position]) {
            loadOrHideImage(iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
            loadText(title, selectBlockItemViewHolder.selectableBlockTextView)
            // Theming runs after the image is loaded, so the contrast tint also applies to the
            // icon Glide loads.
            themeForContrastMode(selectBlockItemViewHolder)
        }
        // The listener is set again on every bind, so a recycled row reports the item it shows now
        // rather than an earlier one.
        setOnClickListener(selectBlockItemViewHolder, position)
    }

    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        // Without a contrast appearance, the row keeps the colors from its layout.
        if (!contrastModeHelper.hasAppearance()) return
        viewHolder.itemView.setBackgroundColor(contrastModeHelper.colorOf(ContrastModeColor.Background3))
        viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(contrastModeHelper.colorOf(ContrastModeColor.Foreground2))
        viewHolder.selectableBlockTextView.setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1))
    }

    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        // Visibility is set in both branches because recycled rows may come from a hidden or shown
        // state; GONE also removes the icon's space.
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(imageUri).circleCrop().into(imageView)
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        with(selectableItemList[position]) {
            selectBlockItemViewHolder.itemView.setOnClickListener {
                // Inside `with`, `this` is the SelectableContent captured at bind time, not the
                // adapter.
                selectableBlockItemListener.onSelectBlockItemSelected(this)
            }
        }
    }

    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes the holder fail at creation if the inflated row lacks either view.
         */
        val selectableBlockImageView: ImageView = itemView.findViewById(R.id.selectableBlockImageView)!!
        val selectableBlockTextView: TextView = itemView.findViewById(R.id.selectableBlockTextView)!!
    }
}
