package com.prirero.android.spotmanmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

/**
 * One row of the menu: a header shows its title, an item row runs its targets, the profile row runs its event links
 * and opens the events list, the sync row asks for a sync; tab bar rows show nothing here. A collapsed profile row
 * of a collapsible menu leaves its subtitle out.
 */
@Composable
fun Row.Content(collapsible: Boolean, collapsed: Boolean, fragment: SpotManMenuComposeFragment) {
    val context = LocalContext.current
    when (this) {
        is HeaderRow -> Text(title, Modifier.fillMaxWidth().padding(16.dp, 12.dp), fontWeight = FontWeight.Bold)
        is ItemRow -> MenuRow(title, subtitle, badge, ExecuteTargetsAction(this, context))
        is ProfileRow -> Column {
            MenuRow(title, subtitle.takeUnless { collapsible && collapsed }, null, ProfileExecuteTargetsAction(this@Content, context))
            MenuRow(fragment.trHelper.translate("section_title.other_events"), null, null, OpenEventsListAction(fragment))
        }
        is SyncRow -> MenuRow(title, lastUpdateDate, null, SyncRefreshAction(fragment))
        is TabBarItemRow -> {}
    }
}

@Composable
internal fun MenuRow(title: String, subtitle: String?, badge: String?, onClick: () -> Unit, enabled: Boolean = true) {
    Column(Modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(16.dp, 12.dp)) {
        Text(if (badge.isNullOrEmpty()) title else "$title ($badge)")
        if (!subtitle.isNullOrEmpty()) Text(subtitle)
    }
}
