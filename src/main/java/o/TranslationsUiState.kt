package o

/**
 * What a live session's translations tab shows (its tab never marks content waiting).
 */
class TranslationsUiState
