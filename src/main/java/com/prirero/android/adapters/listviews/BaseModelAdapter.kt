/*
 * An ArrayAdapter of BaseRowInfo rows that draws each row through the nav document's inflater,
 * using the current theme's nav directives. Rows given to addAll pass through
 * processIncomingValues and are kept in originalValues as well as in the shown list, which
 * subclasses can refill through addAllToShow. Automatic change notification stays off, so callers
 * must call notifyDataSetChanged themselves after changing the rows.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInflater
import o.BaseRowInflater

open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {

    /**
     * Only stored here, for subclasses to use.
     */
    protected var filteringFinishedListener: FilteringFinishedListener? = null

    protected lateinit var navDocument: ND

    @JvmField
    protected var originalValues: MutableList<BaseRowInfo> = arrayListOf()

    private constructor (context: Context, resource: Int, textViewResourceId: Int) :
            super(context, resource, textViewResourceId)

    private constructor (context: Context, resource: Int, objects: Array<BaseRowInfo>) :
            super(context, resource, 0, objects)

    private constructor (context: Context, objects: List<Any>) : super(context, 0)

    constructor (filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND) :
            super(context, 0) {
        this.filteringFinishedListener = filteringFinishedListener
        this.navDocument = navDocument
        // Off from the start, so add and clear calls do not redraw the list by themselves.
        setNotifyOnChange(false)
    }

    constructor (context: Context, navDocument: ND) : this(null, context, navDocument)

    constructor (
        filteringFinishedListener: FilteringFinishedListener?,
        context: Context,
        navDocument: ND,
        entities: List<BaseRowInfo>
    ) : this(filteringFinishedListener, context, navDocument) {
        addAll(entities)
    }

    constructor (
        context: Context,
        navDocument: ND,
        entities: List<BaseRowInfo>
    ) : this(null, context, navDocument, entities)

    override fun addAll(entities: Collection<BaseRowInfo>) {
        // The shown list receives the processed list, so a subclass that reshapes rows in
        // processIncomingValues changes both lists alike.
        this.originalValues = processIncomingValues(entities)
        super.addAll(originalValues)
    }

    protected open fun processIncomingValues(entities: Collection<BaseRowInfo>): MutableList<BaseRowInfo> =
        ArrayList(entities)

    /**
     * Appends to the shown rows only and leaves originalValues alone, so a filtered subset can be
     * shown without losing the full set.
     */
    protected open fun addAllToShow(filteredEntities: List<BaseRowInfo>) {
        super.addAll(filteredEntities)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val entity = getItem(position) as BaseRowInfo
        val inflater = navDocument.inflater
        val navThemeDirectives = getNavThemeDirectives()

        val itemView: View
        val viewHolder: BaseRowInflater.RowViewHolder
        var isViewRecycled = false

        if (convertView == null) {
            inflater.themeDirectives = navThemeDirectives
            itemView = inflater.inflateView(parent)
            viewHolder = inflater.createHolder(itemView)
            itemView.tag = viewHolder
        } else {
            // A recycled view skips afterBind only when the nav doc's rowThemeOverride is the
            // shared MissingNode instance, compared by identity; with any override, afterBind runs
            // again on reuse.
            isViewRecycled = getNavDoc().rowThemeOverride === MissingNode.getInstance()
            itemView = convertView
            viewHolder = convertView.tag as BaseRowInflater.RowViewHolder
        }

        // Set before each bind, recycled views included, so every row binds with the current
        // directives.
        inflater.themeDirectives = navThemeDirectives
        inflater.bindHolder(viewHolder, entity)

        if (!isViewRecycled) {
            inflater.afterBind(viewHolder, entity)
        }

        return itemView
    }

    protected open fun getNavThemeDirectives(): JsonNode {
        return ThemeHelper.getInstance().currentTheme().getNav(getNavDoc())
    }

    // From SDK docs: If these adapter(s) have not been registered from calling setNotifyOnChange(true), you must call
    // this (notifyDataSetChanged()) yourself to have the ListView reflect the changes.
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // The superclass turns automatic notification back on; keep it off.
        setNotifyOnChange(false)
    }

    fun destroy() {
        // Empties both lists; with notification off, the list view learns of this only on the next
        // notifyDataSetChanged.
        originalValues.clear()
        clear()
    }

    fun getOriginalValues(): List<BaseRowInfo> {
        return originalValues
    }

    protected open fun getNavDoc(): ND {
        return navDocument
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so a row's id changes when rows before it are added or removed.
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    companion object {
        protected const val TAG = "BaseModelAdapter"
    }
}
