/*
 * Shows the poll card's title as centred text inside a row.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** The poll card's title (Polling.kt:586). */
@Composable
internal fun RowScope.PollCardTitleContent(title: String) {
    // Filling the width makes centring apply across the whole row, not the text's own width.
    Text(title, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
}
