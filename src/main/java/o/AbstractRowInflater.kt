/*
 * Keeps the nav doc's mustache templates from init and builds row info objects: preCalculateRow
 * wraps the raw render values in a new info object, which subclasses then fill through
 * renderString.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

abstract class AbstractRowInflater<I : RowInfo> : RowInfoCalculator<I> {

    protected open var mustacheTemplates: Map<String, Any>? = null

    override fun init(renderableNavDoc: RenderableNavDoc, rowRenderType: RowRenderType) {
        mustacheTemplates = renderableNavDoc.mustacheTemplates
    }

    override fun preCalculateRow(renderValues: RenderValues): I {
        val i = createInfoObject()
        i.rawData = renderValues
        return i
    }

    protected open fun renderString(renderValues: RenderValues, key: String): String? {
        // While the templates are null, as before init runs, every key renders to null.
        return mustacheTemplates?.let { TemplateRenderer.renderValue(key, it, renderValues) }
    }

    protected abstract fun createInfoObject(): I
}
