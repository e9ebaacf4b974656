/*
 * Holds one word-cloud term together with its vote count.
 */
package com.prirero.android.ui.livestream.model

data class WordCloudEntry(
    val text: String,
    val votes: Int
)
