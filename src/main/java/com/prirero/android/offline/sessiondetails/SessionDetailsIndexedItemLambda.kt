package com.prirero.android.offline.sessiondetails

import kotlin.jvm.functions.Function1

class SessionDetailsIndexedItemLambda(
    private val content: (Any?) -> Any?,
    private val paperNames: List<*>,
) : Function1<Int, Any?> {
    /**
     * This looks up the item at index p1 and maps it through content. An index outside paperNames
     * throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? {
        val it: Int = p1
        return content.invoke(paperNames.get(it))
    }
}
