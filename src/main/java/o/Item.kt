package o

/**
 * An item an [ItemFetcher] supplies.
 */
interface Item
