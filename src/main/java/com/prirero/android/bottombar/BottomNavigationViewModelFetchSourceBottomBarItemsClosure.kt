/*
 * Keeps an item map only when its "is_in_nav_bar" value is exactly true.
 */
package com.prirero.android.bottombar

internal class BottomNavigationViewModelFetchSourceBottomBarItemsClosure : (Map<String, Any?>) -> Boolean {
    override fun invoke(itemMap: Map<String, Any?>): Boolean = itemMap["is_in_nav_bar"] == true
}
