package com.prirero.android.offline

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vattenfall.prirero.R
import o.Localizer

/** The refresh button's text and its icon, which turns a full circle while a refresh runs. */
@Composable
internal fun OfflineDialogRefreshContent(translator: Localizer, color: Color, visible: MutableState<Boolean>) {
    // The text gets 8 dp at its end, spacing it from the icon.
    Text(translator.localized("offline.notification.refresh"), Modifier.padding(end = 8.dp), color)
    // While refreshing the target is 360 degrees, otherwise 0, so the icon turns one full circle
    // and returns.
    val target = if (visible.value) 360f else 0f
    val rotation = animateFloatAsState(target, tween(2000))
    Icon(painterResource(R.drawable.ic_offline_refresh), null, Modifier.rotate(rotation.value), color)
}
