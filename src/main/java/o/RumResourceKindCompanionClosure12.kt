/*
 * A singleton predicate that is true only for TimingEntry instances, so null and every other type
 * give false.
 */
package o

import o.TimingEntry as addTiming

object RumResourceKindCompanionClosure12 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is addTiming
    }
}
