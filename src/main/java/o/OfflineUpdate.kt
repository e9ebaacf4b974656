package o

/** An update pushed to the offline screens; [Kind.Dismiss] closes the offline dialog. */
sealed interface OfflineUpdate {
    enum class Kind : OfflineUpdate { Dismiss }
}
