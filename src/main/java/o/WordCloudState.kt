/*
 * Immutable word cloud settings and contents, holding word limits, entries and colour strings,
 * compared structurally as a data class.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

data class WordCloudState(
    val allowMultipleWords: Boolean,
    val maxChars: Int,
    val words: List<WordCloudEntry>,
    val colors: List<String>
)
