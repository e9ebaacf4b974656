package o

/**
 * What the menu shows: its rows (null until built), whether it loads, syncs or is offline, and the messages to show.
 */
data class MenuUiState<T>(
    val rows: T? = null,
    val isLoading: Boolean = false,
    val isInOfflineMode: Boolean = false,
    val isDisconnected: Boolean = false,
    val isSyncing: Boolean = false,
    val showLoader: Boolean = false,
    val messages: List<MenuMessage> = emptyList(),
)

interface MenuMessage

/** The translations have changed, so the menu's texts are shown anew. */
data object TranslationsUpdatedMessage : MenuMessage

/** A message shown by its translation key. */
data class KeyedMessage(val key: String) : MenuMessage
