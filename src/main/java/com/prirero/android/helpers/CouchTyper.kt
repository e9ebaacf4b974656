package com.prirero.android.helpers

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import common.DisplayCallbacks
import o.ErrorReporter

/**
 * Helper class to convert raw objects to expected type.
 * Necessary because parsing and direct typecasting have some corner cases:
 * 1. JSON number 4.0 or 4 (double/float) -> fail to cast to Integer / Long
 * 2. JSON string "true" / "false" -> fail to cast to Boolean
 * 3. JSON number 1 / 0 -> fail to cast to Boolean
 * 4. ... more on demand
 */
open class CouchTyper : DisplayCallbacks {

    /**
     * LOG reports a failed map cast through ErrorReporter; SKIP returns null silently.
     */
    enum class FAIL {
        LOG, SKIP
    }

    companion object {

        private val TAG = "CouchTyper"

        /**
         * Converts raw object to Boolean.
         * If can't do so, returns null
         */
        @JvmStatic
        fun asBoolean(o: Any?): Boolean? {
            // Only Boolean and String are accepted; numbers such as 1 or 0 are reported and give
            // null. String.toBoolean() is true only for "true" ignoring case, so "yes" or "1" give
            // false, not null.
            return when (o) {
                null -> null
                is Boolean -> o
                is String -> o.toBoolean()
                else -> {
                    ErrorReporter.reportError(TAG, "Can't convert raw object to Boolean : $o")
                    null
                }
            }
        }

        /**
         * Convers raw object to Boolean. If raw object can't be converted to Boolean, returns [default].
         */
        @JvmStatic
        fun asBoolean(o: Any?, default: Boolean): Boolean {
            // The default applies both to null input and to unconvertible input.
            val nullableBolean = asBoolean(o)

            return nullableBolean ?: default
        }

        /**
         * Converts raw object to Float.
         * If can't do so, returns null.
         */
        @JvmStatic
        fun asFloatOrNull(o: Any?): Float? {
            // Null gives null without a report; only a non-null value that cannot be parsed is
            // reported.
            return when (o) {
                null -> null
                else -> {
                    try {
                        parseFloat(o)
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to Float : $o", ex)
                        null
                    }
                }
            }
        }

        /**
         * Converts raw object to Float.
         * If can't do so, returns default value = 1f.
         */
        @JvmStatic
        fun asFloat(o: Any?): Float {
            // Null and unparseable input both give 1f, so a caller cannot tell them apart from a
            // real 1.
            return when (o) {
                null -> 1f
                else -> {
                    try {
                        parseFloat(o)
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to float : $o; use default value: ${1f}", ex)
                        1f
                    }
                }
            }
        }

        @Throws(NumberFormatException::class)
        private fun parseFloat(o: Any?): Float {
            // Numbers convert by truncation or rounding as Number.toFloat does; strings must be
            // full float text, e.g. "4.5" gives 4.5f but "4.5px" throws.
            return when (o) {
                null -> throw NumberFormatException("Object to parse is null")
                is Number -> o.toFloat()
                is String -> o.toFloat()
                else -> throw NumberFormatException("Raw object can't be converted to float: $o")
            }
        }

        @Throws(NumberFormatException::class)
        private fun parseLong(o: Any?): Long {
            // Number.toLong() truncates, so a JSON 4.0 or 4.9 becomes 4. A string must be integer
            // text: "4.0" throws and is reported.
            return when (o) {
                null -> throw NumberFormatException("Object to parse is null")
                is Number -> o.toLong()
                is String -> o.toLong()
                else -> throw NumberFormatException("Raw object can't be converted to long: $o")
            }
        }

        @JvmStatic
        fun asLongOrNull(o: Any?): Long? {
            return when (o) {
                null -> null
                else -> {
                    try {
                        parseLong(o)
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to Long : $o", ex)
                        null
                    }
                }
            }
        }

        @JvmStatic
        fun asLong(o: Any?, defaultValue: Long): Long {
            return when (o) {
                null -> defaultValue
                else -> {
                    try {
                        parseLong(o)
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to long : $o; use default value: $defaultValue", ex)
                        defaultValue
                    }
                }
            }
        }

        @JvmStatic
        fun asIntOrNull(o: Any?): Int? {
            return when (o) {
                null -> null
                else -> {
                    try {
                        // Going through Long then toInt() wraps silently when out of Int range,
                        // e.g. 4294967297 becomes 1, with no report.
                        parseLong(o).toInt()
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to Integer : $o", ex)
                        null
                    }
                }
            }
        }

        @JvmStatic
        fun asInt(o: Any?, default: Int): Int {
            return when (o) {
                null -> default
                else -> {
                    try {
                        parseLong(o).toInt()
                    } catch (ex: NumberFormatException) {
                        ErrorReporter.reportError(TAG, "Can't convert raw object to int : $o; use default value: $default", ex)
                        default
                    }
                }
            }
        }

        @JvmStatic
        fun asString(o: Any?): String {
            // Null becomes "" rather than the text "null".
            return o?.toString() ?: ""
        }

        /**
         * The key a raw name stands for: from a map of keys by language the device language's
         * entry (else its first), anything else as [asString].
         */
        @JvmStatic
        fun toKey(o: Any?): String {
            return when (o) {
                is Map<*, *> -> asString(o[java.util.Locale.getDefault().language] ?: o.values.firstOrNull())
                else -> asString(o)
            }
        }

        @JvmStatic
        fun <T> asList(o: Any?): List<T> {

            return when (o) {
                // An explicit type on the empty list keeps the result assignable in the caller's
                // context.
                null -> emptyList<T>() // NOTE: without explicit type
                // can fail with convert in calling context to appropriate type
                is List<*> -> o as List<T>
                else -> listOf(o as T)
            }
        }

        @JvmStatic
        fun <T> unwrapFirst(o: Any?): T {

            // An empty list throws IndexOutOfBoundsException; a list with several items yields
            // only the first. Casts are unchecked.
            return when (o) {
                // data can be in the object or list with the only one object
                is List<*> -> o[0] as T
                else -> o as T
            }
        }

        @JvmStatic
        fun <K, V> asMap(o: Any?, fail: FAIL = FAIL.LOG): Map<K, V>? {

            return when (o) {
                null -> null
                else -> {
                    try {
                        // Generic arguments are erased, so only non-Map values reach the catch;
                        // wrong key or value types pass here and fail on later use.
                        o as Map<K, V>
                    } catch (ex: ClassCastException) {
                        if (fail == FAIL.LOG) {
                            ErrorReporter.reportError(TAG, "Can't convert raw object to Map : $o", ex)
                        }
                        null
                    }
                }
            }
        }

        @JvmStatic
        fun <K, V> asMapOrEmpty(o: Any?): Map<K, V> {
            // Failures are still logged, then replaced with an empty map so callers never get
            // null.
            return asMap<K, V>(o, FAIL.LOG) ?: emptyMap()
        }
    }

    override fun onViewChanged(visibleRectView: View, width: Int, height: Int) {

    }

    final override fun getVisibleDisplayFrame(view: View, rect: Rect) {

        view.getWindowVisibleDisplayFrame(rect)
    }

    final override fun updateLayout(windowManager: WindowManager, view: View, layoutParams: ViewGroup.LayoutParams) {

        windowManager.updateViewLayout(view, layoutParams)
    }
}
