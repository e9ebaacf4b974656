package common

import java.util.Collections

/**
 * List helpers for the nav docs' JSON lists.
 */
object ListHelper {

    /** The list as a read-only view; a list missing from the JSON (null) gives an empty list. */
    @JvmStatic
    fun <T> wrap(list: List<T>?): List<T> = if (list == null) emptyList() else Collections.unmodifiableList(list)
}
