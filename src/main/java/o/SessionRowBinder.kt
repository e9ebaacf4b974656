/*
 * Base binder for session rows. It creates a plain ViewHolder for any H, and reads each row's JSON
 * from the current theme with an override that the nav doc supplies for the session type derived
 * from the row render type.
 */
package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

open class SessionRowBinder<H : SessionRowBinder.ViewHolder, I : BaseSessionRowInfo> : BaseRowInflater<H, I>() {

    @Suppress("UNCHECKED_CAST")
    override fun createHolder(view: View): H {
        // This is always a plain ViewHolder, so a subclass whose H is a narrower ViewHolder type
        // must override this method.
        return ViewHolder(view) as H
    }

    /**
     * Final so subclasses cannot bypass the per-session-type theme override keyed by the row type.
     */
    final override fun readRow(): JsonNode {
        // renderableNavDoc must be set before readRow runs, or the !! throws.
        return ThemeHelper.getInstance().currentTheme().getRow(
            rowRenderType,
            currentNode(),
            renderableNavDoc!!.getSessionRowThemeOverride(
                SessionsNavFragment.SessionType.fromValue(rowRenderType?.rowType)
            )
        )
    }

    open class ViewHolder(v: View) : BaseRowInflater.RowViewHolder(v)
}
