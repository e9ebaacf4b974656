/*
 * Returns transform applied to the item at the index, which must be in range.
 */
package o

class LazyItemsTransformer(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Number) -> Any? {

    override fun invoke(index: Number): Any? {
        val result = items.get(index.toInt())
        return transform.invoke(result)
    }
}
