/*
 * An ItemFilter predicate that accepts exactly the items whose flagged property is true.
 */
package o

internal class ReadFlagChecker : ItemFilter.Predicate {
    override fun test(item: ItemFilter.Item) = item.flagged
}
