/*
 * Returns null for any argument, so every item it is applied to maps to null.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object download20ItemKeyNull : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        return null
    }
}
