package o

/**
 * Reads text fields of the maps the server sends for an event (its description, its targeting
 * rules).
 */
class StringFields private constructor() {

    /**
     * The text under [key]: a string as it is, a map of translations by the device language (else
     * its first entry), anything else as "".
     */
    fun getString(key: String, fields: Map<String, Any>): String =
        when (val value = fields[key]) {
            is String -> value
            is Map<*, *> -> (value[java.util.Locale.getDefault().language] ?: value.values.firstOrNull()) as? String ?: ""
            else -> ""
        }

    /** Decides which keys of a targeting rule name no user field. */
    class KeyFilter {
        /** No key is reserved: every key of a rule is compared with the user's field of that name. */
        fun isReserved(key: String): Boolean = false
    }

    companion object {
        private val instance = StringFields()

        @JvmField
        val keyFilter = KeyFilter()

        @JvmStatic
        fun getInstance(): StringFields = instance
    }
}
