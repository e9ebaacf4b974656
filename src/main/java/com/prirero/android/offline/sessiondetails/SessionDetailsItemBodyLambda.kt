package com.prirero.android.offline.sessiondetails

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import o.InitialsAvatar
import o.NameInitials

/**
 * One speaker: a 76 dp round avatar with the speaker's initials above the name, in [color] and at 14 sp.
 */
@Composable
internal fun SessionDetailsSpeaker(name: String, color: Color) {
    // The painter is built once per name; the drawable is not drawn again on each recomposition.
    val painter = remember(name) {
        // The size is 76 dp in pixels from the system density, for example 76 × 2.0 = 152 px square.
        val size = (Resources.getSystem().displayMetrics.density * 76.0f).toInt()
        val drawable = InitialsAvatar.factory.create(NameInitials.fromFullName(name))
        BitmapPainter(drawable.toBitmap(size, size, null).asImageBitmap())
    }
    Column(
        modifier = Modifier.padding(bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painter, contentDescription = "", modifier = Modifier.size(76.dp))
        Text(text = name, modifier = Modifier.padding(top = 12.dp), color = color, fontSize = 14.sp)
    }
}
