/*
 * A singleton predicate that is true only for instances of `getMonitor$dd_sdk_android_release`, so
 * null gives false.
 */
package o

object RumResourceKindCompanionClosure11 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is `getMonitor$dd_sdk_android_release`
    }
}
