/*
 * Sort key from "nav_bar_index"; missing or non-Int values become Int.MAX_VALUE.
 */
package com.prirero.android.bottombar

internal class BottomNavigationViewModelFetchSourceBottomBarItemsClosure2 : (Map<String, Any?>) -> Int {
    override operator fun invoke(itemMap: Map<String, Any?>): Int = itemMap["nav_bar_index"] as? Int ?: Int.MAX_VALUE
}
