package o

/** Initials of a person's name. */
object NameInitials {
    /**
     * The first letters of the first and the last word, upper-cased: "ada lovelace" gives "AL",
     * "ada" gives "A"; a blank name gives "".
     */
    @JvmStatic
    fun fromFullName(name: String): String {
        val words = name.trim().split(" ").filter { it.isNotEmpty() }
        if (words.isEmpty()) return ""
        val first = words.first().substring(0, 1)
        val last = if (words.size > 1) words.last().substring(0, 1) else ""
        return (first + last).uppercase()
    }
}
