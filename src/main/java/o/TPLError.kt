/*
 * Pairs a UI error code with an i18n key, and equality and hashing use both.
 */
package o

class TPLError constructor(val uiErrorCode: Int, val i18nKey: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TPLError) return false

        return !(uiErrorCode != other.uiErrorCode || i18nKey != other.i18nKey)
    }

    override fun hashCode(): Int {
        // For example, code 2 with key k hashes to 62 plus k's hash.
        var result = uiErrorCode
        result = (result * 31) + i18nKey.hashCode()
        return result
    }

    override fun toString(): String = "TPLError(" +
        "uiErrorCode=$uiErrorCode, " +
        "i18nKey=$i18nKey" +
        ")"
}
