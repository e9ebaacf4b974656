/*
 * Declares lookups that turn a name and a JSON node into colors, contrast styles and JSON styles,
 * plus theme colors and a contrast-mode check, with colors held as Long values.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ContrastColorProvider {
    fun colorOf(name: String, node: JsonNode): Long

    fun backgroundColor(): Long

    fun contrastStyleOf(name: String, node: JsonNode, mode: ContrastModeColor): ContrastModeStyle

    fun styleOf(node: JsonNode, name: String): JsonStyle

    fun isContrastMode(): Boolean

    fun primaryColor(): Long

    fun adjustColor(color: Long, mode: ContrastModeColor, flag: Boolean): Long

    fun contrastColorOf(node: JsonNode, name: String, mode: ContrastModeColor): Long

    fun secondaryColor(): Long
}
