package o

/**
 * A one-off event a screen's UiState carries (SnackbarEvent is one).
 */
abstract class UiEvent
