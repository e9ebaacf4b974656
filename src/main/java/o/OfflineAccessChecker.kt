package o

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * Tells which bottom bar items and menu rows can be opened while the event's node can't be reached.
 */
interface OfflineAccessChecker {
    suspend fun fetchActionData(item: String): Map<String, Any>?

    fun isBottomNavItemOfflineEnabled(item: BottomNavItem): Boolean

    fun isMenuRowOfflineEnabled(row: ItemRow): Boolean
}
