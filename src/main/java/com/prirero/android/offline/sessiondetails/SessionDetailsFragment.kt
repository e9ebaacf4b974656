package com.prirero.android.offline.sessiondetails

import android.content.Context
import android.graphics.Color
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
import android.widget.Toast
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.IndexHolder
import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`AndroidFontLoader$awaitLoad$1`
import o.`AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`
import o.AudioAttributesImplApi21Parcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`Clickable_androidKt$isComposeRootInScrollableContainer$1`
import o.`DragGestureDetectorKt$awaitLongPressOrCancellation$1`
import o.`DraggableKt$draggable$9$1$1`
import o.`DrawerKt$Scrim$2`
import o.DrawerValue
import o.`ExpandShrinkModifier$measure$1`
import o.`ImageLoader$Builder$build$1`
import o.`InspectionTablesKt$LocalInspectionTables$1`
import o.`LayoutNodeLayoutDelegate$LookaheadPassDelegate$layoutChildren$1$3`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.`ModalBottomSheetKt$rememberModalBottomSheetState$2`
import o.NoOpUserInfoProvider
import o.`OffsetPxModifier$measure$1`
import o.PaddingMeasure
import o.RumActionScope
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SlideModifier$transitionSpec$1`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.SnackbarResult
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`SpringEstimationKt$estimateOverDamped$fnPrime$1`
import o.`SuspendAnimationKt$animate$9`
import o.`SuspendAnimationKt$callWithFrameNanos$2`
import o.`TabKt$Tab$5`
import o.`TabKt$TabBaselineLayout$2$measure$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.`TextFieldKeyInput$process$2`
import o.`TransitionKt$updateTransition$2`
import o.`access$getStartedNanos$p`
import o.`access$getVIEW_UPDATE_THRESHOLD_IN_NS$cp`
import o.entryRemoved
import o.evictionCount
import o.`generateGestureDetector$dd_sdk_android_release`
import o.notifyInterceptorInstantiated

class SessionDetailsFragment : CoreFragment() {

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        private var charStringTable: CharArray? = null

        @JvmField
        val reflectionNameTable = byteArrayOf()

        @JvmField
        val reflectionNameSeed = 82

        @JvmField
        val fieldNameTable = byteArrayOf()

        @JvmField
        val fieldNameSeed = 214

        private var byteStringTable = byteArrayOf()

        @JvmField
        val byteStringSeed = 150

        init {
            initCharStringTable()
        }

        fun read(info: BaseAgendaRowInfo, date: String): SessionDetails {
            val id = info.id
            val title = info.title
            val time = buildString {
                append(info.start)
                if (info.end != null) {
                    append(" - ${info.end}")
                }
            }
            val subtitle = info.subtitle
            val isRegistered = info.isRegistered
            val description = info.description
            val imageTitles = (info as? RegularAgendaRowInfo)?.inlineImages?.mapNotNull { it.title } ?: emptyList()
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
            var chars: CharArray? = charStringTable
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    unmasked[i] = (chars[i].code.toLong() xor 0x11db751d3551b753L).toInt().toChar()
                }
                chars = unmasked
            }
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            if (bits != null) {
                val unpacked = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    if (bits[holder.index] == 1.toByte()) {
                        unpacked[holder.index] = ((result[holder.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unpacked[holder.index] = ((result[holder.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unpacked[holder.index]
                    holder.index++
                }
                result = unpacked
            }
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
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    result[holder.index] = (result[holder.index].code - params[2]).toChar()
                    holder.index++
                }
            }
            out[0] = String(result)
        }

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
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -table!![position] - 5
            }
        }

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

        private fun initCharStringTable() {
            charStringTable = charArrayOf()
        }
    }

    internal val viewModel: RumActionScope by run {
        val fragment: Fragment = this
        val factoryProducer: Function0<`AndroidFontLoader$awaitLoad$1`.IconCompatParcelizer> = {
            RumActionScope.write(this, arguments)
        }
        val ownerProducer: Function0<Fragment> = SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure(fragment)
        `LayoutNodeLayoutDelegate$LookaheadPassDelegate$layoutChildren$1$3`.read.RemoteActionCompatParcelizer(
            fragment,
            RumActionScope::class,
            SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure2(ownerProducer),
            factoryProducer
        )
    }

    override fun onResume() {
        super.onResume()
        val id = viewModel.read_3.write().AudioAttributesCompatParcelizer
        if (id != null) {
            val analytics = `generateGestureDetector$dd_sdk_android_release`.read()
            val event: Event = PrireRoAnalyticsEvent("view", id, "session")
            if (`generateGestureDetector$dd_sdk_android_release`.write(event)) {
                analytics.AudioAttributesCompatParcelizer(event)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Consistency check over values resolved through reflection; a mismatch ends in a failing Toast.
        run check@{
            val tables: Array<Any?>
            val cacheValid = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holderClass = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
                    timestamp + 1951L >= decodedClass.getDeclaredMethod(decodedMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cacheValid) {
                val holderClass = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                    31 - (ViewConfiguration.getTapTimeout() shr 16),
                    158 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (Color.red(0) + 25431).toChar()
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
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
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
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, seed, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val tablesClassKey = 30 - packedPositionForChild.compareTo(0L)
                val tablesClassOffset = Drawable.resolveOpacity(0, 0) + 158
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val tablesClass = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                    tablesClassKey,
                    tablesClassOffset,
                    (25432 - elapsedCpuTime.compareTo(0L)).toChar()
                ) as Class<*>
                val tablesKey = fieldNameTable[31]
                tablesClass.getField(decodeFieldName(tablesKey.toInt(), tablesKey, tablesKey.toShort())).set(null, tables)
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
                val timestampClass = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                    timestampClassKey,
                    timestampClassOffset,
                    (scrollFriction.compareTo(0.0f) + 25430).toChar()
                ) as Class<*>
                val timestampKey = fieldNameTable[6]
                timestampClass.getField(decodeFieldName(timestampKey.toInt(), timestampKey, timestampKey.toShort()))
                    .set(null, currentValue)
            }
            val expected = (tables[1] as IntArray)[0]
            val actual = (tables[0] as IntArray)[0]
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                val first = try {
                    (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
                    (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
        val context = requireContext()
        val result = SnackbarResult(context)
        result.setViewCompositionStrategy(`TabKt$Tab$5`.IconCompatParcelizer.IconCompatParcelizer)
        result.setContent(
            AudioAttributesImplApi21Parcelizer.read(
                -194222337,
                true,
                { composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                        composer.`PlaybackStateCompat$CustomAction`()
                    } else {
                        val primaryColor = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).write()
                        val secondaryColor = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read()
                        val isDark = composer.IconCompatParcelizer(NoOpUserInfoProvider.RemoteActionCompatParcelizer()).write ==
                            ContrastModeHelper.Appearance.Dark
                        composer.IconCompatParcelizer(NoOpUserInfoProvider.write())
                        `DraggableKt$draggable$9$1$1`.write(
                            null, null, null,
                            AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                                composer,
                                621442731,
                                SessionDetailsFragmentOnCreateViewClosure1x1x1(isDark, primaryColor, secondaryColor, this)
                            ),
                            composer, 3072, 7
                        )
                    }
                    Unit
                }
            )
        )
        return result
    }

    fun SessionDetailsContent(
        state: RumActionScope.read,
        parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val composer = parentComposer.read(700864189)
        val isDark = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).RemoteActionCompatParcelizer()

        // Root column
        composer.AudioAttributesCompatParcelizer(-483455358)
        val rootModifier: `AndroidCursorHandle_androidKt$DefaultCursorHandle$1` =
            `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer
        val rootArrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
        val rootPolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
            rootArrangement,
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(),
            composer,
            0
        )
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val rootDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
        val rootLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
        val rootViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
        val rootConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val rootContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(rootModifier)
        if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$QueueItem`()) {
            composer.IconCompatParcelizer(rootConstructor)
        } else {
            composer.initViewTreeOwners()
        }
        composer.AudioAttributesCompatParcelizer()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rootPolicy,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rootDensity,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rootLayoutDirection,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rootViewConfiguration,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        composer.IconCompatParcelizer()
        rootContent.invoke(PaddingMeasure(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-1163856341)
        `access$getVIEW_UPDATE_THRESHOLD_IN_NS$cp`.write(composer, 0)
        val background3Color = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read(
            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4294967295L.toULong() and 0xffffffffUL) shl 32),
            ContrastModeColor.Background3,
            true
        )
        val background1Color = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read(
            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4294177779L.toULong() and 0xffffffffUL) shl 32),
            ContrastModeColor.Background1,
            true
        )
        val foreground1Color = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read(
            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4279834906L.toULong() and 0xffffffffUL) shl 32),
            ContrastModeColor.Foreground1,
            true
        )
        val foreground2Color = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read(
            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4283124814L.toULong() and 0xffffffffUL) shl 32),
            ContrastModeColor.Foreground2,
            true
        )

        // Header row
        val headerModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
            evictionCount.AudioAttributesCompatParcelizer(
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                background3Color,
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
            ),
            `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f)
        )
        composer.AudioAttributesCompatParcelizer(693286680)
        val headerArrangement = `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer()
        val headerPolicy: DrawerValue = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
            headerArrangement,
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.RatingCompat(),
            composer,
            0
        )
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val headerDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
        val headerLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
        val headerViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
        val headerConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val headerContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(headerModifier)
        if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$QueueItem`()) {
            composer.IconCompatParcelizer(headerConstructor)
        } else {
            composer.initViewTreeOwners()
        }
        composer.AudioAttributesCompatParcelizer()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, headerPolicy,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, headerDensity,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, headerLayoutDirection,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, headerViewConfiguration,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        composer.IconCompatParcelizer()
        headerContent.invoke(PaddingMeasure(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-678309503)
        val rowScope: FragmentStrictMode.read = `SuspendAnimationKt$callWithFrameNanos$2`.read

        // Bordered date column
        val dateModifier = entryRemoved.write(
            `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
            `SnapshotKt$advanceGlobalSnapshot$2`.read(1.0f),
            background1Color,
            `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f))
        )
        val dateAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.AudioAttributesCompatParcelizer(-483455358)
        val datePolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
            `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`(),
            dateAlignment,
            composer,
            48
        )
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val dateDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
        val dateLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
        val dateViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
        val dateConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val dateContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(dateModifier)
        if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$QueueItem`()) {
            composer.IconCompatParcelizer(dateConstructor)
        } else {
            composer.initViewTreeOwners()
        }
        composer.AudioAttributesCompatParcelizer()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, datePolicy,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, dateDensity,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, dateLayoutDirection,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, dateViewConfiguration,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        composer.IconCompatParcelizer()
        dateContent.invoke(PaddingMeasure(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-1163856341)
        val dateLabel = state.RemoteActionCompatParcelizer
        composer.AudioAttributesCompatParcelizer(-661047249)
        if (dateLabel != null) {
            val firstWord = dateLabel.split(" ").first()
            val firstWordFontSize = `InspectionTablesKt$LocalInspectionTables$1`.write((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                firstWord,
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    evictionCount.AudioAttributesCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        background1Color,
                        `Clickable_androidKt$isComposeRootInScrollableContainer$1`.RemoteActionCompatParcelizer(
                            `SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f),
                            `SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f)
                        )
                    ),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(6.0f)
                ),
                foreground1Color, firstWordFontSize, null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, composer, 3072, 0, 65520
            )
            val lastWord = dateLabel.split(" ").last()
            val lastWordFontSize = `InspectionTablesKt$LocalInspectionTables$1`.write((15.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                lastWord,
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(6.0f)
                ),
                foreground1Color, lastWordFontSize, null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, composer, 3120, 0, 65520
            )
        }
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()

        // Title column
        val title = o.AudioAttributesImplApi21Parcelizer
        composer.AudioAttributesCompatParcelizer(318689487)
        if (title != null) {
            val titleModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                rowScope.write(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer, 1.0f, true),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f), 0.0f, 0.0f, 0.0f, 14
            )
            composer.AudioAttributesCompatParcelizer(-483455358)
            val titleArrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            val titlePolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
                titleArrangement,
                `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(),
                composer,
                0
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val titleDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
            val titleLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
            val titleViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
            val titleConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val titleContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(titleModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(titleConstructor)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, titlePolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, titleDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, titleLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, titleViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            titleContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-1163856341)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                title, null, foreground1Color,
                `InspectionTablesKt$LocalInspectionTables$1`.write((24.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                StringBuilder().append(state.read).append("").append(state.`MediaBrowserCompat$CustomActionResultReceiver`).toString(),
                null, foreground2Color,
                `InspectionTablesKt$LocalInspectionTables$1`.write((15.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522
            )
            val labels = state.AudioAttributesImplBaseParcelizer
            if (labels != null) {
                `access$getStartedNanos$p`.AudioAttributesCompatParcelizer(
                    null,
                    AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                        composer,
                        1285593504,
                        SessionDetailsFragmentSessionDetailsContentClosure1x1x2x1x1x1(labels)
                    ),
                    composer, 48, 1
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()

        // Registration row
        val isRegistered = state.IconCompatParcelizer
        composer.AudioAttributesCompatParcelizer(318691459)
        if (isRegistered != null) {
            val registered: Boolean = isRegistered
            val registrationAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            val registrationBase = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 0.0f, 13
                )
            )
            composer.AudioAttributesCompatParcelizer(318691765)
            val registrationColor = if (registered) {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4280259657L.toULong() and 0xffffffffUL) shl 32)
            } else {
                composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).read(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4286414978L.toULong() and 0xffffffffUL) shl 32),
                    ContrastModeColor.Background3,
                    true
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val registrationBackground = evictionCount.AudioAttributesCompatParcelizer(
                registrationBase,
                registrationColor,
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
            )
            val registrationVerticalPadding = `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)
            val registrationModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                registrationBackground,
                `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                registrationVerticalPadding
            )
            composer.AudioAttributesCompatParcelizer(693286680)
            val registrationPolicy: DrawerValue = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
                `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer(),
                registrationAlignment,
                composer,
                48
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val registrationDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
            val registrationLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
            val registrationViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
            val registrationConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val registrationContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(registrationModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(registrationConstructor)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, registrationPolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, registrationDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, registrationLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, registrationViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            registrationContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-678309503)
            `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.write(
                AudioAttributesImplApi21Parcelizer.write(
                    if (registered) {
                        com.vattenfall.prirero.R.drawable.ic_registered_default
                    } else if (isDark) {
                        com.vattenfall.prirero.R.drawable.ic_not_registered_dark
                    } else {
                        com.vattenfall.prirero.R.drawable.ic_not_registered_default
                    },
                    composer
                ),
                null,
                `SuspendAnimationKt$animate$9`.write(
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        0.0f, 0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f), 0.0f, 11
                    ),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(20.0f)
                ),
                null, null, 0.0f, null, composer, 440, 120
            )
            val registrationText = composer.IconCompatParcelizer(NoOpUserInfoProvider.write()).IconCompatParcelizer(
                if (registered) {
                    "fstg_blocks.session_registrations.registered"
                } else {
                    "fstg_blocks.session_registrations.not_registered_offline"
                }
            )
            val registrationFontSize = `InspectionTablesKt$LocalInspectionTables$1`.write((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                registrationText, null,
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer(),
                registrationFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3456, 0, 65522
            )
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
        composer.AudioAttributesImplApi26Parcelizer()

        // Description row
        val description = state.write.takeUnless { it.isNullOrEmpty() }
        composer.AudioAttributesCompatParcelizer(318693525)
        if (description != null) {
            val descriptionBackground = evictionCount.AudioAttributesCompatParcelizer(
                `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 0.0f, 13
                    )
                ),
                background3Color,
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
            )
            val descriptionVerticalPadding = `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f)
            val descriptionModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                descriptionBackground,
                `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                descriptionVerticalPadding
            )
            composer.AudioAttributesCompatParcelizer(693286680)
            val descriptionArrangement = `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer()
            val descriptionPolicy: DrawerValue = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
                descriptionArrangement,
                `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.RatingCompat(),
                composer,
                0
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val descriptionDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
            val descriptionLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
            val descriptionViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
            val descriptionConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val descriptionContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(descriptionModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(descriptionConstructor)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, descriptionPolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, descriptionDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, descriptionLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, descriptionViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            descriptionContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-678309503)
            notifyInterceptorInstantiated.AudioAttributesCompatParcelizer(
                description, null, foreground1Color,
                `InspectionTablesKt$LocalInspectionTables$1`.write((15.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                null, 0, null, null, null, null, false, null, composer, 3072, 0, 4082
            )
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
        composer.AudioAttributesImplApi26Parcelizer()

        // Speakers column
        val speakers = state.AudioAttributesImplApi26Parcelizer.takeUnless { it.isNullOrEmpty() }
        if (speakers != null) {
            val speakersBackground = evictionCount.AudioAttributesCompatParcelizer(
                `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 0.0f, 13
                    )
                ),
                background3Color,
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
            )
            val speakersVerticalPadding = `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f)
            val speakersModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                speakersBackground,
                `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f),
                speakersVerticalPadding
            )
            composer.AudioAttributesCompatParcelizer(-483455358)
            val speakersArrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            val speakersPolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
                speakersArrangement,
                `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(),
                composer,
                0
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val speakersDensity: `SnapshotKt$emptyLambda$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer())
            val speakersLayoutDirection: LayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`())
            val speakersViewConfiguration: `TabKt$TabBaselineLayout$2$measure$1` = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat())
            val speakersConstructor = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val speakersContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(speakersModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(speakersConstructor)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, speakersPolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, speakersDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, speakersLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, speakersViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            speakersContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-1163856341)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                "Speakers",
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f)
                ),
                foreground1Color,
                `InspectionTablesKt$LocalInspectionTables$1`.write((15.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3126, 0, 65520
            )
            val dividerVerticalPadding = `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f)
            val dividerHorizontalPadding = `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f)
            `DragGestureDetectorKt$awaitLongPressOrCancellation$1`.AudioAttributesCompatParcelizer(
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    dividerHorizontalPadding,
                    dividerVerticalPadding
                ),
                if (composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()).RemoteActionCompatParcelizer()) {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4282928209L.toULong() and 0xffffffffUL) shl 32)
                } else {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4293125864L.toULong() and 0xffffffffUL) shl 32)
                },
                0.0f, 0.0f, composer, 0, 12
            )
            `TransitionKt$updateTransition$2`.RemoteActionCompatParcelizer(
                null, null,
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f), 0.0f, 2),
                false, null, null, null, false,
                SessionDetailsFragmentSessionDetailsContentClosure1x6x1x1(speakers, foreground1Color),
                composer, 384, 251
            )
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()

        // Restart scope: recomposes this content with the same state.
        val restartScope: `OffsetPxModifier$measure$1`? = composer.AudioAttributesImplBaseParcelizer()
        if (restartScope != null) {
            restartScope.write { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                SessionDetailsContent(state, nextComposer, changed or 1)
            }
        }
    }
}
