package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Maps an index to transform applied to items[index]; an out-of-range index throws.
 */
class RumMonitorInvokeInlinedItemsDefaultClosure10x3(
    private val transform: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = transform(items[index])
}
