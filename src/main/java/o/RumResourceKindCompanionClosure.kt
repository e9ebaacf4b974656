/*
 * A singleton predicate that is true only for ErrorEntry instances, so null and every other type
 * give false.
 */
package o

import o.ErrorEntry as addErrorWithStacktrace

object RumResourceKindCompanionClosure : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is addErrorWithStacktrace
    }
}
