/*
 * Returns the peer certificate chain of a TLS handshake after it has been cleaned, but only once a
 * cached consistency check has passed. invoke first decides whether a stored stamp is stale by
 * comparing it with a value returned by a method looked up by name. If the stamp is fresh, the
 * check table is read from a static field. Otherwise the table is rebuilt through two reflective
 * calls, stored in that field, and a new stamp is written. The table's first two int arrays must
 * agree, or the call fails. The companion's decoders build the class, method and field names that
 * these lookups use from static byte and char tables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okhttp3.internal.connection

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.security.cert.Certificate
import kotlin.jvm.internal.Lambda
import o.ClassResolver
import o.DecodeState
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Holds the pinner, the handshake that has not yet been verified and the address, so the chain is
 * cleaned only when the closure is invoked with no arguments.
 */
internal class RealConnectionConnectTlsClosure(
  private val certificatePinner: CertificatePinner,
  private val unverifiedHandshake: Handshake,
  private val address: Address,
) : Lambda<List<Certificate>>(0), Function0<List<Certificate>> {
  override fun invoke(): List<Certificate> {
    // The integrity values are cached on a resolved class and recomputed when missing or too old
    val isStale: Boolean = try {
      val stampHolder = ClassResolver.resolveClass(
        28 - Process.getGidForName(""),
        TextUtils.indexOf("", "") + 129,
        (3276 - Color.alpha(0)).toChar(),
      ) as Class<*>
      val stampKey: Byte = encryptedBytes[19]
      val stamp: Long = stampHolder.getField(
        decryptString(
          70.toShort(),
          stampKey.toInt(),
          (stampKey.toInt() or 0x19).toByte().toShort(),
        )
      ).getLong(null)
      // A stamp of -1 means no value has been stored yet, so the table is always rebuilt.
      if (stamp == -1L) {
        true
      } else {
        val clockClass = Class.forName(
          run {
            val bytes = ByteArray(0)
            val strArr: Array<Any?> = arrayOfNulls<Any>(1)
            decodeChars(null, 127 - View.combineMeasuredStates(0, 0), bytes, null, strArr)
            strArr[0] as String
          }
        )
        val now = clockClass.getDeclaredMethod(
          run {
            val bytes = ByteArray(0)
            val strArr: Array<Any?> = arrayOfNulls<Any>(1)
            decodeChars(null, (ViewConfiguration.getKeyRepeatDelay() shr 16) + 127, bytes, null, strArr)
            strArr[0] as String
          }
        ).invoke(null) as Long
        // The stamp is stale when stamp plus 1931 is below now. For example, a stamp of 10000 is
        // stale when now is 11932 but not when now is 11931.
        stamp + 1931L < now
      }
    } catch (e: Exception) {
      // Any failure while reading the stamp is thrown as a bare RuntimeException with no message
      // or cause, so the original error is lost.
      throw RuntimeException()
    }

    val table: Array<Any?>
    if (!isStale) {
      val length = PointF.length(0.0f, 0.0f)
      // The sign of the length maps to -1, 0 or 1, which makes holderIndex 30, 29 or 28. A zero
      // length, as for (0, 0), gives 29.
      val holderIndex = 29 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
      val holderKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 129
      val maxVolume = AudioTrack.getMaxVolume()
      val tableHolder = ClassResolver.resolveClass(
        holderIndex,
        holderKey,
        (3277 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
      ) as Class<*>
      // The rebuilt table is stored with the same decryptString arguments, so both branches share
      // one static field.
      table = tableHolder.getField(
        decryptString(
          encryptedBytes[13].toShort(),
          (-encryptedBytes[31]).toByte().toInt(),
          encryptedBytes[19].toShort(),
        )
      ).get(null) as Array<Any?>
    } else {
      val checkValue: Int = try {
        // The closure itself is passed to the checker method, and that method's Int result is the
        // argument for the table builder below.
        val args: Array<Any?> = arrayOf<Any?>(this)
        val classKey = (keyBytes!![5] + 1).toByte()
        val classStep = classKey
        val classOut: Array<Any?> = arrayOfNulls<Any>(1)
        decodeBytes(classKey, classStep, classStep.toInt(), classOut)
        val checker = Class.forName(classOut[0] as String)
        val methodKey = (keyBytes!![5] + 1).toByte()
        val methodStep = (-keyBytes!![5]).toByte()
        val methodOut: Array<Any?> = arrayOfNulls<Any>(1)
        decodeBytes(methodKey, methodStep, methodStep.toInt(), methodOut)
        checker.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
      } catch (t: Throwable) {
        // Reflective invocation wraps failures, so the cause is rethrown in place of the wrapper
        // when there is one.
        throw (t.cause ?: t)
      }
      table = try {
        val args: Array<Any?> = arrayOf<Any?>(checkValue)
        val builder = ClassResolver.resolveClass(
          TextUtils.indexOf("", '0') + 30,
          ExpandableListView.getPackedPositionChild(0L) + 130,
          (3276 - View.MeasureSpec.getMode(0)).toChar(),
        ) as Class<*>
        val nameKey: Byte = 43
        builder.getMethod(
          decryptString(
            nameKey.toShort(),
            (nameKey.toInt() and 0x1d).toByte().toInt(),
            (-encryptedBytes[37]).toByte().toShort(),
          ),
          Int::class.javaPrimitiveType,
        ).invoke(null, *args) as Array<Any?>
      } catch (t: Throwable) {
        throw (t.cause ?: t)
      }
      val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
      val holderIndex = 30 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
      val holderKey = KeyEvent.getDeadChar(0, 0) + 129
      val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
      val tableHolder = ClassResolver.resolveClass(
        holderIndex,
        holderKey,
        (3275 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
      ) as Class<*>
      // Once the rebuilt table is stored, later calls take the cached branch until the stamp goes
      // stale again.
      tableHolder.getField(
        decryptString(
          encryptedBytes[13].toShort(),
          (-encryptedBytes[31]).toByte().toInt(),
          encryptedBytes[19].toShort(),
        )
      ).set(null, table)
      // The new stamp is written only after the table has been stored. If anything fails in
      // between, the old stale stamp stays and the next call rebuilds again.
      val now: Long = try {
        Class.forName(
          run {
            val bytes = ByteArray(0)
            val strArr: Array<Any?> = arrayOfNulls<Any>(1)
            decodeChars(null, 127 - View.combineMeasuredStates(0, 0), bytes, null, strArr)
            strArr[0] as String
          },
        ).getDeclaredMethod(
          run {
            val bytes = ByteArray(0)
            val strArr: Array<Any?> = arrayOfNulls<Any>(1)
            decodeChars(null, Color.alpha(0) + 127, bytes, null, strArr)
            strArr[0] as String
          },
        ).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val stampHolder = ClassResolver.resolveClass(
        TextUtils.getOffsetBefore("", 0) + 29,
        ExpandableListView.getPackedPositionType(0L) + 129,
        (-16773940 - Color.rgb(0, 0, 0)).toChar(),
      ) as Class<*>
      val stampKey: Byte = encryptedBytes[19]
      stampHolder.getField(
        decryptString(
          70.toShort(),
          stampKey.toInt(),
          (stampKey.toInt() or 0x19).toByte().toShort(),
        )
      ).set(null, now)
    }

    // Index 1 holds the expected value and index 0 the actual one, each as the first element of an
    // IntArray.
    val expected: Int = (table[1] as IntArray)[0]
    val actual: Int = (table[0] as IntArray)[0]
    if (actual != expected) {
      ArrayList<String>().add(table[2] as String)
      // The divisor is always zero, so a mismatch ends in an ArithmeticException
      Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
    }
    // The !! throws a NullPointerException when the pinner has no chain cleaner.
    val cleaner: CertificateChainCleaner = certificatePinner.certificateChainCleaner!!
    // The unverified handshake's peer certificates are cleaned for the address host, and the
    // cleaner's list is returned as is.
    return cleaner.clean(
      chain = unverifiedHandshake.peerCertificates,
      hostname = address.url.host,
    )
  }

  companion object {
    @JvmField
    val encryptedBytes: ByteArray = byteArrayOf()

    const val BYTE_RANGE: Int = 128

    /**
     * Source bytes for decodeBytes, read from index 19 - step * 15 onward.
     */
    private var keyBytes: ByteArray? = byteArrayOf()

    const val writeSeed: Int = 59

    private var flagA: Boolean = true

    /**
     * Masked lookup table for decodeChars. Each call unmasks a new copy and leaves this array as
     * stored.
     */
    private var charTable: CharArray? = charArrayOf()

    private var flagB: Boolean = true

    /**
     * XORed with the fixed mask in decodeChars to give the amount subtracted from each char looked
     * up.
     */
    private var readKey: Int = -2145708423

    /**
     * Builds one string and puts it in outputs[0]. flagA selects bytesA as input, otherwise flagB
     * selects chars, otherwise ints is used. Every path reads its input from last to first, adds
     * or subtracts offset to get an index into the unmasked table, and subtracts targetKey. For a
     * bytesA of size 2, resultChars[0] comes from table[bytesA[1] + offset].
     */
    private fun decodeChars(
      chars: CharArray?,
      offset: Int,
      bytesA: ByteArray?,
      ints: IntArray?,
      outputs: Array<Any?>,
    ) {
      val state = DecodeState()
      var table: CharArray? = charTable
      if (table != null) {
        val length = table.size
        val transformedChars = CharArray(length)
        for (charIndex in 0 until length) {
          // Unmask each table entry with the fixed key
          transformedChars[charIndex] = (table[charIndex].code.toLong() xor 0x19DD7742801B1687L).toInt().toChar()
        }
        table = transformedChars
      }
      val targetKey = (0x19DD7742801B1687L xor readKey.toLong()).toInt()
      if (flagA) {
        state.size = bytesA!!.size
        val resultChars = CharArray(state.size)
        state.index = 0
        while (state.index < state.size) {
          // Read the input backwards and shift the looked-up table entry by the key
          resultChars[state.index] =
            (table!![bytesA[state.size - 1 - state.index] + offset].code - targetKey).toChar()
          state.index++
        }
        outputs[0] = String(resultChars)
        return
      }
      if (flagB) {
        state.size = chars!!.size
        val resultChars = CharArray(state.size)
        state.index = 0
        while (state.index < state.size) {
          resultChars[state.index] =
            (table!![chars[state.size - 1 - state.index].code - offset].code - targetKey).toChar()
          state.index++
        }
        outputs[0] = String(resultChars)
        return
      }
      state.size = ints!!.size
      val resultChars = CharArray(state.size)
      state.index = 0
      while (state.index < state.size) {
        resultChars[state.index] =
          (table!![ints[state.size - 1 - state.index] - offset].code - targetKey).toChar()
        state.index++
      }
      outputs[0] = String(resultChars)
    }

    /**
     * Decodes outputSize = 45 - lengthBase bytes as ISO-8859-1, so lengthBase must leave
     * outputSize at least 1. The first byte is seed + 73. Each next byte subtracts encryptedBytes
     * at start + 5, then start + 6 and so on, plus 15. For lengthBase 43 the two chars are seed +
     * 73 and seed + 58 - encryptedBytes[start + 5].
     */
    private fun decryptString(
      start: Short,
      seed: Int,
      lengthBase: Short,
    ): String {
      val outputSize: Int = 45 - lengthBase
      val byteArray: ByteArray? = encryptedBytes
      var currentByte: Int = seed + 73
      var keyPosition: Int = start + 4
      val resultChars = ByteArray(outputSize)
      var keyIndex = 0
      if (byteArray == null) {
        currentByte = outputSize + -keyPosition - 15
      }
      while (true) {
        // Only the low eight bits of currentByte are kept, so the running value can go past the
        // byte range.
        resultChars[keyIndex] = currentByte.toByte()
        if (++keyIndex == outputSize) {
          return String(resultChars, Charsets.ISO_8859_1)
        }
        keyPosition++
        // Each following byte subtracts the next table value and a fixed step
        currentByte = currentByte + -byteArray!![keyPosition] - 15
      }
    }

    /**
     * Writes 16 - init * 2 bytes, decoded as ISO-8859-1, into outputs[0], so init must be at most
     * 7. The first byte is 106 - offset. Each next byte adds keyBytes at 19 - step * 15, then the
     * following positions, plus 2. For init 7 the two chars are 106 - offset and 108 - offset +
     * keyBytes[19 - step * 15].
     */
    private fun decodeBytes(
      init: Byte,
      step: Byte,
      offset: Int,
      outputs: Array<Any?>,
    ) {
      val byteArray: ByteArray? = keyBytes
      var currentByte: Int = 106 - offset
      var inputPosition: Int = 19 - step * 15
      val outputSize = 16 - init * 2
      val resultChars = ByteArray(outputSize)
      val lastIndex = outputSize - 1
      var i = 0
      if (byteArray == null) {
        val previousPosition = inputPosition
        inputPosition++
        currentByte = lastIndex + previousPosition + 2
      }
      while (true) {
        resultChars[i] = currentByte.toByte()
        if (i == lastIndex) {
          outputs[0] = String(resultChars, Charsets.ISO_8859_1)
          return
        }
        val key = byteArray!![inputPosition]
        i++
        inputPosition++
        // Each following byte adds the next table value and a fixed step
        currentByte = currentByte + key + 2
      }
    }
  }
}
