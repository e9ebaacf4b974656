/*
 * Wraps one String as a PlainValueHolder with value equality: toString returns the raw string, and
 * equal strings give equal objects and hash codes.
 */
package o

import o.PlainValueHolder as ValueHolder

class StringValue(@JvmField val value: String) : ValueHolder {

    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
