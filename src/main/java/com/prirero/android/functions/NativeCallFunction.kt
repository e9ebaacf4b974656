/*
 * Answers named native calls from web content by collecting data such as the event's user or
 * manifest, the application manifest, locale settings, timezone offsets, device identifiers and
 * version strings, then sending it back to the page. execute reads the "name" and "callback"
 * parameters and picks the first matching branch. That branch hands its result to
 * invokeJsCallback, which builds a "javascript:" URL calling the named function and loads it on
 * the fragment when it is a UrlLoader. JSON results are passed as raw arguments, and plain strings
 * are escaped into a single-quoted literal. The companion holds a shared mapper and application
 * instance, plus helpers that derive some branch names and keys at runtime through reflective
 * calls.
 */
package com.prirero.android.functions

import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.Logger as AppLogger
import o.CipherState
import o.ClassResolver
import o.DeviceIdProvider
import common.DeviceInfo
import common.NetworkInfo
import app.MainApplication
import o.ServiceLocator
import o.TemplateRenderer
import o.UrlLoader
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * Open so that subclasses can override invokeJsCallback and the setActivatedPerson hook.
 */
open class NativeCallFunction : PrireRoFunction() {

    /**
     * A fragment that is not a UrlLoader yields a null webFragment, so callbacks are still built
     * and logged but never loaded.
     */
    override fun execute(fragment: Fragment) {
        val params = parameters ?: return
        val webFragment = fragment as? UrlLoader

        // May be null or empty, and invokeJsCallback then does nothing, so branches that need a
        // callback quietly produce no output.
        val javascriptCallback = params["callback"] as String?

        if (params.containsKey("name")) {
            val nativeFunctionCall = params["name"] as String?

            when {
                "activatedperson".equals(nativeFunctionCall, ignoreCase = true) ||
                        "actpax".equals(nativeFunctionCall, ignoreCase = true) -> {
                    try {
                        val event = ServiceLocator.miscUtils.event
                        // The call name, not the callback parameter, is used as the JavaScript
                        // function name, so the page must define a function with that exact name;
                        // the user JSON is passed unquoted as an object argument.
                        invokeJsCallback(
                            webFragment,
                            nativeFunctionCall,
                            mMapper.writeValueAsString(event.user),
                            false
                        )
                    } catch (e: Exception) {
                        // A serialization or lookup failure is only logged, and no callback is
                        // invoked.
                        AppLogger.error(TAG, "Unable to write activated person")
                    }
                }
                "logger".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // Only logs the message parameter; no callback is made even when one is
                    // supplied.
                    AppLogger.debug(
                        TAG,
                        "[Native Log] " + params["msg"]
                    )
                }
                "".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // Runs only with a non-empty callback, which receives the event id as an
                    // escaped string.
                    if (!TextUtils.isEmpty(javascriptCallback)) {
                        val dsl = ServiceLocator.miscUtils.event
                        val eventId = dsl.eid

                        invokeJsCallback(webFragment, javascriptCallback, eventId, true)
                    }
                }
                // The name compared here is computed anew each time evaluation reaches this
                // branch, by running decodeString and interning the result.
                run {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(0, charArrayOf(), decoded)
                    (decoded[0] as String).intern()
                }.equals(nativeFunctionCall, ignoreCase = true) -> {
                    val locale = Locale.getDefault()
                    val localeInfo = HashMap<String, Any?>()
                    // This is the same default locale as above, so the two language entries carry
                    // the same system language code and this copy only supplies the language tag.
                    val localeSettings = Locale.getDefault()
                    localeInfo["current_locale"] = locale.toString()
                    localeInfo["current_locale_country_code"] = locale.country
                    localeInfo["current_locale_language_code"] = DeviceInfo.getSystemIso639Language()
                    localeInfo["system_language_code"] = DeviceInfo.getSystemIso639Language()
                    val settingKey = arrayOfNulls<Any>(1)
                    // The map key for the language tag is also derived at runtime rather than
                    // written as a literal.
                    decodeString(0, charArrayOf(), settingKey)
                    localeInfo[(settingKey[0] as String).intern()] = localeSettings.toLanguageTag()
                    val mapper = ObjectMapperFactory.getMapper()
                    try {
                        // The JSON object is inserted unescaped, so the page receives a real
                        // object rather than a string.
                        invokeJsCallback(webFragment, javascriptCallback, mapper.writeValueAsString(localeInfo), false)
                    } catch (e: Exception) {
                        AppLogger.exception(TAG, "Unable to execute callback!", e)
                    }
                }
                "manifest".equals(nativeFunctionCall, ignoreCase = true) -> {
                    try {
                        val event = ServiceLocator.miscUtils.event
                        invokeJsCallback(
                            webFragment,
                            nativeFunctionCall,
                            mMapper.writeValueAsString(event.manifest),
                            false
                        )
                    } catch (e: Exception) {
                        AppLogger.error(TAG, "Unable to write the event manifest")
                    }
                }
                "app_manifest".equals(nativeFunctionCall, ignoreCase = true) -> {
                    try {
                        invokeJsCallback(
                            webFragment,
                            nativeFunctionCall,
                            mMapper.writeValueAsString(mApp.getManifestMap()),
                            false
                        )
                    } catch (e: Exception) {
                        AppLogger.error(TAG, "Unable to write the application manifest")
                    }
                }
                "todevicets".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // The input may be a list or a single value; each value is wrapped in a
                    // todevicets section and rendered with fresh RenderValues.
                    val renderValues = RenderValues()
                    val ts = params[""]
                    var processedTs: String? = null

                    if (ts is List<*>) {
                        val processedTsList = LinkedList<String?>()
                        // For example, two input strings yield two rendered strings, which are
                        // then serialized as a JSON array.
                        ts.forEach { t ->
                            val processedTsItem = TemplateRenderer.render(
                                "{{todevicets}}${t as String?}{{/todevicets}}",
                                renderValues
                            )
                            processedTsList.add(processedTsItem)
                        }
                        try {
                            processedTs = ObjectMapperFactory.getMapper().writeValueAsString(processedTsList)
                        } catch (disregarded: Exception) {
                            // If serialization fails, the call returns without invoking any
                            // callback.
                            return
                        }
                    } else {
                        // A non-list value is interpolated with its string form, so a missing
                        // parameter renders the text "null" inside the section.
                        processedTs = TemplateRenderer.render("{{todevicets}}$ts{{/todevicets}}", renderValues)
                    }

                    // Both forms are sent escaped, so a list reaches the page as JSON text inside
                    // a string literal, not as an array.
                    invokeJsCallback(webFragment, javascriptCallback, processedTs, true)
                }
                "tzoffsetsecs".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // Without a callback key there is no point computing the offset, so nothing is
                    // sent.
                    if (!params.containsKey("callback")) {
                        return
                    }

                    val event = ServiceLocator.miscUtils.event
                    val eventTimeZone = event.timeZone
                    // The division by 1000 applies to either branch's millisecond result; with no
                    // event zone the device zone is used, so the final difference is 0.
                    val eventOffsetSecs = if (eventTimeZone != null) {
                        eventTimeZone.getOffset(System.currentTimeMillis()).toLong()
                    } else {
                        DateTimeZone.forID(TimeZone.getDefault().id).getOffset(
                            System.currentTimeMillis()
                        ).toLong()
                    } / 1000
                    // Example: event zone UTC+2 gives 7200 and device zone UTC-5 gives -18000, so
                    // the page receives "25200", the seconds to add to device-local time to reach
                    // event-local time.
                    val localOffsetSecs = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis()) / 1000

                    invokeJsCallback(
                        webFragment,
                        javascriptCallback,
                        (eventOffsetSecs - localOffsetSecs).toString(),
                        true
                    )
                }
                "udid".equals(nativeFunctionCall, ignoreCase = true) -> {
                    val udid = DeviceIdProvider.getDeviceId()

                    // The identifier is sent as an escaped string; a null id would appear as the
                    // text "null".
                    invokeJsCallback(webFragment, javascriptCallback, udid, true)
                }
                "mac".equals(nativeFunctionCall, ignoreCase = true) -> {
                    val mac = NetworkInfo.getMacAddress()

                    invokeJsCallback(
                        webFragment,
                        javascriptCallback,
                        mac?.replace(":", "") ?: "",
                        true
                    )
                }
                "appversion".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // The version string is fixed in code, not read from the package.
                    invokeJsCallback(
                        webFragment,
                        javascriptCallback,
                        "2.22.0+1",
                        true
                    )
                }
                "".equals(nativeFunctionCall, ignoreCase = true) -> {
                    invokeJsCallback(webFragment, javascriptCallback, "Android", true)
                }
                "osVersion".equals(nativeFunctionCall, ignoreCase = true) -> {
                    invokeJsCallback(
                        webFragment,
                        javascriptCallback,
                        Build.VERSION.SDK_INT.toString(),
                        true
                    )
                }
                "platform".equals(nativeFunctionCall, ignoreCase = true) -> {
                    invokeJsCallback(
                        webFragment,
                        javascriptCallback,
                        DeviceInfo.getDeviceLongName(),
                        true
                    )
                }
                "platformCode".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // Sends the build's device code rather than the marketing name used by
                    // "platform".
                    invokeJsCallback(webFragment, javascriptCallback, Build.DEVICE, true)
                }
                "nav_id".equals(nativeFunctionCall, ignoreCase = true) -> {
                    // Always answers with an empty string.
                    invokeJsCallback(webFragment, javascriptCallback, "", true)
                }
                else -> {
                    // The error reply depends on the key being present; a present but empty or
                    // null callback still results in no call.
                    if (params.containsKey("callback")) {
                        invokeJsCallback(webFragment, javascriptCallback, "error", true)
                    }

                    AppLogger.warn(TAG, "No support for native call: $nativeFunctionCall")
                }

            }
        }
    }

    /**
     * Example: callback "onDone" with data it's and escape true gives javascript:onDone('it\'s');
     * with escape false, data {"a":1} gives javascript:onDone({"a":1}).
     */
    protected open fun invokeJsCallback(
        webFragment: UrlLoader?,
        callback: String?,
        data: String?,
        escape: Boolean
    ) {
        if(!TextUtils.isEmpty(callback)) {
            val javascript = StringBuilder()
            javascript.append("javascript:")
            javascript.append(callback)
            if (escape) {
                // Escape the data so it stays inside the single-quoted JS string literal
                javascript.append("('")
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again; null data is appended as the text null.
                javascript.append(data?.replace("\\", "\\\\")?.replace("'", "\\'"))
                javascript.append("')")
            } else {
                javascript.append('(')
                javascript.append(data)
                javascript.append(')')
            }
            val toInvoke = javascript.toString()
            AppLogger.debug(TAG, "invoking callback: $toInvoke")
            // With no UrlLoader the script is only logged.
            webFragment?.loadUrlOnTarget(toInvoke)
        }
    }

    /**
     * An overridable hook that does nothing here and is not called by execute.
     */
    protected open fun setActivatedPerson(callback: String?) {
    }

    companion object {

        private const val TAG = "NativeCallFunction"

        val encodedBytes = byteArrayOf()
        val encodedLength = 238
        private var encodedKey = -8069178532840681044L
        /**
         * Both values are obtained once, when the companion is first initialized, and are shared
         * by every instance and subclass.
         */
        protected val mApp = MainApplication.getInstance()
        protected val mMapper = ObjectMapperFactory.getMapper()

        // Decodes an encoded string literal and stores the result in out[0]
        private fun decodeString(offset: Int, encoded: CharArray, out: Array<Any?>) {
            val state = CipherState()
            // The working array is prepared from the key combined with a constant and the given
            // characters; its first four entries are used only as mixing input, and decoding
            // starts at index 4.
            val chars = CipherState.prepare(encodedKey xor -0x9d5540a4d42761cL, encoded, offset)
            state.index = 4
            // The loop body never increments state.index itself, so ending the loop depends on the
            // reflective calls changing it.
            while (state.index < chars.size) {
                val decoded = try {
                    (ClassResolver.resolve(3, 1090, 7413.toChar()) as Class<*>)
                        .getMethod(methodName(0, -1, 0x37), Any::class.java, Any::class.java, Any::class.java)
                        .invoke(null, state, state, chars)
                } catch (e: Throwable) {
                    // Reflection wraps failures in an invocation exception, so the underlying
                    // cause is rethrown instead.
                    throw e.cause ?: e
                } as CharArray
                val position = state.index
                // Each step mixes the current character with one of the first four, chosen by
                // index modulo 4, and passes that with the state's seed and the key.
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val seed = state.seed.toLong()
                val key = encodedKey
                val next = try {
                    (ClassResolver.resolve(40, 822, 0.toChar()) as Class<*>)
                        .getMethod(methodName(0, -1, 0x38), Long::class.java, Long::class.java, Long::class.java)
                        .invoke(null, mixed, seed, key)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                } as Char
                decoded[position] = next
                try {
                    (ClassResolver.resolve(40, 480, 35297.toChar()) as Class<*>)
                        .getMethod(methodName(0, -1, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result skips the four leading mixing entries.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds the name of a reflectively invoked method from encodedBytes
        private fun methodName(count: Int, start: Byte, seed: Byte): String {
            // With count 0 the name is one character long, so the loop returns after writing only
            // the first byte and the source array is never read.
            val size = count * 4 + 1
            val source = encodedBytes
            // The first character code is 122 minus the seed; each later byte is the previous
            // value minus the next source byte.
            var value = 122 - seed
            var sourceIndex = start + 4
            val result = ByteArray(size)
            var i = 0
            while (true) {
                result[i] = value.toByte()
                sourceIndex++
                if (++i == size) {
                    // Bytes are masked to 0..255 so that negative byte values map to characters in
                    // that range, not to negative codes.
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                value = -source[sourceIndex] + value
            }
        }
    }
}
