/*
 * Serves String models to Glide as OkHttp-fetched input streams and holds static permission
 * helpers. Factory builds a loader per call, and every loader shares one OkHttpClient. The
 * companion exposes fixed permission arrays, checks grants against the application context and
 * opens the app's settings page. resolvePermissions reads, or rebuilds and stores, a table held on
 * a reflectively looked-up class along with a stamp field, and returns its list only when two int
 * entries of that table agree. Three private routines build the reflection names from the
 * companion's byte and short arrays.
 */
package o

import java.io.InputStream
import okhttp3.OkHttpClient
import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.model.ModelLoader as StreamLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import com.bumptech.glide.signature.ObjectKey as StringKey
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import app.MainApplication
import androidx.core.content.ContextCompat as SelfPermissionChecker
import support.DecodeCursor

class GesturesTracker(private val client: OkHttpClient) : StreamLoader<String, InputStream> {
    /**
     * Returns true for every string, so Glide offers this loader any String model, including empty
     * or non-URL ones.
     */
    override fun handles(model: String): Boolean = true

    /**
     * The cache key depends only on the string: width, height and options are neither part of it
     * nor passed to the fetcher.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: LoadOptions): StreamLoader.LoadData<InputStream> {
        return StreamLoader.LoadData(StringKey(model), OkHttpStreamFetcher(client, model))
    }

    /**
     * Creates loaders that share the given client.
     */
    class Factory(private val client: OkHttpClient) : LoaderFactory<String, InputStream> {
        /**
         * Returns a new loader on each call, all sharing the client given to the factory; the
         * registry argument is not consulted.
         */
        override fun build(multiFactory: LoaderRegistry): StreamLoader<String, InputStream> {
            return GesturesTracker(client)
        }

        /**
         * Nothing to release here; the client is not closed by the factory.
         */
        override fun teardown() = Unit
    }

    /** The permission lists and their check (the camera screens' helpers), static on GesturesTracker. */
    companion object {
        @JvmStatic
        fun getCameraMediaPermissions(): Array<String> {
            return cameraMediaPermissions
        }

        @JvmStatic
        fun getCameraStoragePermissions(): Array<String> {
            return cameraStoragePermissions
        }

        @JvmStatic
        fun getMediaPermissions(): Array<String> {
            return mediaPermissions
        }

        @JvmStatic
        fun getStoragePermissions(): Array<String> {
            return storagePermissions
        }

        @JvmStatic
        fun getImagesPermission(): String {
            return imagesPermission
        }

        @JvmStatic
        fun getInternetCameraAudioPermissions(): Array<String> {
            return internetCameraAudioPermissions
        }

        @JvmStatic
        fun hasPermission(permission: String): Boolean {
            // Same check as hasPermissions, for one permission.
            return hasPermissions(permission)
        }

        /**
         * Returns true when every permission is granted for MainApplication's instance. Below API
         * 23 it returns true without checking, since permissions are granted at install time
         * there, and an empty list also yields true. The loop stops at the first result that is
         * not PERMISSION_GRANTED (0).
         */
        @JvmStatic
        fun hasPermissions(vararg permissions: String): Boolean {
            var allGranted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    val permissionResult = SelfPermissionChecker.checkSelfPermission(
                        MainApplication.getInstance() as Context,
                        permission
                    )
                    if (permissionResult != 0) {
                        allGranted = false
                        break
                    }
                }
            }

            return allGranted
        }

        /**
         * Returns the internet and audio permissions. Before that, a table is read through reflection,
         * or rebuilt and stored back when its stamp is unset or outdated.
         */
        fun resolvePermissions(): Array<String> {
            // Assigned in exactly one branch below: read from the holder's field when the stamp is
            // current, otherwise rebuilt through two reflective calls.
            val table: Array<Any?>
            // Declared outside the try so that the rebuild branch's final stamp write-back reuses
            // the 71 and 25 set inside it; if the try throws, the method exits before that
            // write-back.
            var stampIndexOffset: Byte = 0
            var stampLengthDelta: Byte = 0
            // upToDate is false when the stamp field holds -1. Otherwise it is true only while the
            // stamp plus 1868 is at least the long returned by the reflected no-argument static
            // method.
            val upToDate = try {
                // Every ClassRegistry.lookup call in this method works out to the arguments 29,
                // 129 and the char with code 3276. Here TextUtils.getTrimmedLength("") is 0, while
                // TextUtils.indexOf on an empty string and getPackedPositionChild(0L) are both -1.
                // The other calls use compareTo results and ViewConfiguration values shifted
                // right, which add 0 while those values stay below 256 or 65536.
                val holderClass = ClassRegistry.lookup(
                    TextUtils.getTrimmedLength("") + 29,
                    TextUtils.indexOf("", '0', 0, 0) + 130,
                    (3275 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>
                // The stamp field's name comes from decryptString seeded with dataBytes entry 26
                // minus one; the same expression names the field written at the end of the rebuild
                // branch.
                val stampValueBase = (dataBytes[26] - 1).toByte()
                stampIndexOffset = 71
                stampLengthDelta = 25
                val stamp = holderClass.getField(
                    decryptString(stampValueBase.toShort(), stampIndexOffset.toShort(), stampLengthDelta.toInt())
                ).getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val expiry = stamp + 1868L
                    val className = arrayOfNulls<Any>(1)
                    decodeIntoPlain(
                        -1725658949 - View.MeasureSpec.getSize(0),
                        (View.MeasureSpec.makeMeasureSpec(0, 0) - 46).toShort(),
                        View.getDefaultSize(0, 0) - 71,
                        -1562459187 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) - 11).toByte(),
                        className
                    )
                    val clockClass = Class.forName(className[0] as String)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIntoPlain(
                        Gravity.getAbsoluteGravity(0, 0) - 1725658945,
                        ((if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) + 62).toShort(),
                        -71 - TextUtils.getOffsetBefore("", 0),
                        TextUtils.getTrimmedLength("") - 1562459165,
                        (-61 - TextUtils.lastIndexOf("", '0')).toByte(),
                        methodName
                    )
                    // A stored stamp stays accepted until the reflected long exceeds the stamp
                    // plus 1868.
                    expiry >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any Exception from the lookup, the field read or the reflective calls becomes a
                // new RuntimeException with no cause or message.
                throw RuntimeException()
            }

            // Fast path: the table comes from a static field on the holder, named by decryptString
            // with entry 38 minus one as the value base and entry 19 as both the index offset and
            // the size adjustment.
            if (upToDate) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holderClass = ClassRegistry.lookup(
                    currentThreadTimeMillis.compareTo(-1L) + 28,
                    129 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 3276).toChar()
                ) as Class<*>
                val bytes = dataBytes
                val valueBase = (bytes[38] - 1).toByte()
                val indexOffset = bytes[19]
                table = holderClass.getField(
                    decryptString(valueBase.toShort(), indexOffset.toShort(), indexOffset.toInt())
                ).get(null) as Array<Any?>
            } else {
                // Rebuild path, in order: obtain an int key, fetch the table for that key, store
                // the table in the field the fast path reads, then store a fresh stamp so later
                // calls take the fast path.
                val tableKey: Int = try {
                    // The companion object itself is the only argument of the reflected static
                    // method, whose result must be an Int.
                    val selfArgs = arrayOf<Any?>(this)
                    // byteKeyB entry 5 supplies both the value base and the length for the class
                    // name; that entry minus one does the same for the method name.
                    val classValue = byteKeyB!![5]
                    val classLength = classValue
                    val className = arrayOfNulls<Any>(1)
                    decodeIntoOs(classValue.toInt(), classLength, (classLength - 1).toByte().toInt(), className)
                    val keyClass = Class.forName(className[0] as String)
                    val methodValue = (byteKeyB!![5] - 1).toByte()
                    val methodLength = methodValue
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIntoOs(methodValue.toInt(), methodLength, methodLength.toInt(), methodName)
                    keyClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *selfArgs) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps errors thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the target's own
                    // exception. Anything without a cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                table = try {
                    val keyArgs = arrayOf<Any?>(tableKey)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val holderClass = ClassRegistry.lookup(
                        elapsedRealtimeNanos.compareTo(0L) + 28,
                        zoomControlsTimeout.compareTo(0L) + 128,
                        (TextUtils.indexOf("", '0', 0) + 3277).toChar()
                    ) as Class<*>
                    val valueBase = dataBytes[19]
                    // The method name uses entry 19 as the value base, that entry OR 0x2c as the
                    // index offset and entry 37 for the size. The method takes a primitive int and
                    // must return an Array.
                    holderClass.getMethod(
                        decryptString(
                            valueBase.toShort(),
                            (valueBase.toInt() or 0x2c).toByte().toShort(),
                            dataBytes[37].toInt()
                        ),
                        Int::class.javaPrimitiveType
                    ).invoke(null, *keyArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holderClass = ClassRegistry.lookup(
                    30 - currentThreadTimeMillis.compareTo(-1L),
                    128 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (3276 - TextUtils.getTrimmedLength("")).toChar()
                ) as Class<*>
                val bytes = dataBytes
                val valueBase = (bytes[38] - 1).toByte()
                val indexOffset = bytes[19]
                // The table is stored before the stamp, so if reading the new stamp value below
                // throws, the stamp keeps its old value and the next call rebuilds again.
                holderClass.getField(
                    decryptString(valueBase.toShort(), indexOffset.toShort(), indexOffset.toInt())
                ).set(null, table)

                // Reads a long through another reflected no-argument static method and writes it
                // as the new stamp, via the field name built from stampIndexOffset and
                // stampLengthDelta.
                val clockValue: Long = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val className = arrayOfNulls<Any>(1)
                    decodeIntoPlain(
                        View.MeasureSpec.getMode(0) - 1725658949,
                        (-16777262 - Color.rgb(0, 0, 0)).toShort(),
                        TextUtils.indexOf("", "", 0) - 71,
                        packedPositionForGroup.compareTo(0L) - 1562459187,
                        ((if (convertQuartSecToDecDegrees > 0.0) 1
                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) - 11).toByte(),
                        className
                    )
                    val clockClass = Class.forName(className[0] as String)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIntoPlain(
                        -1725658944 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1),
                        (63 - TextUtils.indexOf("", "", 0, 0)).toShort(),
                        -23 - AndroidCharacter.getMirror('0').code,
                        -1562459165 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (Color.red(0) - 60).toByte(),
                        methodName
                    )
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    // As in the stamp check, any Exception becomes a RuntimeException without a
                    // cause; the table has already been stored at this point.
                    throw RuntimeException()
                }
                (ClassRegistry.lookup(
                    29 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 130,
                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3276).toChar()
                ) as Class<*>)
                    .getField(
                        decryptString(
                            (dataBytes[26] - 1).toByte().toShort(),
                            stampIndexOffset.toShort(),
                            stampLengthDelta.toInt()
                        )
                    ).set(null, clockValue)
            }

            // The table must hold int arrays with at least one element at indices 0 and 1, or
            // these reads throw a ClassCastException or an index error. Entry 2 must be a String
            // or null.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch the argument expression throws ArithmeticException before makeText
            // runs, so the list is returned only when both first entries are equal.
            if (actual != expected) {
                ArrayList<Any?>().add(table[2] as String?)
                // (actual - 1) * actual is always even, so this divides by zero
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
            return internetAudioPermissions
        }

        @JvmStatic
        fun openAppSettings(context: Activity) {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            // Opens the system details page for this app's package through a package URI. The
            // result comes back to the activity's onActivityResult with REQUEST_CODE.
            context.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * These arrays are returned without copying, so a caller that writes into one changes what
         * every later caller receives.
         */
        private val cameraMediaPermissions = arrayOf(
            "android.permission.CAMERA",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
        )

        private val cameraStoragePermissions = arrayOf(
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"
        )

        private val mediaPermissions = arrayOf(
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
        )

        private val storagePermissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE"
        )

        private val imagesPermission = "android.permission.READ_MEDIA_IMAGES"

        private val internetCameraAudioPermissions: Array<String> = arrayOf(
            "android.permission.INTERNET",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        )
        private val internetAudioPermissions: Array<String> = arrayOf(
            "android.permission.INTERNET",
            "android.permission.RECORD_AUDIO"
        )

        /**
         * Builds a string from [dataBytes], starting at the given index and value base.
         */
        private fun decryptString(offset: Short, length: Short, overflowFlag: Int): String {
            // Worked trace: offset 0, length 0 and overflowFlag 43 give size 2, a first byte of 82
            // and a second byte of 82 + dataBytes[4] - 15. Each further byte adds the next entry
            // minus 15 to the running value.
            var index = length + 4
            // overflowFlag must stay below 45: at 45 the buffer is empty and the first write
            // fails, and above 45 the size is negative.
            val size = 45 - overflowFlag
            var value = 82 - offset
            val data = dataBytes
            val buffer = ByteArray(size)
            var position: Int
            if (data == null) {
                index++
                value = size + value - 15
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // Only the low 8 bits are kept, and ISO-8859-1 turns each byte into the character
                // with the same unsigned code.
                buffer[position] = value.toByte()
                if (next == size) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // size - 1 entries are read, starting at length + 4, so dataBytes needs more than
                // length + size + 2 entries.
                val step = data[index]
                index++
                value = value + step - 15
                position = next
            }
        }

        /**
         * Builds a string from [byteKeyB] and stores it in the first slot of [os].
         */
        private fun decodeIntoOs(offset: Int, length: Byte, overflowFlag: Int, os: Array<Any?>) {
            // Each unit of length moves the starting index by 15 entries. The output has 16 - 4 *
            // overflowFlag bytes, so only values 0 to 3 give a non-empty result (16, 12, 8 or 4
            // bytes).
            val offsetIndex = length * 15 + 4
            val len = 16 - overflowFlag * 4
            // The first byte is offset + 105; each later byte is the previous value minus the next
            // entry plus 2, cut to 8 bits.
            var value = offset + 105
            val data: ByteArray? = byteKeyB
            val buffer = ByteArray(len)
            val end = len - 1
            var idx: Int
            var i: Int
            if (data == null) {
                i = offsetIndex + 1
                value = offsetIndex - value + 2
                idx = 0
            } else {
                idx = 0
                i = offsetIndex
            }
            while (true) {
                buffer[idx] = value.toByte()
                val nextIdx = idx + 1
                // Stops after writing index end, so len - 1 entries of byteKeyB are read, starting
                // at offsetIndex.
                if (idx == end) {
                    os[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                val step = data!![i]
                i++
                value = value - step + 2
                idx = nextIdx
            }
        }

        /**
         * Builds a string from the masked [byteKey] table, or [shortKey] when that is missing,
         * and stores it in the first slot of [os].
         */
        private fun decodeIntoPlain(
            charBase: Int,
            shift: Short,
            lengthOffset: Int,
            tableOffset: Int,
            mask: Byte,
            os: Array<Any?>
        ) {
            val worker = DecodeCursor()
            val builder = StringBuilder()
            // Each key and table entry is XORed with TABLE_MASK and cut to 32 bits before use. A
            // length of exactly -1 after adding lengthOffset means the real length is read from
            // the table instead.
            var length = lengthOffset + (keyC.toLong() xor TABLE_MASK).toInt()
            // When set, lengthFromTable also moves the walk's start index up by one.
            val lengthFromTable = if (length == -1) 1 else 0
            if (lengthFromTable != 0) {
                // The unmasked copy only decides which table exists; later reads index byteKey or
                // shortKey directly and unmask each entry on their own.
                var data = byteKey
                if (data != null) {
                    val size = data.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = (data[index].toLong() xor TABLE_MASK).toInt().toByte()
                    }
                    data = unmasked
                }
                length = if (data != null) {
                    ((byteKey!![tableOffset + (keyA.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toByte() + (keyC.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    ((shortKey!![tableOffset + (keyA.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toShort() + (keyC.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length leaves the builder empty, so an empty string ends up in
            // os[0].
            if (length > 0) {
                // The walk reads from this index backward, one entry per remaining character, down
                // to tableOffset plus the unmasked keyA plus lengthFromTable.
                worker.index = tableOffset + length - 2 + (keyA.toLong() xor TABLE_MASK).toInt() + lengthFromTable
                // The first character comes from charBase and keyB alone. Each later one is the
                // previous code plus ((entry + shift) cut to byte or short) XOR mask. Example:
                // previous 'A' (65), entry 3, shift 0 and mask 0 give 'D' (68).
                worker.current = (charBase + (keyB.toLong() xor TABLE_MASK).toInt()).toChar()
                builder.append(worker.current)
                worker.previous = worker.current
                var data = byteKey
                if (data != null) {
                    val size = data.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = (data[index].toLong() xor TABLE_MASK).toInt().toByte()
                    }
                    data = unmasked
                }
                // A non-null byteKey selects the byte table; shortKey is read only when byteKey is
                // null.
                val useBytes = if (data != null) 1 else 0
                worker.count = 1
                while (worker.count < length) {
                    if (useBytes != 0) {
                        val value = (byteKey!![worker.index--].toLong() xor TABLE_MASK).toInt().toByte()
                        worker.current =
                            (worker.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortKey!![worker.index--].toLong() xor TABLE_MASK).toInt().toShort()
                        worker.current =
                            (worker.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(worker.current)
                    worker.previous = worker.current
                    worker.count++
                }
            }
            // os works as an out-parameter: only slot 0 is written, replacing what it held.
            os[0] = builder.toString()
        }

        /**
         * Sets the three keys and gives byteKey a non-null array, so decodeIntoPlain takes the
         * byte-table path.
         */
        private fun initKeys() {
            keyA = 163289055
            keyB = 843177034
            byteKey = byteArrayOf()
            keyC = 1419422634
        }

        /**
         * Applied by XOR to every key and table entry in decodeIntoPlain; toInt on the result
         * keeps its low 32 bits.
         */
        private const val TABLE_MASK = 0x659b5ef0549aabecL

        /**
         * Request code that openAppSettings passes to startActivityForResult, used to match the
         * returned result.
         */
        private const val REQUEST_CODE = 27083

        @JvmField
        val dataBytes: ByteArray = byteArrayOf()

        @JvmField
        val SEED_B: Int = 120

        private var byteKeyB: ByteArray? = byteArrayOf()

        @JvmField
        val SEED_A: Int = 119

        private var byteKey: ByteArray? = null

        private var shortKey: ShortArray? = null

        private var keyA: Int = 0

        private var keyB: Int = 0

        private var keyC: Int = 0

        /**
         * Companion initialisers and init blocks run in source order. This block follows the
         * declarations of keyA, keyB, keyC and byteKey, so initKeys overrides their initial 0 and
         * null. If it were placed above them, those initialisers would reset the keys afterwards.
         */
        init {
            initKeys()
        }
    }
}
