/*
 * Precomputes row info: init receives the nav doc and row type, then preCalculateRow turns render
 * values into an info or null.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

interface RowInfoCalculator<I : RowInfo> {
    fun init(navDoc: RenderableNavDoc, rowType: RowRenderType)
    fun preCalculateRow(values: RenderValues): I?
}
