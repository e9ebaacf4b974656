package o

import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Inflates, binds and themes the rows of a nav doc. RowRenderType creates one per nav doc and calls
 * init before use; themeDirectives must be set before bindHolder and afterBind.
 */
interface RowInflater {
    var themeDirectives: JsonNode?

    fun init(renderableNavDoc: RenderableNavDoc, rowRenderType: RowRenderType)

    fun inflateView(parent: ViewGroup): View

    fun createHolder(view: View): BaseRowInflater.RowViewHolder

    fun bindHolder(holder: BaseRowInflater.RowViewHolder, info: BaseRowInfo)

    /**
     * Runs after bindHolder; applies the row theme to the bound views.
     */
    fun afterBind(holder: BaseRowInflater.RowViewHolder, info: BaseRowInfo)
}
