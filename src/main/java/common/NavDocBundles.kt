package common

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc

/** Arguments of a nav destination: its doc, and whether it opens as home or as a detail screen. */
object NavDocBundles {
    const val IS_HOME = "is_home"
    const val IS_DETAIL = "is_detail"

    @JvmStatic
    fun create(navDoc: NavDoc, isHome: Boolean, isDetail: Boolean): Bundle =
        bundleOf(NavFrg.NAV_DOC to navDoc, IS_HOME to isHome, IS_DETAIL to isDetail)
}
