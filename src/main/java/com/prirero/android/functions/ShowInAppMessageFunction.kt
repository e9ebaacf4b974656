/*
 * Turns a scripted call's parameters into an in-app message broadcast. execute reads title, body,
 * colours and duration, applies defaults, and wraps them in content, style and script-info
 * objects. It then has decode write the Intent action string into a one-element array, packs the
 * values through createBundle and sends the Intent via ServiceLocator.appConfig. decode walks its
 * input twice with one shared CipherState, calling reflectively resolved helpers whose names come
 * from methodName, and relies on seed having been set by the companion's init block.
 */
package com.prirero.android.functions

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import kotlin.math.sign
import o.CipherState
import o.ClassResolver
import o.ServiceLocator

class ShowInAppMessageFunction : PrireRoFunction() {

    companion object {
        /**
         * Set only by initSeed during companion initialisation; decode XORs every per-character
         * value with it, so it must be assigned before decode runs.
         */
        private var seed: Long = 0
        private val nameBytes = byteArrayOf()

        init {
            initSeed()
        }

        private fun initSeed() {
            seed = 4933325494697932489L
        }

        /** Decodes an encoded string literal and stores it in [out] at index 0. */
        private fun decode(key: Int, chars: CharArray, out: Array<Any?>) {
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // First pass: each character code goes through a reflectively resolved helper that
            // returns a Long, and a second helper then receives the state. Nothing else in this
            // loop changes state.index, so the loop ends only if that second call advances it.
            while (state.index < chars.size) {
                val position = state.index
                val c = chars[state.index]
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    val cls = ClassResolver.resolve(
                        Color.argb(0, 0, 0, 0) + 3,
                        1087 - (Process.myTid() shr 22),
                        (26894 - Color.argb(0, 0, 0, 0)).toChar(),
                    ) as Class<*>
                    cls.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps failures in an InvocationTargetException, so the helper's
                    // own exception is rethrown when there is one.
                    throw e.cause ?: e
                }
                // Stored at the index read before the helpers ran, because the later call may move
                // state.index.
                values[position] = value xor (seed xor 0xf169bbf80f9ba04fUL.toLong())
                try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val cls = ClassResolver.resolve(
                        ExpandableListView.getPackedPositionGroup(0L) + 3,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1191,
                        (1 - zoomControlsTimeout.sign).toChar(),
                    ) as Class<*>
                    cls.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            // Second pass restarts the shared index and keeps only the low 16 bits of each Long as
            // a char.
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                try {
                    val cls = ClassResolver.resolve(
                        2 - TextUtils.indexOf("", '0', 0),
                        1191 - (ViewConfiguration.getTapTimeout() shr 16),
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    ) as Class<*>
                    cls.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Callers read the result back from out[0].
            out[0] = String(result)
        }

        /** Builds a method name used for the reflective calls of [decode] from [nameBytes]. */
        private fun methodName(offset: Int, size: Short, start: Short): String {
            val source: ByteArray? = nameBytes
            // Builds size*4+1 bytes: the first is the start value, and each later byte adds the
            // next nameBytes entry to a running total. With size 0, as in decode's calls, the
            // length is 1, so it returns after one byte and never indexes nameBytes.
            var index = 4 - offset * 4
            var value = 105 - start * 2
            val length = size * 4 + 1
            val result = ByteArray(length)
            var count = 0
            if (source == null) {
                index++
                value = length + value
            }
            while (true) {
                result[count] = value.toByte()
                if (++count == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = source!![index]
                index++
                value += b
            }
        }
    }

    override fun execute(mFrg: Fragment) {
        // Without parameters nothing is shown and no broadcast is sent.
        val parameters = this.parameters ?: return
        // A missing or non-string title, body or colour falls back to an empty string.
        val string = parameters.get("title")
        var title = if (string is String) string else null
        if (title == null) {
            title = ""
        }
        val string2 = parameters.get("body")
        var body: String? = null
        if (string2 is String) {
            body = string2 as String
        }
        if (body == null) {
            body = ""
        }
        var backgroundColor = parameters.get("background_color") as? String
        if (backgroundColor == null) {
            backgroundColor = ""
        }
        var textColor = parameters.get("text_color") as? String
        if (textColor == null) {
            textColor = ""
        }
        // Only a Double duration is used, truncated toward zero, so 3.9 gives 3. An absent value
        // or any other type, such as an Int, yields 5.
        val number = if (parameters.get("duration") is Double) {
            (parameters.get("duration") as Double).toInt()
        } else 5
        val inAppNotificationContent = InAppNotificationContent(title, body)
        val inAppNotificationStyle = InAppNotificationStyle(null, "", textColor, backgroundColor)
        val scriptInfo = AppScriptInfo()
        val durationInSec = number
        val action = scriptInfo
        val style = inAppNotificationStyle
        val out = arrayOfNulls<Any>(1)
        decode(35437 - Drawable.resolveOpacity(0, 0), charArrayOf(), out)
        // The decoded action is interned before the Intent is built, and the bundle from
        // createBundle is attached before sending.
        Intent((out[0] as String).intern()).apply {
            putExtras(createBundle(
                content = inAppNotificationContent,
                style = style,
                action = action,
                durationInSec = durationInSec,
            ))
            ServiceLocator.appConfig.sendBroadcast(this)
        }
    }
}

private fun createBundle(
    content: InAppNotificationContent,
    style: InAppNotificationStyle,
    action: AppScriptInfo?,
    durationInSec: Int,
): Bundle =
    bundleOf()
