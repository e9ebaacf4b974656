package o

/**
 * Scrolls a pager to a page.
 */
interface PagerScroller {
    suspend fun scrollTo(page: Int)

    companion object {
        suspend fun scrollTo(impl: PagerScroller, page: Int) {
            impl.scrollTo(page)
        }
    }
}
