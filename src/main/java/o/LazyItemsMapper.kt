/*
 * Returns mapper applied to the list item at the given index.
 */
package o

class LazyItemsMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Number) -> Any? {

    override fun invoke(index: Number): Any? {
        val result = items.get(index.toInt())
        return mapper.invoke(result)
    }
}
