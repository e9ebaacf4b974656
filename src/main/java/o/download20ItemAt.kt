/*
 * Turns a list index into content applied to that element, so index 2 gives content(items[2]); an
 * index outside the list throws from List.get.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class download20ItemAt(
    private val content: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val index = (o1 as Number).toInt()
        return content.invoke(items.get(index))
    }
}
