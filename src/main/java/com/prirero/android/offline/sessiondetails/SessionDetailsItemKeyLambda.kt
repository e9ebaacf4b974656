package com.prirero.android.offline.sessiondetails

import kotlin.jvm.functions.Function1

/**
 * This returns null for every item, so no content type is given to the lazy list.
 */
object SessionDetailsItemKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
