/*
 * A singleton predicate that is true only for `_getInternal` instances, so null and every other
 * type give false.
 */
package o

object RumResourceKindCompanionClosure15 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is _getInternal
    }
}
