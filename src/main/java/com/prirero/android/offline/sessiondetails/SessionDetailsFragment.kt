/*
 * Shows the details of one agenda session as a Compose screen hosted in a fragment, and turns
 * agenda row data into the SessionDetails record that the screen's state is built from. Before it
 * builds the view, onCreateView runs a reflective check. A stored Long, set against a freshly read
 * value, decides whether the array kept in a static field is reused or rebuilt and stored again,
 * and two int entries of that array are then compared. The companion's decode helpers turn offsets
 * and keys into class, method and field names for those reflective calls. The Compose part reads
 * colours through contrastColor and content through SessionDetailsViewModel's state, and it adds
 * each section only when its data is present.
 */
package com.prirero.android.offline.sessiondetails

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.AnalyticsTracker
import o.ClassResolver
import o.IndexHolder
import o.Localizer
import o.OfflineBanner
import o.ServiceLocator
import o.SessionDetailsViewModel

/**
 * The fragment owns no session data itself: content comes from the view model, and theme and
 * contrast colours are read from shared singletons each time the content composes.
 */
class SessionDetailsFragment : CoreFragment() {

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * Source chars for decodeCharString, set by initCharStringTable from the companion's init
         * block. They are stored masked, and each decode call unmasks a fresh copy, so the stored
         * array is never changed.
         */
        private var charStringTable: CharArray? = null

        @JvmField
        val reflectionNameTable = byteArrayOf()

        @JvmField
        val reflectionNameSeed = 82

        @JvmField
        val fieldNameTable = byteArrayOf()

        @JvmField
        val fieldNameSeed = 214

        /**
         * Read by decodeByteString and indexed directly in onCreateView to get the seed, offset
         * and length keys passed to it.
         */
        private var byteStringTable = byteArrayOf()

        @JvmField
        val byteStringSeed = 150

        init {
            initCharStringTable()
        }

        /**
         * Copies the row's fields into a SessionDetails and adds the given date. Only
         * RegularAgendaRowInfo carries inline images and tags, so any other row type gets empty
         * lists for both.
         */
        internal fun read(info: BaseAgendaRowInfo, date: String): SessionDetails {
            val id = info.id
            val title = info.title
            // The start is shown alone when there is no end; with start "a" and end "b" the time
            // reads "a - b".
            val time = buildString {
                append(info.start)
                if (info.end != null) {
                    append(" - ${info.end}")
                }
            }
            val subtitle = info.subtitle
            val isRegistered = info.isRegistered
            val description = info.description
            // Images whose getTitle returns null are dropped, so the list can be shorter than
            // inlineImages.
            val imageTitles = (info as? RegularAgendaRowInfo)?.inlineImages?.mapNotNull { it.getTitle() } ?: emptyList()
            val tags = (info as? RegularAgendaRowInfo)?.tags ?: emptyList()
            return SessionDetails(id, title, date, time, subtitle, isRegistered, description, imageTitles, tags)
        }

        // Decodes an entry of the char table: xor unmask, optional bit unpacking, rotation, reversal and shift.
        private fun decodeCharString(reverse: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
            val holder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // The xor is done in Long and cut back with toInt().toChar(), so only the low 16 bits
            // of each masked char take part in the result.
            var chars: CharArray? = charStringTable
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    unmasked[i] = (chars[i].code.toLong() xor 0x11db751d3551b753L).toInt().toChar()
                }
                chars = unmasked
            }
            // The slice [offset, offset + length) of the unmasked chars is the working string.
            // Each later step changes it in this fixed order: unpack, rotate, reverse, shift.
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            if (bits != null) {
                val unpacked = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    if (bits[holder.index] == 1.toByte()) {
                        // Unpacking doubles each char code, adds its bit and subtracts the
                        // previous output char. For codes 3 and 5 with bits 1 and 0 this gives 6 +
                        // 1 - 0 = 7, then 10 - 7 = 3.
                        unpacked[holder.index] = ((result[holder.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unpacked[holder.index] = ((result[holder.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unpacked[holder.index]
                    holder.index++
                }
                result = unpacked
            }
            // Rotation moves the first rotation chars to the end. With length 5 and rotation 2,
            // "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, result, tail, rotation)
                System.arraycopy(copy, rotation, result, 0, tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = result[length - holder.index - 1]
                    holder.index++
                }
                result = reversed
            }
            // The shift is applied last, after reversal. It reads params[2] again, which is the
            // same value as shift, and lowers every char code by it.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    result[holder.index] = (result[holder.index].code - params[2]).toChar()
                    holder.index++
                }
            }
            // The result goes back through the one-slot array rather than a return value, so
            // callers read out[0] and cast it to String.
            out[0] = String(result)
        }

        /**
         * Builds length * 27 + 4 bytes. For example, length 0 gives 4 bytes. The first byte is 114
         * - seed * 49, and each later byte is the previous value plus the next fieldNameTable byte
         * plus 2. The table is read from start * 3 + 4 onward.
         */
        private fun decodeFieldName(length: Int, start: Byte, seed: Short): String {
            var value = 114 - seed * 49
            val table: ByteArray? = fieldNameTable
            val size = length * 27 + 4
            var position = start * 3 + 4
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                var next = position
                next++
                value = position + value + 2
                position = next
            }
            // Values are cut to a byte when stored, and the bytes are read as ISO-8859-1, so each
            // byte maps to exactly one char of the name.
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value = value + delta + 2
            }
        }

        /**
         * Builds length * 41 + 28 bytes. It starts from seed * 25 + 82, and each later byte is the
         * previous value minus the next reflectionNameTable byte minus 5.
         */
        private fun decodeReflectionName(offset: Int, length: Byte, seed: Short): String {
            val size = length * 41 + 28
            var position = 71 - offset * 68
            val table: ByteArray? = reflectionNameTable
            var value = seed * 25 + 82
            val bytes = ByteArray(size)
            var index: Int
            if (table == null) {
                index = 0
                value = value + -position - 5
            } else {
                index = 0
            }
            // The position is raised before any table read, so the first byte consumed is at 72 -
            // offset * 68, one past the computed start.
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -table!![position] - 5
            }
        }

        /**
         * Builds 23 - lengthKey * 7 bytes, so lengthKey 0 gives 23 bytes and 3 gives 2. It starts
         * from seed + 97, and each later byte adds the next byteStringTable byte minus 4. As with
         * decodeCharString, the text is returned through out[0].
         */
        private fun decodeByteString(seed: Byte, offset: Int, lengthKey: Int, out: Array<Any?>) {
            val size = 23 - lengthKey * 7
            var position = offset + 4
            val table: ByteArray? = byteStringTable
            var value = seed + 97
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = value + position - 4
                index = 0
            } else {
                index = 0
            }
            // With a size of 1, last is 0 and the loop returns after writing only the seed byte,
            // without touching the table.
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                index++
                value = value + table!![position] - 4
            }
        }

        /**
         * Runs once, from the companion's init block, before any decodeCharString call can read
         * the table.
         */
        private fun initCharStringTable() {
            charStringTable = charArrayOf()
        }
    }

    /**
     * Created lazily on first access through the factory, which receives this fragment and its
     * arguments bundle. It must not be touched before the fragment is attached.
     */
    internal val viewModel: SessionDetailsViewModel by viewModels {
        SessionDetailsViewModel.Factory(this, arguments)
    }

    override fun onResume() {
        super.onResume()
        // A view event is logged on every resume, so returning to the fragment logs again. Nothing
        // is sent while the state has no id, or when shouldTrack rejects the event.
        val id = viewModel.sessionState.value.id
        if (id != null) {
            val analytics = AnalyticsTracker.getInstance()
            val event: Event = PrireRoAnalyticsEvent("view", id, "session")
            if (AnalyticsTracker.shouldTrack(event)) {
                analytics.track(event)
            }
        }
    }

    /**
     * The labelled run lets return@check leave only the check. The ComposeView below is built and
     * returned whatever the check does, unless one of its steps throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Consistency check over values resolved through reflection; a mismatch ends in a failing Toast.
        run check@{
            val tables: Array<Any?>
            // The stored Long is read from a static field on the class that ClassResolver returns,
            // and the field's name comes from decodeFieldName. A stored -1 means the array has to
            // be rebuilt.
            val cacheValid = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holderClass = ClassResolver.resolve(
                    elapsedRealtimeNanos.compareTo(0L) + 30,
                    ExpandableListView.getPackedPositionGroup(0L) + 158,
                    (TextUtils.indexOf("", '0', 0, 0) + 25432).toChar()
                ) as Class<*>
                val timestampKey = fieldNameTable[6]
                val timestamp = holderClass.getField(decodeFieldName(timestampKey.toInt(), timestampKey, timestampKey.toShort()))
                    .getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    val decodedClassName = arrayOfNulls<Any>(1)
                    decodeCharString(false, intArrayOf(), byteArrayOf(), decodedClassName)
                    val decodedClass = Class.forName(decodedClassName[0] as String)
                    val decodedMethodName = arrayOfNulls<Any>(1)
                    decodeCharString(false, intArrayOf(), byteArrayOf(), decodedMethodName)
                    // The stored array is reused only while the stored value plus 1951 is at least
                    // the value that the decoded static method returns now.
                    timestamp + 1951L >= decodedClass.getDeclaredMethod(decodedMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any failure while reading is replaced by a bare RuntimeException, so the
                // original message and cause are lost.
                throw RuntimeException()
            }
            // On reuse, the array is read from a second static field on a class resolved with the
            // same kind of arguments as the timestamp holder.
            if (cacheValid) {
                val holderClass = ClassResolver.resolve(
                    31 - (ViewConfiguration.getTapTimeout() shr 16),
                    158 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (android.graphics.Color.red(0) + 25431).toChar()
                ) as Class<*>
                val tablesKey = fieldNameTable[31]
                tables = holderClass.getField(decodeFieldName(tablesKey.toInt(), tablesKey, tablesKey.toShort()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeCharString(true, intArrayOf(), byteArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeCharString(false, intArrayOf(), byteArrayOf(), contextMethodName)
                // The context comes from a static method invoked through reflection. The
                // application context is preferred over the returned one. If no context is
                // available, the whole check is skipped.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // The seed comes from a one-argument static method that is given this fragment and
                // must return an Int.
                val seed: Int = try {
                    val classKeyA = byteStringTable[32]
                    val classKeyB = byteStringTable[7]
                    val className = arrayOfNulls<Any>(1)
                    decodeByteString(classKeyA, (classKeyA.toInt() shl 2).toByte().toInt(), classKeyB.toInt(), className)
                    val targetClass = Class.forName(className[0] as String)
                    val methodKeyA = (byteStringTable[32] - 1).toByte()
                    val methodKeyB = (byteStringTable[35] - 1).toByte()
                    val methodKeyC = byteStringTable[7]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeByteString(methodKeyA, methodKeyB.toInt(), methodKeyC.toInt(), methodName)
                    targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps anything thrown by the invoked method in
                    // InvocationTargetException. Rethrowing its cause surfaces the original
                    // exception, and failures with no cause are rethrown unchanged.
                    throw e.cause ?: e
                }
                tables = try {
                    val typeKey = reflectionNameTable[27]
                    val targetClass = Class.forName(decodeReflectionName(typeKey.toInt(), typeKey, typeKey.toShort()))
                    val methodKey = (reflectionNameTable[27] - 1).toByte()
                    val methodName = decodeReflectionName(methodKey.toInt(), methodKey, methodKey.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterKeyA = byteStringTable[25]
                    val parameterKeyB = byteStringTable[9]
                    val parameterKeyC = byteStringTable[25]
                    val parameterClassName = arrayOfNulls<Any>(1)
                    decodeByteString(parameterKeyA, parameterKeyB.toInt(), parameterKeyC.toInt(), parameterClassName)
                    parameterTypes[0] = Class.forName(parameterClassName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The rebuild method takes a class named by decodeByteString, then two ints.
                    // The context fills the first slot, followed by the seed and the constant 4.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, seed, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val tablesClassKey = 30 - packedPositionForChild.compareTo(0L)
                val tablesClassOffset = Drawable.resolveOpacity(0, 0) + 158
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val tablesClass = ClassResolver.resolve(
                    tablesClassKey,
                    tablesClassOffset,
                    (25432 - elapsedCpuTime.compareTo(0L)).toChar()
                ) as Class<*>
                val tablesKey = fieldNameTable[31]
                // The new array is stored before the timestamp. The reuse branch checks only the
                // timestamp, so it always finds an array that was written before it.
                tablesClass.getField(decodeFieldName(tablesKey.toInt(), tablesKey, tablesKey.toShort())).set(null, tables)
                // Read with the same decoded class and method as the reuse test, so the next call
                // compares against a value from the same source.
                val currentValue: Long = try {
                    val decodedClassName = arrayOfNulls<Any>(1)
                    decodeCharString(false, intArrayOf(), byteArrayOf(), decodedClassName)
                    val decodedClass = Class.forName(decodedClassName[0] as String)
                    val decodedMethodName = arrayOfNulls<Any>(1)
                    decodeCharString(false, intArrayOf(), byteArrayOf(), decodedMethodName)
                    decodedClass.getDeclaredMethod(decodedMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClassKey = Drawable.resolveOpacity(0, 0) + 31
                val timestampClassOffset = 158 - KeyEvent.keyCodeFromString("")
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val timestampClass = ClassResolver.resolve(
                    timestampClassKey,
                    timestampClassOffset,
                    (scrollFriction.compareTo(0.0f) + 25430).toChar()
                ) as Class<*>
                val timestampKey = fieldNameTable[6]
                timestampClass.getField(decodeFieldName(timestampKey.toInt(), timestampKey, timestampKey.toShort()))
                    .set(null, currentValue)
            }
            // Both arrays must hold an IntArray whose first element can be read. The check passes
            // only when these two first entries are equal.
            val expected = (tables[1] as IntArray)[0]
            val actual = (tables[0] as IntArray)[0]
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                // On a mismatch, two static methods named "write" and "IconCompatParcelizer" each
                // get the whole array, and any exception they throw is unwrapped as above.
                val first = try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0, 0) + 33,
                        TextUtils.getCapsMode("", 0, 0) + 1692,
                        (AndroidCharacter.getMirror('0').code + 10604).toChar()
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, tables)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val secondClassKey = 33 - TextUtils.indexOf("", "")
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        secondClassKey,
                        convertQuartSecToDecDegrees.compareTo(0.0) + 1692,
                        (10652 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, tables)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                val codes = IntArray(actual)
                val lastIndex = actual - 1
                codes[lastIndex] = 1
                Toast.makeText(null, codes[actual * lastIndex % 2 - 1], 1).show()
            }
        }
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is detached, so it survives detach and reattach while that view lives.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The theme colours and the dark flag are read when the content composes and passed down
        // to SessionDetailsScreen together with this fragment.
        composeView.setContent {
            val themeHelper = ThemeHelper.getInstance()
            val primaryColor = Color(themeHelper.navigationBarColor())
            val secondaryColor = Color(themeHelper.navigationBarTitleColor())
            val isDark = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
            MaterialTheme {
                SessionDetailsScreen(isDark, primaryColor, secondaryColor, this)
            }
        }
        return composeView
    }

    /**
     * Lays out a column with the offline banner, a header, then optional registration, description
     * and speaker sections. Each section is built only when its value in the state is present, so
     * a state holding only a title shows just the banner and header.
     */
    @Composable
    fun SessionDetailsContent(state: SessionDetailsViewModel.SessionDetailsState) {
        val isDark = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        Column {
            OfflineBanner()
            // Each colour is its hard-coded light value unless the contrast mode defines an
            // appearance. In that case the mode's colour for the matching role is used.
            val background3Color = contrastColor(Color(0xFFFFFFFF), ContrastModeColor.Background3)
            val background1Color = contrastColor(Color(0xFFF3F3F3), ContrastModeColor.Background1)
            val foreground1Color = contrastColor(Color(0xFF19191A), ContrastModeColor.Foreground1)
            val foreground2Color = contrastColor(Color(0xFF4B4C4E), ContrastModeColor.Foreground2)

            // Header row
            Row(modifier = Modifier.background(background3Color).padding(16.dp)) {
                // Bordered date column: the first word of the date above its last word
                Column(
                    modifier = Modifier.border(1.dp, background1Color, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The date is split on single spaces and its first and last words are stacked.
                    // A label "x y z" shows "x" above "z", and a one-word label shows the same
                    // word twice.
                    val dateLabel = state.date
                    if (dateLabel != null) {
                        Text(
                            text = dateLabel.split(" ").first(),
                            modifier = Modifier
                                .background(background1Color, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1Color,
                            fontSize = 12.sp
                        )
                        Text(
                            text = dateLabel.split(" ").last(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1Color,
                            fontSize = 15.sp
                        )
                    }
                }

                // Title column
                val title = state.title
                // Without a title, the hours, location and tags are not shown either, since they
                // sit inside the title column.
                if (title != null) {
                    Column(modifier = Modifier.weight(1.0f, true).padding(start = 16.dp)) {
                        Text(text = title, color = foreground1Color, fontSize = 24.sp)
                        Text(
                            text = StringBuilder().append(state.hours).append("").append(state.location).toString(),
                            color = foreground2Color,
                            fontSize = 15.sp
                        )
                        val labels = state.tags
                        // Tags render under the title only when the list is non-null, and an empty
                        // list is still passed on to SessionDetailsTags.
                        if (labels != null) {
                            SessionDetailsTags(labels)
                        }
                    }
                }
            }

            // Registration row
            val isRegistered = state.isUserRegistered
            // The row is left out when registration is unknown (null). It is shown in both the
            // registered and the not-registered case.
            if (isRegistered != null) {
                val registered: Boolean = isRegistered
                // Registered sessions always use a fixed green. Otherwise the grey is taken
                // through the contrast mode's Background3 role.
                val registrationColor = if (registered) {
                    Color(0xFF1F9449)
                } else {
                    contrastColor(Color(0xFF7D8082), ContrastModeColor.Background3)
                }
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(registrationColor)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dark variant of the icon is picked only in the not-registered case. The
                    // registered icon is the same in both appearances.
                    Image(
                        painter = painterResource(
                            if (registered) {
                                com.vattenfall.prirero.R.drawable.ic_registered_default
                            } else if (isDark) {
                                com.vattenfall.prirero.R.drawable.ic_not_registered_dark
                            } else {
                                com.vattenfall.prirero.R.drawable.ic_not_registered_default
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(20.dp)
                    )
                    // The label is looked up through Localizer, with one key for each case, and
                    // always drawn in white over the coloured row.
                    Text(
                        text = Localizer.translate(
                            if (registered) {
                                "fstg_blocks.session_registrations.registered"
                            } else {
                                "fstg_blocks.session_registrations.not_registered_offline"
                            }
                        ),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // Description row
            val description = state.description.takeUnless { it.isNullOrEmpty() }
            // Both null and empty descriptions are skipped, so no empty padded row appears.
            if (description != null) {
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(background3Color)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    HtmlText(description, foreground1Color, 15.sp)
                }
            }

            // Speakers column
            val speakers = state.speakers.takeUnless { it.isNullOrEmpty() }
            // Both null and empty speaker lists are skipped. Otherwise the heading, divider and
            // list are shown together.
            if (speakers != null) {
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(background3Color)
                        .padding(horizontal = 0.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = "Speakers",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        color = foreground1Color,
                        fontSize = 15.sp
                    )
                    // The divider colour follows the dark flag that was read at the top of this
                    // function.
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = if (isDark) Color(0xFF484C51) else Color(0xFFE3E6E8)
                    )
                    // The row scrolls horizontally and composes speaker items lazily, as they come
                    // into view.
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        items(speakers) { speaker ->
                            SessionDetailsSpeaker(speaker, foreground1Color)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The colour the contrast mode sets for [color], or [default] while the event sets no appearance.
 */
private fun contrastColor(default: Color, color: ContrastModeColor): Color {
    val helper = ServiceLocator.contrastModeHelper
    // The default's ARGB value is passed along to colorOf.
    return if (helper.hasAppearance()) Color(helper.colorOf(color, default.toArgb())) else default
}

/**
 * The description, read as HTML, in the given colour and size.
 */
@Composable
private fun HtmlText(text: String, color: Color, fontSize: TextUnit) {
    // The factory creates the TextView once, and update re-applies the HTML, colour and size
    // whenever the inputs change. TextView's textSize property is in sp, so 15.sp sets 15 sp.
    // Compact mode separates block elements with single line breaks.
    AndroidView(
        factory = { context -> TextView(context) },
        update = { view ->
            view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.setTextColor(color.toArgb())
            view.textSize = fontSize.value
        }
    )
}
