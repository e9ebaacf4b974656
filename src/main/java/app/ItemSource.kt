package app

/** Loads up to a number of items that match a query. */
interface ItemSource {
    fun load(config: QueryConfig, count: Int): Iterable<Any>?
}

/** The query an [ItemSource] loads by. */
interface QueryConfig
