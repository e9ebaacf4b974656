/*
 * Holds one mutable int, starting at zero, for callers to share.
 */
package shared

class MutableIndex {
    @JvmField
    var value: Int = 0
}
