package o

import androidx.compose.ui.graphics.Color

/**
 * Content and background palettes plus the primary and on-primary pair; extras stay private.
 */
data class LiveStreamColors(
        val content: List<Color>,
        val background: List<Color>,
        private val extras: List<Color>,
        val primary: Color,
        val onPrimary: Color
) {
}
