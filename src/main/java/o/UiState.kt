/*
 * State value holding optional data and error, status flags and events; only
 * shouldShowUserInitials has no default.
 */
package o

data class UiState<T>(
    val data: T? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false,
    val isOnline: Boolean = true,
    val shouldShowUserInitials: Boolean,
    val events: List<UiEvent> = emptyList()
)
