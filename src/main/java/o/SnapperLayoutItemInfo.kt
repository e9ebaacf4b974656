/*
 * Describes one laid-out item by index, offset and size, with a readable text form.
 */
package o

abstract class SnapperLayoutItemInfo {
    abstract val index: Int
    abstract val offset: Int
    abstract val size: Int

    override fun toString(): String = "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
