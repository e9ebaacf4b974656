/*
 * Shows a row as a ViewFlipper of images. bind loads the row doc's source data on the main scope,
 * renders the "images" template into a JSON list of URLs, and hands names, URLs and the first data
 * map to fillImages, which fills the shared images map. bind then adds one ImageView per stored
 * entry to flipper, and entries with params get click listeners that broadcast rendered nav
 * targets. Before fillImages stores a URL, it reads a stamp and a counters array through
 * reflectively resolved classes, or refreshes them, and compares two counters.
 */
package core

import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ClassResolver
import app.MainApplication
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import core.Units as DimensionParser
import kotlinx.coroutines.MainScope
import o.BaseRowInflater
import o.DecodeState as IntBox
import o.ReportErrorLambda
import o.TemplateRenderer

/**
 * The holder's item view must be a ViewFlipper. bind casts it directly, so any other view type
 * throws ClassCastException.
 */
@Deprecated(message = "")
class ImageFlipperRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    /**
     * Reassigned on every bind and read again inside the coroutine. A bind that runs before an
     * earlier coroutine resumes makes that coroutine fill the newer flipper.
     */
    internal var flipper: ViewFlipper? = null

    /**
     * Holds the images we are currently using.
     */
    internal val images = mutableMapOf<String, ImageEntry>()

    /**
     * Holds one named image. fillImages keeps an entry only when url ended up non-null, while
     * params may stay null.
     */
    class ImageEntry {
        @JvmField
        var url: String? = null // url of image
        @JvmField
        var params: Map<String, Any>? = null // image params

        companion object {
            /**
             * Mixed into every character decode writes, together with the index and the fixed
             * constant.
             */
            private var key: Long = -3147157308824920954L
            /**
             * decode reads the range from offset to offset plus length, so that range must lie
             * inside this array or it throws ArrayIndexOutOfBoundsException.
             */
            private var encoded: CharArray = charArrayOf()

            /**
             * Decodes [length] chars of [encoded], starting at [offset], into out[0].
             */
            @JvmStatic
            internal fun decode(length: Int, offset: Int, seed: Char, out: Array<Any?>) {
                // A mutable box serves as the loop counter for both passes below.
                val index = IntBox()
                val values = LongArray(length)
                index.value = 0
                while (index.value < length) {
                    // The source char is XORed with the constant and cut to 16 bits. The result is
                    // then XORed with the index times (constant XOR key) and with the seed, and
                    // only the low 16 bits survive at the second pass.
                    values[index.value] = (encoded[index.value + offset].code.toLong() xor 0xD22FACD5E39A0B96UL.toLong()).toInt().toChar().code.toLong() xor
                            (index.value.toLong() * (0xD22FACD5E39A0B96UL.toLong() xor key)) xor
                            seed.code.toLong()
                    index.value++
                }
                val chars = CharArray(length)
                index.value = 0
                while (index.value < length) {
                    chars[index.value] = values[index.value].toInt().toChar()
                    index.value++
                }
                // A one-element array works as an out parameter, and callers cast out[0] back to
                // String.
                out[0] = String(chars)
            }
        }
    }

    /**
     * A Runnable that logs, then throws, the violation it was built with. The private primary
     * constructor leaves the two-argument constructor as the only way to create one.
     */
    class PolicyViolationTask private constructor() : Runnable {
        override fun run() {
            // also logs before the throw. A null violation makes the !! throw NullPointerException
            // instead.
            throw violation!!.also { Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", it) }
        }

        @JvmField
        var fragmentName: String? = null
        @JvmField
        var violation: Violation? = null

        constructor(fragmentName: String?, violation: Violation?) : this() {
            this.fragmentName = fragmentName
            this.violation = violation
        }
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        super.bind(holder, info)
        // The bare !! expressions fail fast with NullPointerException before any view work starts.
        holder!!
        info!!

        flipper = holder.itemView!! as ViewFlipper

        // MainScope dispatches on the main thread, so the view changes inside run there. Each bind
        // starts a new scope.
        MainScope().launch {

            // The source is loaded as a list of maps, and errors are passed to ReportErrorLambda.
            // Only the first emission is used, and a null at any step skips the whole block.
            getDoc<RowNavDoc>()!!
                    .sourceLoader
                    ?.load<List<Map<String, Any?>>>()
                    ?.catch(ReportErrorLambda())
                    ?.firstOrNull()
                    ?.let { rawImages ->
                        val first = rawImages[0]
                        val mustacheTemplates = getDoc<RowNavDoc>()!!.mustacheTemplates
                        // The as? cast gives null for a non-list value, and fillImages then adds
                        // nothing.
                        val imageNames = first["images"] as? List<String>
                        (info.rawData as MutableMap<String, Any?>).put("images", imageNames)
                        // The template is rendered against rawData, which now carries the image
                        // names. Its output must parse as a JSON array of strings.
                        val json: String = TemplateRenderer.render(mustacheTemplates["images"] as String?, info.rawData)!!
                        val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
                        // A rebound or recycled row shows only this bind's images.
                        images.clear()
                        // Clearing the map and the views together keeps the flipper's children in
                        // step with the images map.
                        flipper!!.removeAllViews()
                        // Name i pairs with URL i. first supplies the per-image params.
                        fillImages(names = imageNames,
                                urls = mapper.readValue(json, object : TypeReference<List<String>>() {}),
                                data = first)

                        // Row height from the row doc; zero or less means match parent.
                        val rowHeight = DimensionParser.dpToPx(getDoc<RowNavDoc>()!!.rowHeight).toInt()
                        // A converted height of 0 or less turns into MATCH_PARENT. A positive
                        // pixel count is used as it is.
                        val height = if (rowHeight <= 0) ViewGroup.LayoutParams.MATCH_PARENT else rowHeight
                        // One params object is shared by every child added below.
                        val rowLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

                        // mutableMapOf keeps insertion order, so views are added in
                        // first-insertion order of the names. A repeated name keeps its first
                        // position but carries its last entry.
                        images.keys.forEach { key ->
                            val image = images[key]!!

                            // fillImages stores only entries with a URL, so this check holds for
                            // every stored entry.
                            if (image.url != null) {
                                val imageView = ImageView(holder.itemView.context)
                                // addView with rowLayoutParams below replaces these params.
                                imageView.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)

                                loadImage(image.url!!,
                                        imageView, info, backgroundImageUrl = "")

                                // Each image becomes one flipper child, sized by the row height.
                                flipper!!.addView(imageView, rowLayoutParams)
                                if (image.params != null) {
                                    // The key is stored on the view so the click looks the entry
                                    // up at click time. After a rebind clears the map, an old
                                    // view's click finds nothing and does nothing.
                                    imageView.tag = key
                                    imageView.setOnClickListener { view ->
                                        this@ImageFlipperRowInflater.images[view.tag!! as String]?.let {
                                            if (it.params != null) {
                                                // The entry's params become the values for rendering
                                                // each target template.
                                                val renderValues = RenderValues(it.params!!)
                                                // Each nav event spec sends its own broadcast.
                                                getDoc<RowNavDoc>()!!.navEventSpecs.forEach {
                                                    val navEvent: String = TemplateRenderer.render(it.target, renderValues)!!

                                                    val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                                                        putExtra("target", navEvent)
                                                    }
                                                    // The local broadcast reaches only receivers
                                                    // registered in this process.
                                                    LocalBroadcaster.getInstance(MainApplication.getInstance()).sendBroadcast(intent)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
        }

    }

    /**
     * Does nothing unless both lists are non-null. Names drive the loop, a URL is used only where
     * urls has that index, and an entry is stored only when its URL is non-null.
     */
    internal fun fillImages(names: List<String>?, urls: List<*>?, data: Map<String, Any?>) {
        if (names != null && urls != null) {
            // Params pair with names by index. A shorter list leaves later entries without params.
            val params = data[""] as List<*>?
            val size = names.size
            for (i in 0 until size) {
                val entry = ImageEntry()
                if (i < urls.size) {
                    val url = urls[i] as String?
                    // Check counters are reused while their stamp is fresh, else recomputed; differing counters end in a crash.
                    var cacheTag: Byte = 0
                    // Any failure while deciding turns into a RuntimeException with no cause, so
                    // the original error is lost.
                    val useCache = try {
                        val stampHolder = ClassResolver.resolve(29 - KeyEvent.normalizeMetaState(0),
                                129 - ExpandableListView.getPackedPositionGroup(0L),
                                (ExpandableListView.getPackedPositionType(0L) + 3276).toChar()) as Class<*>
                        // Assigned only after resolve succeeds, so it is 25 wherever it is read
                        // later, including the stamp write at the end of the refresh branch.
                        cacheTag = 25
                        val nameSeed = nameBytes[19]
                        // Reads a static long field whose name is decoded from nameBytes.
                        val stamp = stampHolder.getField(decodeName(cacheTag.toShort(), nameSeed.toInt(), nameSeed)).getLong(null)
                        // A stamp of -1 forces a refresh.
                        if (stamp == -1L) {
                            false
                        } else {
                            val classLength = 22 - Color.green(0)
                            val classOffset = View.getDefaultSize(0, 0)
                            val classSeed = View.MeasureSpec.getMode(0).toChar()
                            val classNameOut = arrayOfNulls<Any>(1)
                            // The clock class name is decoded here, and Class.forName loads it.
                            ImageEntry.decode(classLength, classOffset, classSeed, classNameOut)
                            val clock = Class.forName(classNameOut[0] as String)
                            val methodLength = 15 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val methodOffset = 22 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val methodSeed = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                            val methodNameOut = arrayOfNulls<Any>(1)
                            ImageEntry.decode(methodLength, methodOffset, methodSeed, methodNameOut)
                            // The cache counts as fresh while the current clock value is at most
                            // the stamp plus 1859. For example, with a stamp of 1000, a reading of
                            // 2859 reuses the counters and 2860 refreshes them.
                            !(stamp + 1859L < clock.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val counters: Array<Any?>
                    // The cached path reads the counters array from a static field of the resolved
                    // class.
                    if (useCache) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val countersHolder = ClassResolver.resolve((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 28,
                                128 - Process.getGidForName(""),
                                (3276 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>
                        val bytes = nameBytes
                        val nameSeed = bytes[19]
                        val shiftSeed = (-bytes[31]).toByte()
                        counters = countersHolder.getField(decodeName(nameSeed.toShort(), shiftSeed.toInt(), (shiftSeed.toInt() or 0x43).toByte())).get(null) as Array<Any?>
                    } else {
                        // A null URL passes a length of 0.
                        val urlLength = url?.length ?: 0
                        // The static method is invoked with the URL length. Reflection wraps what
                        // the method throws, so the cause is rethrown and callers see the method's
                        // own exception.
                        counters = try {
                            val args = arrayOf<Any?>(urlLength)
                            (ClassResolver.resolve(29 - KeyEvent.normalizeMetaState(0),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 129,
                                    (3275 - TextUtils.indexOf("", '0', 0)).toChar()) as Class<*>)
                                    .getMethod(decodeName((-nameBytes[37]).toByte().toShort(), (nameShift - 3).toByte().toInt(), (-nameBytes[76]).toByte()),
                                            Int::class.javaPrimitiveType)
                                    .invoke(null, *args) as Array<Any?>
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val countersHolder = ClassResolver.resolve(29 - TextUtils.indexOf("", ""),
                                129 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (TextUtils.indexOf("", "") + 3276).toChar()) as Class<*>
                        val bytes = nameBytes
                        val nameSeed = bytes[19]
                        val shiftSeed = (-bytes[31]).toByte()
                        // The name is decoded with the same arguments as in the cached path, so
                        // this write fills the field that later calls read.
                        countersHolder.getField(decodeName(nameSeed.toShort(), shiftSeed.toInt(), (shiftSeed.toInt() or 0x43).toByte())).set(null, counters)
                        // The same clock method as in the freshness check supplies the new stamp.
                        val now = try {
                            val classLength = 21 - TextUtils.lastIndexOf("", '0', 0)
                            val length = PointF.length(0.0f, 0.0f)
                            val classOffset = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val classSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                            val classNameOut = arrayOfNulls<Any>(1)
                            ImageEntry.decode(classLength, classOffset, classSeed, classNameOut)
                            val clock = Class.forName(classNameOut[0] as String)
                            val methodLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15
                            val methodOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22
                            val methodSeed = Color.green(0).toChar()
                            val methodNameOut = arrayOfNulls<Any>(1)
                            ImageEntry.decode(methodLength, methodOffset, methodSeed, methodNameOut)
                            clock.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val stampHolder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 30,
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 129,
                                (View.MeasureSpec.getMode(0) + 3276).toChar()) as Class<*>
                        val stampSeed = nameBytes[19]
                        // Uses cacheTag and the same seed as the stamp read, so the next freshness
                        // check sees this value.
                        stampHolder.getField(decodeName(cacheTag.toShort(), stampSeed.toInt(), stampSeed)).set(null, now)
                    }
                    // The array must hold an IntArray at index 0 and at index 1, or the cast
                    // throws ClassCastException.
                    val expected = (counters[1] as IntArray)[0]
                    val actual = (counters[0] as IntArray)[0]
                    if (actual != expected) {
                        ArrayList<String?>().add(counters[2] as String?)
                        // (actual - 1) * actual is a product of consecutive integers and is always
                        // even. The divisor is therefore 0, and an ArithmeticException is thrown
                        // before any Toast is made.
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                    }
                    // The URL is set only after the counters match.
                    entry.url = url
                }
                // Params are attached even when the URL is null, but such an entry is then dropped
                // below.
                if (params != null && i < params.size) {
                    entry.params = params[i] as Map<String, Any>?
                }
                if (entry.url != null) {
                    // A repeated name replaces the earlier entry.
                    images[names[i]] = entry
                }
            }
        }
    }

    companion object {
        /**
         * Source bytes for decodeName. Callers read fixed indexes from it, and decodeName walks
         * forward from its start index, so those positions must exist.
         */
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        /**
         * Read at one call site, minus 3, as a decode seed.
         */
        @JvmField
        val nameShift: Int = 12

        /**
         * Decodes a member name from [nameBytes].
         */
        private fun decodeName(lengthSeed: Short, valueSeed: Int, indexSeed: Byte): String {
            // The output length is 45 - lengthSeed. For example, the stamp field's lengthSeed of
            // 25 gives 20 bytes.
            var index = 75 - indexSeed
            var value = valueSeed + 73
            var step = 45 - lengthSeed
            val source: ByteArray? = nameBytes
            val out = ByteArray(step)
            run {
                var written: Int
                val length: Int
                if (source == null) {
                    written = 0
                    length = step
                } else {
                    written = 1
                    // The first byte is value itself. When the length is 1, the decode stops here.
                    out[0] = value.toByte()
                    if (written == step) {
                        return@run
                    }
                    // The next source byte becomes the step for the following byte.
                    val next = source[index]
                    length = step
                    step = next.toInt()
                }
                while (true) {
                    index++
                    val position = written
                    // Each later byte is the previous value minus step minus 15, cut to a byte.
                    // For example, a value of 100 and a step of 5 give 80.
                    value = value + -step - 15
                    written = position + 1
                    out[position] = value.toByte()
                    if (written == length) {
                        break
                    }
                    // Steps come from consecutive bytes of the source, starting one past the start
                    // index.
                    step = source!![index].toInt()
                }
            }
            // ISO-8859-1 maps each byte to exactly one char, so the string has the same length as
            // out.
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
