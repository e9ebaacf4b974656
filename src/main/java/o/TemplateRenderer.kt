/*
 * Renders Mustache templates from strings and caches each compiled template for reuse. The
 * two-argument render is the core that the other entry points call. The no-values and single-key
 * forms wrap a RenderValues, and renderValue first looks a snippet up in a map. renderMap and
 * renderCollection walk nested structures and render every string key and string value. Passing
 * the DoNotRenderValues marker skips rendering, and any failure is logged and yields an empty
 * string.
 */
package o

import android.text.TextUtils
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.RenderValues
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

object TemplateRenderer {
    private val TAG = "MustacheHelper"

    /**
     * The cache is keyed by the raw template text, entries are never removed, and 500 is only the
     * initial capacity.
     */
    private val cache: ConcurrentMap<String, Template> = ConcurrentHashMap(500)

    @JvmStatic
    fun render(input: String?, values: Any?): String? {
        // This is an identity comparison, and the marker returns the input untouched, even when it
        // is null.
        if(values === DoNotRenderValues) {
            return input
        }

        val rendered: String? = try {
            // Null or empty input renders to an empty string without touching the cache.
            if (TextUtils.isEmpty(input)) {
                ""
            } else {
                val template = if (!cache.containsKey(input)) {
                    val templateBuilder = Mustache.compiler()
                    // defaultValue("") makes missing variables render as empty text instead of
                    // failing.
                    val newTemplate = templateBuilder.defaultValue("").compile(input)
                    cache[input!!] = newTemplate
                    newTemplate
                } else {
                    cache[input]!!
                }
                template.execute(values)
            }
        } catch (e: Exception) {
            // Compile and execute errors are swallowed here, so callers get an empty string rather
            // than an exception.
            Logger.log(TAG, "Failed to execute template:$input error: ${e.message}")
            ""
        }

        return rendered
    }

    @JvmStatic
    fun render(input: String?): String? {
        val values = RenderValues()
        return render(input, values)
    }

    @JvmStatic
    fun render(input: String?, key: String, value: String): String? {
        val values = RenderValues()
        values[key] = value
        return render(input, values)
    }

    @JvmStatic
    fun renderValue(key: String, map: Map<String, Any>, values: RenderValues): String? {
        // A missing key renders as an empty string, and non-string values are rendered from their
        // toString text.
        val snippetUnrendered = map[key]?.toString() ?: ""
        return render(snippetUnrendered, values)
    }

    /**
     * Renders the keys and values of [map], descending into nested maps and collections.
     * Values that are neither strings nor null are kept as they are.
     */
    @JvmStatic
    fun renderMap(map: Map<String, Any?>, values: Any?): Map<String?, Any?> {
        // Keys are rendered first, and if two keys render to the same text, mapKeys keeps the
        // later entry's value.
        val keysRendered = map.mapKeys { (unrenderedKey, _) -> render(unrenderedKey, values) }
        val valuesRendered = keysRendered.mapValues  { (_, unrenderedValue) ->
            when (unrenderedValue) {
                is Map<*, *> -> renderMap(unrenderedValue as Map<String, Any?>, values)
                is Collection<*> -> renderCollection(unrenderedValue, values)
                is String -> render(unrenderedValue, values)
                else -> {
                    // a null value is rendered as the text "null"
                    if (unrenderedValue == null) {
                        // For example, a null value becomes render("null", values), which yields
                        // the literal text "null".
                        render(unrenderedValue.toString(), values)
                    } else {
                        unrenderedValue
                    }
                }
            }
        }
        return valuesRendered
    }

    private fun renderCollection(collection: Collection<*>, values: Any?): List<Any?> {
        return collection.map { value ->
            when(value) {
                is Map<*,*> -> renderMap(value as Map<String, Any?>, values)
                is Collection<*> -> renderCollection(value, values)
                is String -> render(value, values)
                else -> {
                    // a null value is rendered as the text "null"
                    if (value == null) {
                        render(value.toString(), values)
                    } else {
                        value
                    }
                }
            }
        }
    }

}
