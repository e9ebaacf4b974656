package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

open class SessionRowBinder<H : SessionRowBinder.ViewHolder, I : BaseSessionRowInfo> : RowViewBinder<H, I>() {

    /**
     * Final so subclasses cannot bypass the per-session-type theme override keyed by rowType().
     */
    final override fun rowTheme(): JsonNode? {
        return ThemeHelper.instance().theme().getRow(
            rowType(),
            rowVariant(),
            navDoc().getSessionRowThemeOverride(
                SessionsNavFragment.SessionType.fromValue(rowType())
            )
        )
    }

    /**
     * Open so session row subclasses can add their own views.
     */
    open class ViewHolder(v: View) : RowViewBinder.ViewHolder(v)
}
