package o

/**
 * Filters items by a predicate (ReadFlagChecker passes flagged items).
 */
interface ItemFilter {

    fun interface Predicate {
        fun test(item: Item): Boolean
    }

    interface Item {
        val flagged: Boolean
    }
}
