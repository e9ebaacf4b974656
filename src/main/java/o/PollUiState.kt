package o

/**
 * What a live session's poll tab shows; a tab with a poll title marks content waiting.
 */
data class PollUiState(
    val pollTitle: String?
)
