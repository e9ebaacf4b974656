/*
 * Opens the new message action for a recipient id after a server lookup, and runs an integrity
 * check at each stage. invoke posts a dismiss event, waits, and builds a request URL through a
 * static write method loaded by reflection. It fetches that URL through the host's event client
 * and, on success, hands an AppScriptInfo to the host's app-script executor. checkIntegrity runs
 * before the wait, after it, and after the network call. It keeps its result and a timestamp in
 * static fields of reflectively loaded classes, so calls close together reuse one result, while
 * the companion's decoders produce the names those lookups need.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.CipherState as FeistelState
import o.ConversationDetailsViewModel as AppScriptHost
import o.DirectExecutor as MismatchReport

/**
 * Resolves the recipient for the given id and opens the new message screen with it.
 */
class OpenNewMessageScript(
    private val owner: AppScriptHost,
    private val eid: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a coroutine body and does not use the scope argument. The delay and the fetch are
     * each followed by a fresh integrity check, so a failing check stops the script before its
     * next side effect.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        checkIntegrity()
        owner.dismissEvent.postValue(Unit)
        // delay takes milliseconds, so this suspends for half a second between the dismiss event
        // and the lookup without blocking the thread.
        delay(500L)
        checkIntegrity()
        // The node URL and event id both come from the event held by the host's event client, read
        // through the static accessor.
        val nodeUrl = AppScriptHost.eventClient(owner).event.nodeUrl
        val eventEid = AppScriptHost.eventClient(owner).event.eid
        // The URL comes from a static method named write that takes three strings: the node URL,
        // the event id and this script's eid, in that order.
        val requestUrl: String = try {
            (ClassTable.lookupClass(
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                ViewConfiguration.getMaximumFlingVelocity() shr 16,
                32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventEid, eid) as String
        } catch (e: Throwable) {
            // Method.invoke wraps anything the target throws in an InvocationTargetException, so
            // rethrowing its cause surfaces the original exception. Other failures, such as a
            // missing method, have no cause and are rethrown as they are.
            throw e.cause ?: e
        }
        val client = AppScriptHost.eventClient(owner)
        val result = client.fetch(requestUrl)
        checkIntegrity()
        // Any result other than Success ends the script quietly, without opening the screen or
        // reporting anything.
        if (result is NetworkResult.Success) {
            // The response data must be a Map or the cast throws; the single value taken from it
            // is wrapped in a one-element array under the recipients key.
            val recipients = mapOf("recipients" to arrayOf<Any?>((result.data as Map<*, *>)[""]))
            val info = AppScriptInfo("actions/open-new-message", recipients)
            AppScriptHost.appScriptsExecutor(owner).executeAppScript(info)
        }
    }

    /**
     * Runs the integrity check, reusing the stored result while it is fresh,
     * and crashes the app when the stored values disagree.
     */
    private fun checkIntegrity() {
        val fieldKey: Byte = 26
        // Reuse happens only when a timestamp was stored and is recent enough. For example, a
        // stored 10000 with a clock reading of 11500 passes because 12033 >= 11500, while a
        // reading of 13000 forces a fresh computation.
        val reuseCached: Boolean = try {
            val checks = ClassDecoder.decodeClass(
                2 - Process.getGidForName(""),
                117 - (ViewConfiguration.getLongPressTimeout() shr 16),
                ((Process.myPid() shr 22) + 53254).toChar()
            ) as Class<*>
            val seed = ENCODED_BYTES[17]
            // The timestamp lives in a static long field, and -1 there means no fresh check has
            // been recorded yet.
            val lastCheck = checks.getField(decryptString(fieldKey, seed, (seed.toInt() or 0x32).toByte())).getLong(null)
            if (lastCheck == -1L) {
                false
            } else {
                val clockNameLength = 21 - TextUtils.indexOf("", '0')
                val clockName = arrayOfNulls<Any>(1)
                resolveName(clockNameLength, intArrayOf(), clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodNameLength = TextUtils.getOffsetBefore("", 0) + 15
                val methodName = arrayOfNulls<Any>(1)
                resolveName(methodNameLength, intArrayOf(), methodName)
                // Both the clock class and its no-argument static method are resolved by name at
                // run time, and the method's result is cast to Long.
                lastCheck + 2033L >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure while deciding is replaced by a bare RuntimeException, which
            // drops the original cause.
            throw RuntimeException()
        }

        // state holds two single-element int arrays: index 0 is the reference value and index 1 is
        // the checksum.
        val state: Array<Any?>
        if (reuseCached) {
            val first = KeyEvent.keyCodeFromString("") + 3
            val second = 117 - TextUtils.getOffsetBefore("", 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ClassDecoder.decodeClass(
                first,
                second,
                (53255 - zoomControlsTimeout.compareTo(0L)).toChar()
            ) as Class<*>
            // On the reuse path, the array stored by an earlier fresh run is read back. It uses
            // the same seed bytes as the store further down, so both decode the same field name.
            val data = ENCODED_BYTES
            val seed = data[14]
            @Suppress("UNCHECKED_CAST")
            state = holder.getField(decryptString(seed, (seed.toInt() or 0x1c).toByte(), data[8])).get(null) as Array<Any?>
        } else {
            // On the fresh path, an instance of a reflectively loaded class is built with its
            // no-arg constructor. It is then passed to a static checksum method whose name and
            // parameter type are also decoded.
            val source: Any = try {
                val first = 34 - View.resolveSizeAndState(0, 0, 0)
                val second = Process.getGidForName("") + 190
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassDecoder.decodeClass(
                    first,
                    second,
                    (packedPosition.compareTo(0L) + 59958).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val checksum: Int = try {
                val args = arrayOf<Any?>(source)
                val elapsed = SystemClock.elapsedRealtime()
                val checks = ClassDecoder.decodeClass(
                    elapsed.compareTo(0L) + 2,
                    117 - (ViewConfiguration.getTapTimeout() shr 16),
                    (53254 - View.getDefaultSize(0, 0)).toChar()
                ) as Class<*>
                val seed = ENCODED_BYTES[6]
                checks.getMethod(
                    decryptString(seed, seed, seed),
                    ClassDecoder.decodeClass(
                        Color.blue(0) + 9,
                        120 - Color.argb(0, 0, 0, 0),
                        ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 38748).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The reference is always 0 here, so after a fresh run the final comparison passes
            // only when the checksum method returned 0.
            state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = checksum
            val first = (Process.myTid() shr 22) + 3
            val second = View.resolveSize(0, 0) + 117
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holder = ClassDecoder.decodeClass(
                first,
                second,
                ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 53254).toChar()
            ) as Class<*>
            val data = ENCODED_BYTES
            val seed = data[14]
            // The state is stored before the clock is read. If reading the clock throws, the old
            // timestamp stays, and on a first run that is -1, so the next call computes again
            // instead of reusing.
            holder.getField(decryptString(seed, (seed.toInt() or 0x1c).toByte(), data[8])).set(null, state)
            val now: Long = try {
                val clockNameLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val clockName = arrayOfNulls<Any>(1)
                resolveName(clockNameLength, intArrayOf(), clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodNameLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 15
                val methodName = arrayOfNulls<Any>(1)
                resolveName(methodNameLength, intArrayOf(), methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checks = ClassDecoder.decodeClass(
                3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                165 - AndroidCharacter.getMirror('0').code,
                ((ViewConfiguration.getTouchSlop() shr 8) + 53254).toChar()
            ) as Class<*>
            val timeSeed = ENCODED_BYTES[17]
            // fieldKey and the seed bytes match the read at the top, so this write lands in the
            // field that later calls check. Writing the time last opens the reuse window.
            checks.getField(decryptString(fieldKey, timeSeed, (timeSeed.toInt() or 0x32).toByte())).set(null, now)
        }

        // Both values are read from state, whichever path produced it.
        val checksum = (state[1] as IntArray)[0]
        val reference = (state[0] as IntArray)[0]
        // On a mismatch, the reference and checksum are handed to MismatchReport together with
        // 4096 before the toast lines run.
        if (reference != checksum) {
            MismatchReport(reference, checksum, 4096)
            val ids = IntArray(reference)
            val last = reference - 1
            ids[last] = 1
            Toast.makeText(null, ids[reference * last % 2 - 1], 1).show()
        }
    }

    companion object {
        @JvmField
        val ENCODED_BYTES: ByteArray = byteArrayOf()

        const val ENCODE_KEY: Int = 188

        /**
         * Masked table: resolveName XORs each entry with a 64-bit constant, keeps the low 32 bits
         * and works on that copy, leaving this field unchanged.
         */
        private var keys: IntArray? = intArrayOf()

        /** Decodes a 16-bit block cipher protected name into [output]. */
        private fun resolveName(length: Int, key: IntArray, output: Array<Any?>) {
            // The key is consumed two ints at a time. Each int is split into two chars, which are
            // rejoined into the 32-bit left and right halves, and every pair yields four chars, so
            // result is twice the key's length.
            val state = FeistelState()
            val chars = CharArray(4)
            val result = CharArray(key.size shl 1)
            var table = keys
            if (table != null) {
                val size = table.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    unmasked[i] = (table[i].toLong() xor 0xa23011fd49e9abc5UL.toLong()).toInt()
                }
                table = unmasked
            }
            // table!! throws when keys is null, and cloning means that whatever transformKeys
            // changes stays out of the shared table.
            val schedule = table!!.clone()
            state.index = 0
            while (state.index < key.size) {
                chars[0] = (key[state.index] shr 16).toChar()
                chars[1] = key[state.index].toChar()
                chars[2] = (key[state.index + 1] shr 16).toChar()
                chars[3] = key[state.index + 1].toChar()
                state.left = (chars[0].code shl 16) + chars[1].code
                state.right = (chars[2].code shl 16) + chars[3].code
                FeistelState.transformKeys(schedule)
                // In each of sixteen rounds, left is XORed with schedule[round], roundFunction of
                // that new left is XORed into right, and then the halves swap.
                for (round in 0 until 16) {
                    state.left = state.left xor schedule[round]
                    state.right = FeistelState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // The last round's swap is undone, then right and left are XORed with schedule[16]
                // and schedule[17].
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor schedule[16]
                state.left = state.left xor schedule[17]
                val leftHalf = state.left
                val rightHalf = state.right
                // ushr shifts in zeros, so each high char is the unsigned top 16 bits of its half.
                chars[0] = (state.left ushr 16).toChar()
                chars[1] = state.left.toChar()
                chars[2] = (state.right ushr 16).toChar()
                chars[3] = state.right.toChar()
                FeistelState.transformKeys(schedule)
                result[state.index shl 1] = chars[0]
                result[(state.index shl 1) + 1] = chars[1]
                result[(state.index shl 1) + 2] = chars[2]
                result[(state.index shl 1) + 3] = chars[3]
                state.index += 2
            }
            // Only the first length chars become the name, so any further decoded chars are
            // dropped.
            output[0] = String(result, 0, length)
        }

        /**
         * Builds a string of 31 - start bytes: the first byte is key + 65, and each next byte is
         * the previous one minus data[offset] plus 2. Because offset is incremented before each
         * read, reading starts at 35 - length. For example, fieldKey 26 gives a five-byte name
         * that reads four data entries.
         */
        private fun decryptString(start: Byte, length: Byte, key: Byte): String {
            var value = key + 65
            var offset = 34 - length
            val data = ENCODED_BYTES
            val size = 31 - start
            val result = ByteArray(size)
            var index = -1
            val end = size - 1
            if (data == null) {
                index = -1
                value = value + -end + 2
            }
            while (true) {
                offset++
                index++
                result[index] = value.toByte()
                if (index == end) {
                    // ISO-8859-1 maps each byte to one char, so every byte value decodes without
                    // loss.
                    return String(result, Charsets.ISO_8859_1)
                }
                // The arithmetic runs on Int and only toByte keeps the low 8 bits, so value may
                // leave byte range between steps without harm.
                value = value + -data[offset] + 2
            }
        }
    }
}
