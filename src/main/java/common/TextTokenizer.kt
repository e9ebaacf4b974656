package common

/**
 * Text as its words: runs of white space become one space and the ends are trimmed, so a query's words match
 * the same words of a text however they are spaced.
 */
object TextTokenizer {
    @JvmStatic
    fun tokenize(text: String): String = text.trim().split(Regex("\\s+")).joinToString(" ")
}
