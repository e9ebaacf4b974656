/*
 * Callback pair for a component's start and stop events.
 */
package o

interface LifecycleListener {
    fun onStart()
    fun onStop()
}
