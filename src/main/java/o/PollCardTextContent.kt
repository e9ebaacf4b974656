package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/** A text button's label in the poll card (Polling.kt:633), centred. */
@Composable
internal fun RowScope.PollCardTextContent(text: String) {
    // No modifier is passed here, unlike the title, so the text only takes its own width.
    Text(text, textAlign = TextAlign.Center)
}
