/*
 * Shows a list of component licenses in a RecyclerView, one row per entry, labelled with the
 * component's project name. onCreateViewHolder inflates a row and finds its title view once, and
 * onBindViewHolder fills that title and sets a click handler that passes the tapped component and
 * its position to the optional listener.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pspdfkit.R
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

class OpenSourceRecyclerAdapter(val items: List<ComponentLicense>,
                                val openSourceAdapterListener: OpenSourceAdapterListener?) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.OpenSourceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceViewHolder {
        // attachToRoot is false so RecyclerView adds the row itself, while passing the parent
        // still applies the layout params from the XML.
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_open_source, parent, false)

        return OpenSourceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OpenSourceViewHolder, position: Int) {

        viewHolder.title.text = items[position].component.projectName
        // Setting a new listener replaces the one from the row's previous binding, so a recycled
        // row reports only its current item.
        viewHolder.itemView.setOnClickListener {
            // With no listener, taps are ignored.
            openSourceAdapterListener?.onClick(items[position].component, position)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class OpenSourceViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        /**
         * The !! throws when the layout has no TextView with id title.
         */
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
    }

    /**
     * Receives row taps with the tapped entry's component, not the whole license record.
     */
    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }

}
