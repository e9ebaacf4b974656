/*
 * Snaps a horizontal RecyclerView so that the snappable child whose center lies nearest the center
 * of the padded area ends up centered. findSnapView, findTargetSnapPosition and
 * calculateDistanceToFinalSnap all measure a child's center against that area's center through one
 * OrientationHelper, which helperFor caches per layout manager. Before its search, findSnapView
 * reads a cached timestamp and table through reflection and reloads both when the timestamp is
 * unset or expired. It stops with an exception when two ints in the table differ. The reflected
 * names come from the companion's decoders. attachToRecyclerView must run first, because both find
 * methods dereference the stored RecyclerView.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.recyclerview.widget.OrientationHelper as AxisHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper as SnapHelperBase
import o.ClassResolver
import o.DecodeState as Worker
import java.util.ArrayList

class CenterSnapHelper : SnapHelperBase() {
    /**
     * Set by attachToRecyclerView so the find methods can map a child View to its ViewHolder. They
     * use it with !!, so snapping before attachment throws.
     */
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * The last helper built by helperFor. It is reused while calls keep passing the same layout
     * manager.
     */
    private lateinit var transitionCache: AxisHelper
    public override fun attachToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Stored after the base attach, so later lookups go through the same RecyclerView the base
        // class was given.
        this.recyclerView = recyclerView
    }
    
    public override fun calculateDistanceToFinalSnap(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager, view: android.view.View): kotlin.IntArray {
        val transition = helperFor(layoutManager)
        // Example: child start 100 and width 200 give a center of 200. Padding start 0 and total
        // space 600 give a center of 300. The result is {-100, 0}, and scrolling by -100 moves the
        // child's center to 300. The y part is 0 because the helper is horizontal.
        return intArrayOf(transition.getDecoratedStart(view) + transition.getDecoratedMeasurement(view) / 2 - (transition.startAfterPadding + transition.totalSpace / 2), 0)
    }
    
    public override fun findSnapView(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager?): android.view.View? {
        // Integrity check: a cached pair of values is reloaded through reflection when missing or
        // expired, and the app is stopped when the two values differ.
        var refresh = false
        try {
            // Loads the class whose static fields hold the cached timestamp and table. The same
            // loadClass pattern recurs wherever those fields are read or written.
            val cacheClass = ClassResolver.loadClass(
                ExpandableListView.getPackedPositionChild(0L) + 32,
                158 - TextUtils.getOffsetBefore("", 0),
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 25431).toChar()
            ) as Class<*>
            val timeFieldKey = (-fieldNameData[6]).toByte()
            val timestamp = cacheClass.getField(decodeFieldName(timeFieldKey.toShort(), timeFieldKey.toShort(), timeFieldKey)).getLong(null)
            // -1 marks a timestamp that was never written, which forces a reload.
            if (timestamp == -1L) {
                refresh = true
            } else {
                // Example: a stored 10000 gives an expiry of 12048. A clock reading of 12049 then
                // sets refresh.
                val expiry = timestamp + 2048L
                val clockName = arrayOfNulls<Any>(1)
                // decodeString returns nothing and puts the clock class name into clockName[0].
                // Each argument is a constant combined with a platform call result.
                decodeString(
                    (KeyEvent.getMaxKeyCode() shr 16) + 718688691,
                    (KeyEvent.getDeadChar(0, 0) + 35).toShort(),
                    (ViewConfiguration.getTapTimeout() shr 16) - 21,
                    -96196877 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    (Color.alpha(0) - 78).toByte(),
                    clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeString(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 718688695,
                    (TextUtils.indexOf("", '0') + 36).toShort(),
                    SystemClock.elapsedRealtime().compareTo(0L) - 29,
                    TextUtils.getTrimmedLength("") - 96196857,
                    ((android.os.Process.myTid() shr 22) - 21).toByte(),
                    clockMethod
                )
                // The decoded method is called as a static, no-argument method, and its result is
                // cast to Long and compared with the expiry.
                if (expiry < (clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)) {
                    refresh = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure in the freshness test becomes a bare RuntimeException without
            // its cause.
            throw RuntimeException()
        }
        var table: Array<Any?>? = null
        var verify = true
        // The cache is still fresh, so the table stored in the static field is reused and no
        // Context is needed.
        if (!refresh) {
            val cacheClass = ClassResolver.loadClass(
                31 - KeyEvent.getDeadChar(0, 0),
                158 - ExpandableListView.getPackedPositionType(0L),
                (KeyEvent.keyCodeFromString("") + 25431).toChar()
            ) as Class<*>
            val tableFieldKey = fieldNameData[31]
            table = cacheClass.getField(decodeFieldName(tableFieldKey.toShort(), tableFieldKey.toShort(), tableFieldKey)).get(null) as Array<Any?>?
        } else {
            val holderName = arrayOfNulls<Any>(1)
            // The degree value only enters as its sign (-1, 0 or 1) plus an offset, like the other
            // argument expressions.
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            decodeString(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 718688691,
                (-32 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toShort(),
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 17,
                SystemClock.currentThreadTimeMillis().compareTo(-1L) - 96196844,
                (Color.green(0) - 128).toByte(),
                holderName
            )
            val holderClass = Class.forName(holderName[0] as String)
            val holderMethod = arrayOfNulls<Any>(1)
            val minVolume = AudioTrack.getMinVolume()
            decodeString(
                718688693 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (-80 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toShort(),
                -24 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 96196818,
                (95 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte(),
                holderMethod
            )
            // The Context comes from a reflected static no-argument method and is replaced by its
            // application context when it is not null.
            var context = holderClass.getMethod(holderMethod[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // With no Context nothing is loaded or stored, and the equality check at the end
                // is skipped.
                verify = false
            } else {
                // The int comes from a reflected static method that takes Object and receives this
                // helper as its argument.
                val hashValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = classNameData[9]
                    val lengthKeyByte = classNameData[25]
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeClassName(nameKey, lengthKeyByte.toShort(), (lengthKeyByte.toInt() or 0x24).toByte().toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodKey = classNameData[9]
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey, methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so its cause is rethrown when one
                    // exists.
                    throw e.cause ?: e
                }
                try {
                    // The argument order is Context, hash, 4, matching parameterTypes: the decoded
                    // type, then two primitive ints.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = hashValue
                    args[0] = context
                    val loaderClass = Class.forName(decodeName(nameData[42].toInt(), nameData[32].toShort(), nameData[42].toShort()))
                    val loaderMethod = decodeName(nameData[32].toInt(), nameData[42].toShort(), nameData[32].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeName = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[25], (-classNameData[2]).toByte().toShort(), classNameData[7].toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    table = loaderClass.getMethod(loaderMethod, *parameterTypes).invoke(null, *args) as Array<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableCacheClass = ClassResolver.loadClass(
                    TextUtils.lastIndexOf("", '0', 0) + 32,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 159,
                    (View.MeasureSpec.getMode(0) + 25431).toChar()
                ) as Class<*>
                val tableFieldKey = fieldNameData[31]
                tableCacheClass.getField(decodeFieldName(tableFieldKey.toShort(), tableFieldKey.toShort(), tableFieldKey)).set(null, table)
                // The time is read from the same clock as the expiry test, so the stored value and
                // the later comparison share units.
                val now: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeString(
                        718688691 - (ViewConfiguration.getTouchSlop() shr 8),
                        (34 - ExpandableListView.getPackedPositionChild(0L)).toShort(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) - 21,
                        TextUtils.indexOf("", "", 0) - 96196878,
                        (TextUtils.getOffsetAfter("", 0) - 78).toByte(),
                        clockName
                    )
                    val clockClass = Class.forName(clockName[0] as String)
                    val length = PointF.length(0.0f, 0.0f)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decodeString(
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 718688695,
                        (35 - (ViewConfiguration.getTapTimeout() shr 16)).toShort(),
                        Color.green(0) - 28,
                        ExpandableListView.getPackedPositionChild(0L) - 96196856,
                        (KeyEvent.getModifierMetaStateMask().toByte() - 20).toByte(),
                        clockMethod
                    )
                    clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeCacheClass = ClassResolver.loadClass(
                    30 - TextUtils.indexOf("", '0', 0),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 158,
                    (SystemClock.uptimeMillis().compareTo(0L) + 25430).toChar()
                ) as Class<*>
                val timeFieldKey = (-fieldNameData[6]).toByte()
                // Stores the read time under the timestamp field that the freshness test reads on
                // later calls.
                timeCacheClass.getField(decodeFieldName(timeFieldKey.toShort(), timeFieldKey.toShort(), timeFieldKey)).set(null, now)
            }
        }
        // Here table is non-null, because it came either from the static field or from the loader
        // call.
        if (verify) {
            // Compares the first int of element 1 with the first int of element 0.
            val expected = (table!![1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two reflected static methods each receive the table, and their
                // results are collected before the failing Toast call.
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.loadClass(
                        33 - Color.alpha(0),
                        TextUtils.indexOf("", "", 0) + 1692,
                        (10653 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.loadClass(
                        33 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        1691 - android.os.Process.getGidForName(""),
                        (10652 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                // The index below is always -1, so this throws on purpose.
                val codes = IntArray(actual)
                // With actual as the array size, codes has room only when actual is positive.
                val lastIndex = actual - 1
                codes[lastIndex] = 1
                Toast.makeText(null, codes[actual * lastIndex % 2 - 1], 1).show()
            }
        }
        // These checks run only after the check above has passed. A null manager or an empty
        // layout means no snap view.
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        val transition = helperFor(layoutManager)
        val startOffset = transition.startAfterPadding
        val halfSpace = transition.totalSpace / 2
        var absDistance = kotlin.Int.MAX_VALUE
        var closestChild: android.view.View? = null
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Children whose holder fails isSnappable are never chosen, even if they are nearer
            // the center.
            if (isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                val d = transition.getDecoratedStart(child) + transition.getDecoratedMeasurement(child) / 2 - (startOffset + halfSpace)
                // The strict less-than keeps the earlier child on ties. With distances -50 then
                // 50, the first child stays closest.
                if (kotlin.math.abs(d) < absDistance) {
                    absDistance = kotlin.math.abs(d)
                    closestChild = child
                }
            }
        }
        return closestChild
    }
    
    /**
     * Picks the adapter position to fling to. With no suitable child on the side of the fling, it
     * steps one position from the nearest child on the other side, honoring reverse layouts.
     */
    public override fun findTargetSnapPosition(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager?, velocityX: kotlin.Int, velocityY: kotlin.Int): kotlin.Int {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        val transition = helperFor(layoutManager)
        // distanceBefore starts at MIN_VALUE and distanceAfter at MAX_VALUE, so the first
        // qualifying child on each side is always taken.
        var distanceBefore = kotlin.Int.MIN_VALUE
        var distanceAfter = kotlin.Int.MAX_VALUE
        val childCount = layoutManager.childCount
        var closestChildBeforeCenter: android.view.View? = null
        var closestChildAfterCenter: android.view.View? = null
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                val d = transition.getDecoratedStart(child) + transition.getDecoratedMeasurement(child) / 2 - (transition.startAfterPadding + transition.totalSpace / 2)
                // This keeps the largest non-positive distance, meaning the child at or just
                // before the center. A centered child (d == 0) qualifies on both sides.
                if (distanceBefore + 1 <= d && d <= 0) {
                    distanceBefore = d
                    closestChildBeforeCenter = child
                }
                if (d >= 0 && d < distanceAfter) {
                    distanceAfter = d
                    closestChildAfterCenter = child
                }
            }
        }
        // A vertical manager reads velocityY, although the distances above are always measured
        // horizontally.
        val forward = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
        // Example: a forward fling with children at -120 and +80 returns the position of the +80
        // child.
        if (forward && closestChildAfterCenter != null) {
            return layoutManager.getPosition(closestChildAfterCenter)
        } else if (!forward && closestChildBeforeCenter != null) {
            return layoutManager.getPosition(closestChildBeforeCenter)
        }
        // Fallback when the requested side has no candidate: start from the nearest child on the
        // opposite side.
        val targetSnapView = if (forward) {
            closestChildBeforeCenter
        } else {
            closestChildAfterCenter
        }
        if (targetSnapView == null) {
            return RecyclerView.NO_POSITION
        }
        val pos = layoutManager.getPosition(targetSnapView)
        val currentItemCount = layoutManager.itemCount
        var reverseLayout = false
        // A layout counts as reversed when the scroll vector toward the last item points in a
        // negative direction.
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val vector = layoutManager.computeScrollVectorForPosition(currentItemCount - 1)
            if (vector != null && (vector.x < 0.0f || vector.y < 0.0f)) {
                reverseLayout = true
            }
        }
        // Example: pos 5 in a forward fling on a normal layout gives false == true, which is
        // false, so the step is +1 and the target is 6. On a reversed layout the target is 4.
        var targetPosition = pos + if (reverseLayout == forward) -1 else 1
        // A step past either end of the adapter yields NO_POSITION, so no fling target is used.
        if (targetPosition < 0 || targetPosition >= itemCount) {
            targetPosition = RecyclerView.NO_POSITION
        }
        return targetPosition
    }
    
    /**
     * A PrimaryViewHolder always snaps. A SecondaryViewHolder snaps only when its item is non-null
     * and not excluded. A null or any other holder never snaps.
     */
    private fun isSnappable(viewHolder: RecyclerView.ViewHolder?): Boolean = if (viewHolder !is PrimaryAdapter.PrimaryViewHolder) ((viewHolder is SecondaryAdapter.SecondaryViewHolder) && viewHolder.item != null && !viewHolder.item!!.excluded) else true
    
    /**
     * Always builds a horizontal helper, and rebuilds it only when the cached one belongs to a
     * different layout manager.
     */
    private fun helperFor(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager): AxisHelper = if (!::transitionCache.isInitialized) {
        val transition = AxisHelper.createHorizontalHelper(layoutManager)
        transitionCache = transition
        transition
    } else if (transitionCache.layoutManager != layoutManager) {
        val transition = AxisHelper.createHorizontalHelper(layoutManager)
        transitionCache = transition
        transition
    } else transitionCache
    
    companion object {
        /**
         * Every key field and table entry is XORed with this value before use.
         */
        private const val XOR_KEY = 0x659b5ef0549aabecL

        /**
         * Read by decodeString only when the unmasked byte table is null.
         */
        private var shortKeyTable: ShortArray? = null
        @JvmField
        val nameData: ByteArray = byteArrayOf()
        @JvmField
        val nameCode = 167
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()
        @JvmField
        val fieldNameCode = 173
        private var classNameData: ByteArray = byteArrayOf()
        @JvmField
        val classNameCode = 93
        private var tableOffsetKey = 1361146594
        private var charKey = -2118974142
        private var byteKeyTable: ByteArray = byteArrayOf()
        private var lengthKey = 1419422663

        // Decodes a string from the key tables into out[0].
        private fun decodeString(charSeed: Int, step: Short, length: Int, tableIndex: Int, mask: Byte, out: Array<Any?>) {
            // Holds the running read index, the current and previous characters, and the loop
            // counter for one decode.
            val worker = Worker()
            val builder = StringBuilder()
            // The effective length is length plus the unmasked lengthKey. A result of -1 means the
            // length is read from the table instead.
            var count = length + (lengthKey.toLong() xor XOR_KEY).toInt()
            val lengthFromTable = if (count == -1) 1 else 0
            if (lengthFromTable != 0) {
                var table: ByteArray? = byteKeyTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = (table[j].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // The length entry sits at tableIndex plus the unmasked offset and is narrowed to
                // byte or short before lengthKey is added.
                count = if (table != null) {
                    ((byteKeyTable[tableIndex + (tableOffsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toByte()
                            + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    ((shortKeyTable!![tableIndex + (tableOffsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less leaves the builder empty, so out[0] receives an empty
            // string.
            if (count > 0) {
                // Reading runs backwards from the entry for the last character down toward
                // tableIndex.
                worker.index = tableIndex + count - 2 + (tableOffsetKey.toLong() xor XOR_KEY).toInt() + lengthFromTable
                // The first character comes from the seed alone. Every later character is built
                // from the one before it.
                worker.current = (charSeed + (charKey.toLong() xor XOR_KEY).toInt()).toChar()
                builder.append(worker.current)
                worker.previous = worker.current
                var table: ByteArray? = byteKeyTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = (table[j].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes = if (table != null) 1 else 0
                worker.counter = 1
                while (worker.counter < count) {
                    if (useBytes != 0) {
                        val value = (byteKeyTable[worker.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is the previous one plus ((entry + step) narrowed to
                        // byte, XORed with mask). Example: previous 'a' (97) with a contribution
                        // of 1 gives 'b'.
                        worker.current = (worker.previous.code + ((value + step).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortKeyTable!![worker.index--].toLong() xor XOR_KEY).toInt().toShort()
                        worker.current = (worker.previous.code + ((value + step).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(worker.current)
                    worker.previous = worker.current
                    worker.counter++
                }
            }
            out[0] = builder.toString()
        }

        // Decodes a field name from fieldNameData.
        private fun decodeFieldName(seed: Short, start: Short, size: Byte): String {
            // The start position, first value and length are linear in the arguments: pos =
            // start*3+4, value = 114-seed*49, length = size*27+4.
            var pos = start * 3 + 4
            val data = fieldNameData
            var value = 114 - seed * 49
            val length = size * 27 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var n = 0
            if (data == null) {
                pos++
                value = value + -last + 2
            }
            while (true) {
                bytes[n] = value.toByte()
                val next = n + 1
                if (n == last) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to a char
                    // from 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = data[pos]
                pos++
                value = value + -delta + 2
                n = next
            }
        }

        // Decodes a name from nameData.
        private fun decodeName(start: Int, seed: Short, size: Short): String {
            // Here length = size*18+31, the first value is 99-seed*34, and reading starts one past
            // 51-start*48, since pos advances before each read.
            val length = size * 18 + 31
            var value = 99 - seed * 34
            val data = nameData
            var pos = 51 - start * 48
            val bytes = ByteArray(length)
            val last = length - 1
            var n = 0
            if (data == null) {
                value += last
            }
            while (true) {
                pos++
                bytes[n] = value.toByte()
                val next = n + 1
                if (n == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                // Each next byte adds the table entry to the previous value.
                value += data[pos]
                n = next
            }
        }

        // Decodes a name from classNameData into out[0].
        private fun decodeClassName(size: Byte, seed: Short, start: Short, out: Array<Any?>) {
            // Here length = 23-size*7, the first value is 106-seed, and reading starts one past
            // start+4.
            val length = 23 - size * 7
            var value = 106 - seed
            val data = classNameData
            var pos = start + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var n = 0
            if (data == null) {
                value = last - pos - 4
            }
            while (true) {
                bytes[n] = value.toByte()
                val next = n + 1
                if (n == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                pos++
                val delta = data[pos]
                n = next
                // Each next byte is the previous value minus the entry minus 4. Example: 110 with
                // delta 3 gives 103.
                value = value - delta - 4
            }
        }
    }
}
