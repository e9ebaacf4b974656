/*
 * Builds the bottom navigation item list from raw row maps. loadRow turns one row into a
 * BottomNavItem, using the row's inflater for title and image and rewriting web actions whose
 * method mentions "nav" into presentNav actions. normalizeNav then makes sure a home item leads
 * and a spotman item is present, and caps the list at five entries. Both compute some map keys at
 * runtime through transform, which writes its string into a one-element array that the caller
 * casts and interns. transform in turn gets method names for its reflective calls from decodeText.
 */
package common

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import o.ClassResolver
import o.DecodeState as DecodeCursor
import o.Localizer
import o.BaseRowInflater

/**
 * Returns null when the row cannot be converted to a SpotManRowNavDoc or when the inflater yields
 * no row info; the cast requires the doc's inflater to be a BaseRowInflater.
 */
internal suspend fun loadRow(row: Map<String, Any>): BottomNavItem? {
        val item = ObjectMapperFactory.getMapper()
                .convertValue(row, SpotManRowNavDoc::class.java) ?: return null

        val rowInflaterInfo = (item.inflater as BaseRowInflater<*, *>).loadRowInfo(null) ?: return null

        // Renaming "back_to_home_row" to "home_row" lets normalizeNav treat it as the existing
        // home item and skip adding a second one.
        val id = if (item.id == "back_to_home_row") "home_row" else item.id
        val title = rowInflaterInfo.title
        val icon = rowInflaterInfo.img

        // Only JavaScript data sources carry a JSON tree, copied from one entry of the raw row;
        // every other source type leaves sources null.
        val sources = if(item.dataSource.sourceType == DataSource.Type.JavaScript) {
            ObjectMapperFactory.getMapper().valueToTree<JsonNode>(row[""])
        } else {
            null
        }

        // Looks up the action list inside the "web" platform map under a key built by transform; a
        // missing web map or a value that is not a list falls back to an empty list.
        val webRowInfo = (item.platform["web" ] as? Map<String, Any>)?.let { web ->
            val key = arrayOfNulls<Any>(1)
            transform(intArrayOf(), false, byteArrayOf(0, 0, 1, 1, 0, 1, 1), key)
            web[(key[0] as String).intern()]
        } as? List<Map<String, Any>> ?: listOf()
        // Each action becomes one map in the item; method defaults to an empty string when absent
        // or not a string, and a params value that is not a map counts as null.
        return BottomNavItem(id, title, icon, sources, webRowInfo.map { actionMap ->
            val method = actionMap["method"] as? String ?: ""
            val params: Map<String, Any?>? = actionMap["params"] as? Map<String, Any?>

            // any nav method becomes presentNav, carrying its nav_id along
            if (method.contains("nav",true)&& params != null) {
                // The action map and its params are copied, so the row's maps are never modified.
                // Example: {"method":"openNav","params":{"nav_id":"x"}} becomes method
                // "presentNav", keeping nav_id and gaining one more params entry set to "x". The
                // match ignores case, so an action already named presentNav is rewritten too.
                actionMap.toMutableMap().apply {
                    this["method"] = "presentNav"
                    this["params"]  = params.toMutableMap().apply {
                        this[""] = params["nav_id"]
                    }
                }
            } else actionMap
        })
}

/**
 * Both presence checks look at the input list, not the working copy, and the input list itself is
 * never changed.
 */
fun normalizeNav(rows: List<BottomNavItem>): List<BottomNavItem> {
        val rowsMutated = rows.toMutableList()

        val needsHome = rows.none { it.id == "home_row" }

        if (needsHome) {
                // The home item goes to index 0 and carries a resetNavigation action with animated
                // set to 0.
                val title = Localizer.translate("section_title.home")
                val target = arrayOfNulls<Any>(1)
                transform(intArrayOf(), false, byteArrayOf(0, 1, 1, 1, 0, 0, 1, 1), target)
                val params = hashMapOf<String, Any>(Pair("method", "resetNavigation"), Pair("params", hashMapOf(Pair("", (target[0] as String).intern()), Pair("animated", 0))))!!

                rowsMutated.add(0, BottomNavItem(
                        "home_row",
                        title,
                        "icon.spotman.home/file.png",
                        null,
                        listOf(params)))

        }

        val needsMore = rows.none { it.id == "spotman_row" }
        if (needsMore) {
                // The spotman item is appended last, with a presentNav action.
                val title = Localizer.translate("section_title.more")
                val target = arrayOfNulls<Any>(1)
                transform(intArrayOf(), false, byteArrayOf(), target)
                val params = hashMapOf<String, Any>(Pair("method", "presentNav"), Pair("params", hashMapOf(Pair("", (target[0] as String).intern()))))

                rowsMutated.add(
                        BottomNavItem(
                                "spotman_row",
                                title,
                                "icon.tabbar.more/file.png",
                                null,
                                listOf(params)
                        )
                )

        }

        // Don't allow more than 5 rows
        while (rowsMutated.count() > 5) {
                // Removing the second-to-last entry keeps the final item. Example: with 7 items,
                // index 5 and then index 4 are removed, leaving the first four plus the former
                // last.
                rowsMutated.removeAt(rowsMutated.lastIndex - 1)
        }

        // Returns a read-only copy of the working list.
        return rowsMutated.toList()
}

val stringTable = byteArrayOf()
/**
 * transform subtracts 4 from keyShift, so every decodeText call receives 0 as its size and offset
 * keys.
 */
val keyShift = 4
private val charTable = charArrayOf()

// Builds the name of a reflectively called method from stringTable
private fun decodeText(sizeKey: Int, offsetKey: Short, seed: Byte): String {
        val table = stringTable
        var tableIndex = offsetKey * 3 + 4
        var value = seed + 117
        val bs = ByteArray(1 - sizeKey * 3)
        var position = -1
        val last = bs.size - 1
        if (table == null) {
                tableIndex++
                position = -1
                value = -last + value
        }

        while (true) {
                position++
                bs[position] = value.toByte()
                if (position == last) {
                        break
                }

                value = -table[tableIndex] + value
                tableIndex++
        }

        return String(bs, Charsets.ISO_8859_1)
}

// Decodes an obfuscated string and stores it in result[0]
private fun transform(indices: IntArray, reverse: Boolean, inputs: ByteArray?, result: Array<Any?>) {
        val cursor = DecodeCursor()
        val start = indices[0]
        val length = indices[1]
        val shift = indices[2]
        val rotation = indices[3]
        var source: CharArray = charTable
        if (source != null) {
                // Each table char is mapped through a static method taking an int, found by
                // reflection.
                val decodedTable = CharArray(source.size)
                var position = 0
                while (position < source.size) {
                        val code = source[position].code
                        decodedTable[position] = try {
                                (ClassResolver.resolveClass(29 - ((Process.getThreadPriority(0) + 20) shr 6),
                                        61 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                        (18926 - Process.getGidForName("")).toChar()) as Class<*>)
                                        .getMethod("", Integer.TYPE)
                                        .invoke(null, code) as Char
                        } catch (e1: Throwable) {
                                // Rethrowing the cause surfaces the invoked method's own exception
                                // instead of the reflection wrapper.
                                throw e1.cause ?: e1
                        }
                        position++
                }
                source = decodedTable
        }

        var chars = CharArray(length)
        // Only the slice from start of the given length is used afterwards.
        System.arraycopy(source, start, chars, 0, length)
        // Each char is rewritten by one of two methods, chosen by its inputs flag (1 or not). Both
        // take the current char and the previously produced char, so every output depends on the
        // one before it.
        if (inputs != null) {
                val decodedChars = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                        val position = cursor.index
                        val current = chars[cursor.index]
                        if (inputs[cursor.index].toInt() == 1) {
                                decodedChars[position] = try {
                                        val resolved = ClassResolver.resolveClass(ExpandableListView.getPackedPositionType(0L) + 31,
                                                TextUtils.getTrimmedLength("") + 223,
                                                (Process.myTid() shr 22).toChar()) as Class<*>
                                        val key = (keyShift - 4).toByte()
                                        resolved.getMethod(decodeText(key.toInt(), key.toShort(), (key + 3).toByte()), Integer.TYPE, Integer.TYPE)
                                                .invoke(null, current.code, previous.code) as Char
                                } catch (e2: Throwable) {
                                        throw e2.cause ?: e2
                                }
                        } else {
                                decodedChars[position] = try {
                                        val resolved = ClassResolver.resolveClass(3 - View.MeasureSpec.getMode(0),
                                                Color.alpha(0) + 749,
                                                (-1 - MotionEvent.axisFromString("")).toChar()) as Class<*>
                                        val key = (keyShift - 4).toByte()
                                        resolved.getMethod(decodeText(key.toInt(), key.toShort(), (key + 1).toByte()), Integer.TYPE, Integer.TYPE)
                                                .invoke(null, current.code, previous.code) as Char
                                } catch (e3: Throwable) {
                                        throw e3.cause ?: e3
                                }
                        }

                        previous = decodedChars[cursor.index]
                        // Receives the cursor twice; this loop never increments cursor.index
                        // itself, so it only ends if this call advances it.
                        try {
                                val resolved = ClassResolver.resolveClass((ViewConfiguration.getWindowTouchSlop() shr 8) + 3,
                                        Color.red(0) + 1147,
                                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()) as Class<*>
                                val key = (keyShift - 4).toByte()
                                resolved.getMethod(decodeText(key.toInt(), key.toShort(), key), Any::class.java, Any::class.java)
                                        .invoke(null, cursor, cursor)
                        } catch (e4: Throwable) {
                                throw e4.cause ?: e4
                        }
                }

                chars = decodedChars
        }

        // Rotates left by rotation places. Example: length 5, rotation 2, "abcde" gives split 3,
        // so the first two chars move to the end: "cdeab".
        if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
        }

        if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                        reversed[cursor.index] = chars[length - cursor.index - 1]
                        cursor.index++
                }

                chars = reversed
        }

        // Subtracts shift (indices[2]) from every char code; with shift 1, 'b' becomes 'a'.
        if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                        chars[cursor.index] = chars[cursor.index] - indices[2]
                        cursor.index++
                }
        }

        // Callers read result[0] and cast it to String.
        result[0] = String(chars)
}
