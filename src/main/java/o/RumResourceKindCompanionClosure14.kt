/*
 * A singleton predicate that is true only for CallEntry instances, so null and every other type
 * give false.
 */
package o

import o.CallEntry as call

object RumResourceKindCompanionClosure14 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is call
    }
}
