/*
 * Runs an HTTP request through the owner's API service, but only after a reflective integrity
 * gate. invoke first asks readCachedArray for a state array held in static fields of reflectively
 * resolved classes. If that array is missing or stale, initCachedArray builds it from an
 * application Context and stores both the array and the current clock value. When the array's two
 * counters differ, two reflective handlers receive the array and execution then ends in an
 * exception, so fetchResult is not reached. Class, field and method names come from the
 * companion's decoding helpers rather than from literals.
 */
package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that requests [url] with [params] through the owner's API service.
 * An integrity check runs before the request.
 */
class `MiscUtilsKt$8`(
  private val owner: MiscUtilsKt,
  private val url: String,
  private val params: Map<String, Any?>
) {

  /**
   * Returns the stored array, or null when the stored timestamp is -1 or too old. Both reads are
   * static (getField(...).get(null)). Their decoded field names use the same arguments as the two
   * writes in initCachedArray, so both methods address the same pair of field names.
   */
  private fun readCachedArray(): Array<Any?>? {
    try {
      val holder = classFor(
        30 - TextUtils.lastIndexOf("", '0'),
        158 - Color.red(0),
        ((ViewConfiguration.getScrollBarSize() shr 8) + 25431).toChar()
      )
      val cachedTime = holder.getField(
        decodeFieldName(
          fieldNameData[31],
          fieldNameData[6].toInt(),
          fieldNameData[6]
        )
      ).getLong(null)
      if (cachedTime == -1L) return null
      val clockOut = arrayOfNulls<Any?>(1)
      decodeChars((ViewConfiguration.getEdgeSlop() shr 16) + 1, charArrayOf(), clockOut)
      val clock = Class.forName(clockOut[0] as String)
      val nowNameOut = arrayOfNulls<Any?>(1)
      decodeChars(SystemClock.uptimeMillis().sign, charArrayOf(), nowNameOut)
      // Staleness example: a timestamp of 1000 against a clock reading of 3012 gives 1000 + 2011 =
      // 3011 < 3012, so the array counts as stale and null is returned.
      if (cachedTime + 2011L < (clock.getDeclaredMethod(nowNameOut[0] as String).invoke(null) as Long)) {
        return null
      }
    } catch (e: Exception) {
      // Any failure while reading the timestamp or clock surfaces as a RuntimeException with no
      // cause or message. The array read below lies outside this try.
      throw RuntimeException()
    }
    val minVolume = AudioTrack.getMinVolume()
    val targetType = classFor(
      31 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
      (ViewConfiguration.getJumpTapTimeout() shr 16) + 158,
      (View.resolveSize(0, 0) + 25431).toChar()
    )
    return targetType.getField(
      decodeFieldName(
        fieldNameData[6],
        fieldNameData[31].toInt(),
        fieldNameData[31]
      )
    ).get(null) as Array<Any?>
  }

  /**
   * Returns null only when no Context can be obtained, and in that case invoke runs the request
   * without the gate. The steps run in a fixed order: a size from a static method given this
   * object, then an array from a static method given (Context, size, 4), then the array stored,
   * then the clock value stored as its timestamp.
   */
  private fun initCachedArray(): Array<Any?>? {
    val ctxClassOut = arrayOfNulls<Any?>(1)
    decodeChars(-TextUtils.lastIndexOf("", '0', 0), charArrayOf(), ctxClassOut)
    val ctxCls = Class.forName(ctxClassOut[0] as String)
    val ctxNameOut = arrayOfNulls<Any?>(1)
    decodeChars(ExpandableListView.getPackedPositionGroup(0L) + 1, charArrayOf(), ctxNameOut)
    // The static no-arg method may yield null. Its application context is used when one is
    // available.
    var ctx = ctxCls.getMethod(ctxNameOut[0] as String).invoke(null) as Context?
    if (ctx != null) {
      ctx = ctx.applicationContext
    }
    if (ctx == null) {
      return null
    }
    val size = try {
      val argHolder = arrayOf<Any?>(this)
      val classOut = arrayOfNulls<Any?>(1)
      decodeBytes(
        reflectionNameData[25],
        (reflectionNameData[25].toInt() or 0x25).toByte().toInt(),
        reflectionNameData[25].toInt(),
        classOut
      )
      val cls = Class.forName(classOut[0] as String)
      val nameOut = arrayOfNulls<Any?>(1)
      decodeBytes(
        reflectionNameData[25],
        reflectionNameData[35].toInt(),
        reflectionNameData[7].toInt(),
        nameOut
      )
      val method = cls.getMethod(nameOut[0] as String, Any::class.java)
      method.invoke(null, *argHolder) as Int
    } catch (t: Throwable) {
      // Method.invoke wraps errors in InvocationTargetException, and fail rethrows the original
      // exception.
      fail(t)
    }
    val array: Array<Any?>? = try {
      val sizeArgs = arrayOfNulls<Any?>(3)
      sizeArgs[2] = 4
      sizeArgs[1] = size
      sizeArgs[0] = ctx
      val cls = Class.forName(
        decodeName(
          classNameData[9].toShort(),
          classNameData[32],
          classNameData[32]
        )
      )
      val methodName = decodeName(
        classNameData[32].toShort(),
        classNameData[9],
        classNameData[9]
      )
      val paramTypes = arrayOfNulls<Class<*>>(3)
      val typeOut = arrayOfNulls<Any?>(1)
      decodeBytes(
        reflectionNameData[7],
        reflectionNameData[25].toInt(),
        reflectionNameData[32].toInt(),
        typeOut
      )
      paramTypes[0] = Class.forName(typeOut[0] as String)
      // getMethod needs exact parameter types: the decoded class first, then two primitive ints,
      // matching the sizeArgs order (ctx, size, 4).
      paramTypes[1] = Integer.TYPE
      paramTypes[2] = Integer.TYPE
      cls.getMethod(methodName, *paramTypes).invoke(null, *sizeArgs) as Array<Any?>?
    } catch (t: Throwable) {
      fail(t)
    }
    val targetType = classFor(
      31 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
      (ViewConfiguration.getKeyRepeatDelay() shr 16) + 158,
      (25431 - View.MeasureSpec.getMode(0)).toChar()
    )
    targetType.getField(
      decodeFieldName(
        fieldNameData[6],
        fieldNameData[31].toInt(),
        fieldNameData[31]
      )
    ).set(null, array)
    val now = try {
      val clockOut = arrayOfNulls<Any?>(1)
      decodeChars(1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), charArrayOf(), clockOut)
      val cls = Class.forName(clockOut[0] as String)
      val nowNameOut = arrayOfNulls<Any?>(1)
      decodeChars(SystemClock.elapsedRealtimeNanos().sign, charArrayOf(), nowNameOut)
      cls.getDeclaredMethod(nowNameOut[0] as String).invoke(null) as Long
    } catch (e: Exception) {
      throw RuntimeException()
    }
    val minVolume = AudioTrack.getMinVolume()
    val timeType = classFor(
      31 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
      ExpandableListView.getPackedPositionChild(0L) + 159,
      (25432 - ViewConfiguration.getGlobalActionKeyTimeout().sign).toChar()
    )
    timeType.getField(
      decodeFieldName(
        fieldNameData[31],
        fieldNameData[6].toInt(),
        fieldNameData[6]
      )
    ).set(null, now)
    // A null result from the reflective call is still stored above, and then this throws
    // NullPointerException.
    return array!!
  }

  /**
   * Maps every outcome to a NetworkResult. A successful response becomes Success with its body. A
   * failing one becomes Error, carrying the error body text in an IOException plus the HTTP status
   * code. Any exception from the call or from reading the response becomes Error with that
   * exception, including the NullPointerException from a successful response with a null body.
   */
  private suspend fun fetchResult(): NetworkResult<Map<String, Any>> =
    try {
      val response = owner.apiService.fetch(url, params)
      try {
        if (response.isSuccessful) {
          NetworkResult.Success(response.body()!!)
        } else {
          NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
      } catch (io: Exception) {
        NetworkResult.Error(io)
      }
    } catch (io: Exception) {
      NetworkResult.Error(io)
    }

  suspend operator fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
    // Integrity state is read from its holder, or rebuilt when missing or stale
    val cached = readCachedArray() ?: initCachedArray() ?: return fetchResult()
    // The first elements of slots 1 and 0 are compared. When they are equal, the request runs
    // directly.
    val gate = (cached[1] as IntArray)[0]
    val count = (cached[0] as IntArray)[0]
    if (count != gate) {
      val outcomes = ArrayList<Any?>()
      outcomes.add(
        try {
          val args = arrayOf<Any?>(cached)
          val packed = ExpandableListView.getPackedPositionForChild(0, 0)
          val cls = classFor(
            32 - packed.sign,
            1692 - View.resolveSize(0, 0),
            (KeyEvent.getModifierMetaStateMask().toByte() + 10653).toChar()
          )
          // Both handlers are static methods taking Object[], and each receives the cached array
          // as its single argument. Their return values are only collected into outcomes.
          val method = cls.getMethod("write", Array<Any>::class.java)
          method.invoke(null, *args)
        } catch (t: Throwable) {
          fail(t)
        }
      )
      outcomes.add(
        try {
          val args = arrayOf<Any?>(cached)
          val cls = classFor(
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 33,
            TextUtils.getCapsMode("", 0, 0) + 1692,
            (-16766564 - Color.rgb(0, 0, 0)).toChar()
          )
          val method = cls.getMethod("IconCompatParcelizer", Array<Any>::class.java)
          method.invoke(null, *args)
        } catch (t: Throwable) {
          fail(t)
        }
      )
      // For any non-negative count, count * (count - 1) is even, so the index below is -1. For
      // example, count 3 gives 3 * 2 % 2 - 1 = -1. A count of 0 fails one line earlier at
      // values[-1], and a negative count fails here at IntArray.
      val values = IntArray(count)
      val last = count - 1
      values[last] = 1
      // A failed check ends in an invalid index or resource lookup
      Toast.makeText(null, values[count * last % 2 - 1], 1).show()
    }
    return fetchResult()
  }

  companion object {
    // encoded name tables
    @JvmField
    val classNameData = byteArrayOf()
    const val classNameDataKey = 89
    @JvmField
    val fieldNameData = byteArrayOf()
    const val fieldNameDataKey = 132
    private val reflectionNameData = byteArrayOf()
    const val reflectionNameDataKey = 2
    /**
     * XORed with a fixed constant to form the key used both by CharArrayDecoder.decode and by the
     * per-char mask in decodeChars.
     */
    private val stringSeed = 6788454608663174189L

    /**
     * Resolves a Class through ClassResolver from two ints and a char key. The cast throws
     * ClassCastException if anything else comes back.
     */
    private fun classFor(first: Int, second: Int, key: Char): Class<*> =
      ClassResolver.resolve(first, second, key) as Class<*>

    /**
     * Unwraps one level of cause and rethrows it; a throwable without a cause is rethrown as is.
     */
    private fun fail(failure: Throwable): Nothing = throw (failure.cause ?: failure)

    /**
     * After CharArrayDecoder.decode, each char from position 4 onward is XORed with the char at
     * index % 4 and with (index - 4) times the key, then truncated to a char. The first four chars
     * only act as this repeating mask and are left out of the result.
     */
    private fun decodeChars(offset: Int, encoded: CharArray, out: Array<Any?>) {
      val state = CharArrayDecoder()
      val decoded = CharArrayDecoder.decode(stringSeed xor 0xF62AABF5B2BD89E4uL.toLong(), encoded, offset)
      state.index = 4
      while (state.index < decoded.size) {
        state.offset = state.index - 4
        decoded[state.index] = (decoded[state.index].code.toLong() xor decoded[state.index % 4].code.toLong() xor
          state.offset * (stringSeed xor 0xF62AABF5B2BD89E4uL.toLong())).toInt().toChar()
        state.index++
      }
      out[0] = String(decoded, 4, decoded.size - 4)
    }

    /**
     * Builds a string of sizeKey * 7 + 16 bytes as a running sum. The first byte is 106 -
     * valueKey, and each later byte adds the next table byte minus 4, reading from start + 4. For
     * example, sizeKey 1 yields 23 bytes drawn from 22 table entries.
     */
    private fun decodeBytes(sizeKey: Byte, start: Int, valueKey: Int, out: Array<Any?>) {
      var idx = start + 4
      val size = sizeKey * 7 + 16
      val data = reflectionNameData
      var buildVal = 106 - valueKey
      val buffer = ByteArray(size)
      var bufferIdx = 0
      if (data == null) {
        idx++
        buildVal = buildVal + size - 4
      }
      while (true) {
        val next = bufferIdx + 1
        buffer[bufferIdx] = buildVal.toByte()
        if (next == size) {
          out[0] = String(buffer, Charsets.ISO_8859_1)
          return
        }
        val delta = data[idx]
        idx++
        bufferIdx = next
        buildVal = buildVal + delta - 4
      }
    }

    /**
     * Uses the same running-sum scheme with size 31 - sizeKey * 27 and first byte 114 - valueKey *
     * 49. Each step adds a table byte plus 2, reading from start * 3 + 4, so sizeKey 1 gives a
     * 4-byte name.
     */
    private fun decodeFieldName(sizeKey: Byte, start: Int, valueKey: Byte): String {
      var idx = start * 3 + 4
      var buildVal = 114 - valueKey * 49
      val data = fieldNameData
      val size = 31 - sizeKey * 27
      val buffer = ByteArray(size)
      var bufferIdx = -1
      val end = size - 1
      if (data == null) {
        buildVal = idx + buildVal + 2
        idx++
      }
      while (true) {
        bufferIdx++
        buffer[bufferIdx] = buildVal.toByte()
        if (bufferIdx == end) return String(buffer, Charsets.ISO_8859_1)
        buildVal = buildVal + data[idx] + 2
        idx++
      }
    }

    /**
     * Builds the name as a running difference: size 49 - sizeKey * 18, first byte 99 - valueKey *
     * 34, and each next byte subtracts a table byte. Because idx advances before each read,
     * reading starts at 52 - start * 48. For example, sizeKey 2 gives 13 bytes.
     */
    private fun decodeName(start: Short, valueKey: Byte, sizeKey: Byte): String {
      val size = 49 - sizeKey * 18
      var idx = 51 - start * 48
      val data = classNameData
      var buildVal = 99 - valueKey * 34
      val buffer = ByteArray(size)
      val end = size - 1
      var bufferIdx = 0
      if (data == null) {
        buildVal = -buildVal + end
      }
      while (true) {
        idx++
        buffer[bufferIdx] = buildVal.toByte()
        val next = bufferIdx + 1
        if (bufferIdx == end) return String(buffer, Charsets.ISO_8859_1)
        buildVal = -data[idx] + buildVal
        bufferIdx = next
      }
    }
  }
}
