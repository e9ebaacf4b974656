package o

import android.view.ViewGroup
import android.widget.FrameLayout
import app.MainApplication
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

/**
 * A row view made outside a list (RowViewCache's rows): the inflater's view, its holder kept as the view's tag.
 */
object RowType {
    /** Inflates the row's view (laid out for [parent], or for a plain frame when there is none) and binds it to [data]. */
    @JvmStatic
    fun inflate(inflater: RowInflater, data: JsonNode?, parent: ViewGroup?): ViewGroup {
        val view = inflater.inflateView(parent ?: FrameLayout(MainApplication.getInstance())) as ViewGroup
        view.tag = inflater.createHolder(view)
        inflater.bind(data, view)
        return view
    }
}

/** Binds [view] (made by [RowType.inflate]) to the row the inflater renders from [data], a JSON object or none. */
fun RowInflater.bind(data: JsonNode?, view: ViewGroup) {
    @Suppress("UNCHECKED_CAST")
    val values = RenderValues(data?.let { ObjectMapperFactory.getMapper().convertValue(it, Map::class.java) as Map<String, Any?> })
    val info = (this as RowInfoCalculator<*>).preCalculateRow(values) as BaseRowInfo
    val holder = view.tag as BaseRowInflater.RowViewHolder
    bindHolder(holder, info)
    afterBind(holder, info)
}
