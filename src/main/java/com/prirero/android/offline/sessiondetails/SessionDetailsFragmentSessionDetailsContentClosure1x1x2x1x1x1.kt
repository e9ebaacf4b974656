package com.prirero.android.offline.sessiondetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import o.SessionDetailsViewModel

/**
 * The session's tags: one 13 sp label per tag in its font colour on its background colour (opaque black where a
 * colour does not parse), 4 apart, with corners of 14 and 8 of padding inside.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SessionDetailsTags(rows: List<SessionDetailsViewModel.TagState>) {
    FlowRow {
        rows.forEach { row ->
            Text(
                text = row.title,
                modifier = Modifier
                    .padding(4.dp)
                    .background(
                        Color(ThemeHelper.getInstance().parseColorOr(row.bgColor, -16777216)),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(8.dp),
                color = Color(ThemeHelper.getInstance().parseColorOr(row.fontColor, -16777216)),
                fontSize = 13.sp
            )
        }
    }
}
