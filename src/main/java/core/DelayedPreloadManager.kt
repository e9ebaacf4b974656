package core

/**
 * Tells whether the home screen's first load is to wait for the login load delay.
 */
interface DelayedPreloadManager {
    val isDelayed: Boolean
}
