package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Accepts any argument and returns null every time.
 */
object RumMonitorInvokeInlinedItemsDefaultClosure4x1 : Lambda<Void?>(1), Function1<Any?, Void?> {
    override fun invoke(i: Any?): Void? = null
}
