/*
 * Acts as a fallback binder for unrecognised rows. It logs the layout id on inflate, and the nav
 * doc and row type on bind, before delegating to the default binder.
 */
package o

import android.view.View
import android.view.ViewGroup

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class UnknownRowBinder : DefaultRowBinder() {

    override fun inflate(layoutId: Int, parent: ViewGroup): View {
        Logger.log("Unable to inflation the row, layout id: : $layoutId")
        return super.inflate(layoutId, parent)
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        Logger.log("Unable to setup the row for navDoc: $renderableNavDoc, Unknown row type${renderableNavDoc?.rowRenderType}")
        super.bind(holder, info)
    }
}
