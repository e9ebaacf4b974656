/*
 * Holds a live stream colour palette as three colour lists plus a primary colour and the colour
 * drawn on it. It also exposes a composition local whose default is DefaultLiveStreamColors.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

data class LiveStreamColors(
        val content: List<Color>,
        val background: List<Color>,
        private val extras: List<Color>,
        val primary: Color,
        val onPrimary: Color
) {
    companion object
}

// The live stream theme (MetricsProvider's), provided to the live stream screen.
val LocalLiveStreamColors: ProvidableCompositionLocal<LiveStreamColors> =
    LazyHolder<LiveStreamColors> { DefaultLiveStreamColors }

/**
 * The fallback palette has three content colours, two backgrounds and two extras, then the primary
 * colour with white on it.
 */
val DefaultLiveStreamColors = LiveStreamColors(
    listOf(Color(0xFF4A4A4A), Color(0xFFBEBEBE), Color(0xFFF3F3F3)),
    listOf(Color.White, Color(0xFFF3F3F3)),
    listOf(Color(0xFF3587FB), Color(0xFF2DD269)),
    Color(0xFFFB4F15),
    Color.White,
)
