package o

/**
 * An external recipient given by email address; equal when the addresses are equal.
 */
class ClearAndFilterLambda(@JvmField val s: String) : RecipientItem {

    override fun toString(): String {
        return s
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ClearAndFilterLambda) {
            return false
        }
        return s == other.s
    }

    override fun hashCode(): Int {
        return s.hashCode()
    }
}
