/*
 * Turns a map of notification parameters into content, style, action and duration values, packs
 * them into a Bundle and broadcasts it as an Intent through the application instance. send is the
 * public entry, and a null map is logged instead of sent. The Intent action string is produced at
 * run time by decodeString, which walks a char array from index 4 with reflectively resolved
 * helpers that share one DecoderState. methodName supplies those helpers' method names from the
 * byte table.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import app.MainApplication

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory

object NonIntrusiveNotificationHelper {

    private val stringKey = 8979314813125480014L

    private val nameTable = byteArrayOf()

    /**
     * All four parse steps run before anything is sent, so an exception in any of them stops the
     * broadcast.
     */
    fun send(value: Map<String, Any>?) {
        if (value != null) {
            sendNotification(parseContent(value), parseStyle(value), parseAction(value), parseDuration(value))
        } else {
            logError("Non intrusive notification parameters are NULL!")
        }
    }

    private fun parseContent(value: Map<String, Any>): InAppNotificationContent {
        // The message entry must hold a map, because title and body are read only from this nested
        // map.
        val messageMap = value["message"] as Map<String, Any>
        val title = readString("title", messageMap)
        val body = readString("body", messageMap)
        return InAppNotificationContent(title, body)
    }

    private fun readString(name: String, value: Map<String, Any>): String {
        // Non-string values go through toString, so 5 becomes "5", and a missing or null entry
        // becomes an empty string.
        return value[name]?.toString() ?: ""
    }

    private fun parseDuration(value: Map<String, Any>): Int {
        // The value is in seconds, going by the parameter name, and it is not range-checked, so 0
        // or a negative number passes through unchanged.
        val timeoutSeconds = parseInt("duration", value)
        return timeoutSeconds
    }

    private fun parseInt(name: String, value: Map<String, Any>): Int {
        // An absent key gives 0; a present key is converted by CouchTyper.asInt, which also gets 0
        // as its default.
        if (value.containsKey(name)) {
            return CouchTyper.asInt(value[name], 0)
        }
        return 0
    }

    private fun parseStyle(value: Map<String, Any>): InAppNotificationStyle {
        // Style keys are read from the top-level map rather than from message, and the
        // contentColor key feeds textColor.
        return InAppNotificationStyle(
            iconUrl = readString("icon", value),
            iconColor = readString("iconColor", value),
            backgroundColor = readString("backgroundColor", value),
            textColor = readString("contentColor", value)
        )
    }

    private fun parseAction(value: Map<String, Any>): AppScriptInfo {
        // The raw action entry is converted into AppScriptInfo by the shared object mapper's
        // convertValue.
        return ObjectMapperFactory.getMapper().convertValue(value["action"], AppScriptInfo::class.java)
    }

    private fun sendNotification(content: InAppNotificationContent, style: InAppNotificationStyle, action: AppScriptInfo, timeoutSeconds: Int) {
        sendBroadcast(buildBundle(content, style, action, timeoutSeconds))
    }

    private fun buildBundle(content: InAppNotificationContent, style: InAppNotificationStyle, action: AppScriptInfo, timeoutSeconds: Int): Bundle {
        return bundleOf()
    }

    private fun sendBroadcast(bundle: Bundle) {
        val decoded = arrayOfNulls<Any>(1)
        decodeString(View.combineMeasuredStates(0, 0), charArrayOf(), decoded)
        // The decoded action is interned before it is used as the Intent action.
        val intent = Intent((decoded[0] as String).intern())
        intent.putExtras(bundle)
        // Sending through the application instance means no Activity context is needed.
        MainApplication.getInstance().sendBroadcast(intent)
    }

    private fun logError(message: String) {
        Logger.error(message)
    }

    // Decodes an obfuscated string through reflective helpers; the result is stored in out[0].
    private fun decodeString(seed: Int, encoded: CharArray, out: Array<Any?>) {
        val state = DecoderState()
        // The key passed on is stringKey xor the constant, combined with the encoded chars and the
        // seed.
        val chars = DecoderState.prepare(stringKey xor 0xf62aabf5b2bd89e4uL.toLong(), encoded, seed)
        // The first four chars are skipped here and serve only as the xor source for later
        // positions.
        state.index = 4
        while (state.index < chars.size) {
            val target: CharArray
            try {
                val resolved = ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 1090,
                    (7412 - TextUtils.indexOf("", '0', 0)).toChar()
                ) as Class<*>
                // The first helper returns the array that receives each decoded char.
                target = resolved.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java, Any::class.java)
                    .invoke(null, state, state, chars) as CharArray
            } catch (e: Throwable) {
                // Reflective calls wrap failures, so the underlying cause is rethrown when one
                // exists.
                throw e.cause ?: e
            }
            // The index is read before the third helper call, so each write goes to the position
            // decoded in this pass.
            val position = state.index
            // Each char is xored with one of the first four chars; index 6, for example, uses
            // chars[2].
            val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
            val stateSeed = state.seed
            val key = stringKey
            val decodedChar: Char
            try {
                val threadTime = SystemClock.currentThreadTimeMillis()
                decodedChar = (ClassResolver.resolve(
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 39,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 822,
                    View.MeasureSpec.getSize(0).toChar()
                ) as Class<*>)
                    .getMethod(
                        methodName(0, 0, 0),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    .invoke(null, mixed, stateSeed, key) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            target[position] = decodedChar
            // Nothing else in this loop changes state.index, so the loop advances only through
            // these helper calls.
            try {
                (ClassResolver.resolve(
                    Color.alpha(0) + 40,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 481,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 35297).toChar()
                ) as Class<*>)
                    .getMethod(methodName(0, 0, 0x38), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The result leaves out the four leading chars.
        out[0] = String(chars, 4, chars.size - 4)
    }

    // Builds a reflective method name from the byte table.
    private fun methodName(offset: Short, lengthSeed: Byte, start: Byte): String {
        var index = 3 - offset * 2
        // With lengthSeed 0 the length is 1, so one byte is returned without reading the table.
        val length = 1 - lengthSeed * 4
        val table = nameTable
        // The first byte is start plus 66, so start 1 gives 67, and each later byte adds the next
        // table entry starting at index 4.
        var value = start + 66
        val bytes = ByteArray(length)
        val last = length - 1
        var position = 0
        while (true) {
            bytes[position] = value.toByte()
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            position++
            value += table[index]
        }
    }
}
