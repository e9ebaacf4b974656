/*
 * Generic RecyclerView adapter that shows a list of row infos through the row inflater of a nav
 * doc. Theme directives are fetched from the current theme and cached. Both view creation and
 * binding go through navDoc.inflater, setting its theme directives first. Counting and binding
 * read visibleList, which subclasses can override to show a subset of list.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater

open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : BaseRowInflater.RowViewHolder, I : BaseRowInfo>(
    navDoc: ND
) : RecyclerView.Adapter<VH>() {
    open var navDoc: ND = navDoc
        protected set

    protected val list: MutableList<I> = ArrayList()

    private var navThemeDirective: JsonNode? = null

    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = navDoc.inflater
        inflater.themeDirectives = getNavThemeDirectives()
        val view = inflater.inflateView(parent)
        // The holder type is not checked, so the inflater must return a VH.
        val vh = inflater.createHolder(view) as VH

        return vh
    }

    override fun onBindViewHolder(aHolder: VH, position: Int) {
        val rowInfo: BaseRowInfo = visibleList[position]
        val rowInflater = navDoc.inflater
        rowInflater.themeDirectives = getNavThemeDirectives()
        rowInflater.bindHolder(aHolder, rowInfo)
        rowInflater.afterBind(aHolder, rowInfo)

        // The listener is attached only if one is set at bind time; rows bound earlier get it on
        // their next bind.
        if (itemClickListener != null) {
            aHolder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(rowInfo)
            }
        }
    }

    override fun getItemCount(): Int {
        return visibleList.size
    }

    open val visibleList: List<I>
        get() = list

    /**
     * Cached after the first non-null result; a null lookup is retried on the next call.
     */
    protected open fun getNavThemeDirectives(): JsonNode? {

        if (navThemeDirective == null) {
            navThemeDirective = ThemeHelper.getInstance().currentTheme().getNav(navDoc)
        }

        return navThemeDirective
    }

    open val initialValues: List<I>
        get() = list

    /**
     * Checks the full list, not visibleList.
     */
    open fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    /**
     * Neither this nor addAll notifies the adapter of the change.
     */
    open fun clear() {
        list.clear()
    }

    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    open fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }
}
