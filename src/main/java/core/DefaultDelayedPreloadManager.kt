package core

/**
 * The app-wide [DelayedPreloadManager]; the home load is delayed while [isDelayed] is set.
 */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    @Volatile
    override var isDelayed: Boolean = false
}
