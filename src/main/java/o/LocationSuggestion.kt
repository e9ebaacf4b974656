package o

/**
 * A room the location availability check offers for a meeting; isSelected marks the chosen one.
 */
data class LocationSuggestion(
    val id: String,
    val name: String,
    val details: String,
    val isSelected: Boolean,
    val capacity: Int
)
