package com.prirero.android.helpers

/** Reads loosely typed values (view tags, JSON leaves) as typed ones. */
object TypeCasts {
    /** A number as itself, a numeric string as its number, anything else as null. */
    @JvmStatic
    fun asNumber(value: Any?): Number? = when (value) {
        is Number -> value
        is String -> value.trim().toDoubleOrNull()
        else -> null
    }
}
