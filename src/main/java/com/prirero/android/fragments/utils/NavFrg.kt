package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction
import o.DrawableLoader
import o.MenuItemClickListener

class NavFrg {

    // Adds the action's menu item once its icon has been loaded
    class MenuItemTarget internal constructor(
        private val menu: Menu,
        private val order: Int,
        private val action: NavigationBarAction,
        private val tint: ColorStateList,
        private val frg: NavFrg
    ) : DrawableLoader.CustomTarget() {
        /**
         * The item is only added after the icon loads, so the menu never shows an entry with no
         * icon; if loading never completes, no item is added.
         */
        override fun onLoadingComplete(resource: Drawable) {
            menu.add(Menu.NONE, Menu.NONE, order, action.title)
                    .apply {
                        iconTintList = tint
                        icon = resource
                        // The item's title falls back to the action path when the action has no
                        // title.
                        title = if (action.title == null) action.path else action.title
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        setOnMenuItemClickListener(
                                MenuItemClickListener(frg, action)
                        )
                    }
        }
    }
}
