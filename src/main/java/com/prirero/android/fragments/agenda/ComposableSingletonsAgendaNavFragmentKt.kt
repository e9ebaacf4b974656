/*
 * Holds two composable lambdas for the agenda navigation screen. One draws a 28 dp pill that shows
 * a white check icon beside a translated label, and the other only draws the offline banner. Both
 * are kept as mutable fields of one object, so every reader gets the same lambda until something
 * reassigns it.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import o.Localizer
import o.OfflineBanner

object `ComposableSingletons$AgendaNavFragmentKt` {
    // Row with a check icon and the translated "new content" label
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .height(28.dp)
                .background(Color(4281193064L), CircleShape)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val checkIcon = painterResource(com.vattenfall.prirero.R.drawable.check)
            // A null content description makes accessibility services skip the icon, leaving the
            // text beside it to carry the meaning.
            Icon(checkIcon, null, tint = Color.White)
            // The label is read from the translations, so it follows the current language.
            val label = Localizer.translate("agenda_nav.new_content")
            // The start padding is zero because the icon sits right before the text, and the 16 dp
            // end padding keeps the text off the pill's round edge.
            Text(
                label,
                Modifier.padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    /**
     * Wraps the banner in a lambda with no parameters, so it fits any slot that takes a plain
     * composable.
     */
    internal var lambda_2: @Composable () -> Unit = { OfflineBanner() }
}
