/*
 * Declares a row-info loader that fixes the builder's row type to BaseRowInfo.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInfoBuilder as RowInfoLoader

class BaseRowInfoLoader(doc: RenderableNavDoc, list: List<Map<String, Any>>) :
    RowInfoLoader<BaseRowInfo>(doc, list)
