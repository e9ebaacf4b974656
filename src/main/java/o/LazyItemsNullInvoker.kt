/*
 * A one-argument function that ignores its input and always returns null.
 */
package o

class LazyItemsNullInvoker : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = LazyItemsNullInvoker()
    }
}
