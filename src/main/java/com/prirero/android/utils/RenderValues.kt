package com.prirero.android.utils

import com.samskivert.mustache.Escapers
import com.samskivert.mustache.Mustache
import org.joda.time.format.DateTimeFormat
import java.util.Collections
import java.util.Locale

/**
 * The values a mustache template is rendered against: the global values set with [put], then
 * the given ones, which win on equal keys. The global values are copied at construction.
 */
open class RenderValues() : HashMap<String, Any?>() {

    init {
        synchronized(globalValues) {
            putAll(globalValues)
        }
    }

    constructor(values: Map<String, Any?>?) : this() {
        values?.let { putAll(it) }
    }

    companion object {
        const val TAG = "RenderValues"

        private val globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())

        @JvmField
        val Escaper: Mustache.Escaper = Escapers.HTML

        /** Sets a value every RenderValues built afterwards starts with. */
        fun put(key: String, value: Any?) {
            globalValues[key] = value
        }

        /** The medium date pattern of the device locale. */
        @JvmStatic
        fun datePattern(): String = DateTimeFormat.patternForStyle("M-", Locale.getDefault())
    }
}

/** Passed instead of values where a template must be returned as it is, unrendered. */
object DoNotRenderValues : RenderValues()
