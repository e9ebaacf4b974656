/*
 * Shows the offline home screen as a Compose view and, while the view lives, watches the app's
 * connection state. On a Connected state it decodes a key, looks up the matching navigation entry,
 * maps it to a NavDoc and navigates there, clearing the nav graph from the back stack.
 * decodeString builds that key one character at a time through helper classes resolved at run
 * time, using methodName to form their method names. It hands the string back through a
 * one-element array. onResume separately sends a view event when the tracker allows it.
 */
package com.prirero.android.offline

import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.vattenfall.prirero.R
import common.AnalyticsTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.AppState
import o.ClassResolver
import o.ConnectionState
import o.DecoderState
import o.Localizer
import o.NavDocDirections
import o.OfflineHomeViewModel
import o.ServiceLocator

// Encoded bytes used to build reflective method names
private val methodNameBytes: ByteArray? = byteArrayOf()
/**
 * Masked with 7 in decodeString, so 217 and 7 gives 1 as the base passed to methodName.
 */
private const val methodNameSeed = 217

/**
 * Counters are updated modulo 128, so they stay within 0..127.
 */
private var decodeCounter = 0
private var decodeCounterStep = 1
private var collectCounter = 0
private var collectCounterMirror = 1

/**
 * Passed unchanged to the second helper for every character.
 */
private const val decodeKey = 6066331070655448988L
/**
 * decodeString reads length characters from here, starting at index offset.
 */
private val encodedChars = charArrayOf()

/**
 * Hosts the offline home screen and leaves it on its own once the connection returns.
 */
class OfflineHomeFragment : CoreFragment() {

    // Scoped to this fragment and built from its arguments; its uiState drives the Compose
    // content.
    internal val viewModel: OfflineHomeViewModel by viewModels {
        OfflineHomeViewModel.Factory(this, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)

        // Every emitted state passes through here, but only Connected leads to navigation.
        val connectionFlow = AppState.getInstance().getConnectionStates().onEach { state ->
            if (state is ConnectionState.Connected) {
                val navController = NavHostFragment.findNavController(this@OfflineHomeFragment)
                val mapper = ObjectMapperFactory.getMapper()
                val documents = ServiceLocator.repository.event.allNavs
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // The sign test maps the thread time to -1, 0 or 1, so keyOffset is 2, 1 or 0.
                val keyOffset = 1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val keyLength = TextUtils.getCapsMode("", 0, 0) + 8
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val keySeed = (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1).toChar()
                val decoded = arrayOfNulls<Any>(1)
                // Fills decoded[0] with a String of keyLength characters; it is interned and used
                // as the key into allNavs.
                decodeString(keyOffset, keyLength, keySeed, decoded)
                val navDoc: NavDoc = mapper.convertValue(documents[(decoded[0] as String).intern()], NavDoc::class.java)
                val directions = NavDocDirections(navDoc)
                val navOptionsBuilder = NavOptions.Builder()
                // Pops up to and including the graph root, so Back from the target does not return
                // to this offline screen.
                navOptionsBuilder.setPopUpTo(R.id.nav_graph, true, false)
                navController.navigate(directions, navOptionsBuilder.build())
                collectCounterMirror = (collectCounter + 59) % 128
            }
            val step = collectCounter + 19
            collectCounterMirror = step % 128
            if ((if (step % 2 == 0) 1 else 0) == 1) {
                val size = (null as Array<Any?>?)!!.size
            }
        }
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and starts again with the next onCreateView.
        val lifecycle = viewLifecycleOwner.lifecycle
        connectionFlow.launchIn(lifecycle.coroutineScope)

        // Ties disposal to the view tree's lifecycle owner, so the composition follows the
        // fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Colors and appearance are read on each composition, but only uiState is observed, so
        // only its changes trigger recomposition.
        composeView.setContent {
            val themeHelper = ThemeHelper.getInstance()
            val barColor = Color(themeHelper.navigationBarColor())
            val barTextColor = Color(themeHelper.navigationBarTitleColor())
            val isDarkAppearance = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
            val uiState by viewModel.uiState.collectAsState()
            // The bar and text colors are passed twice, and the ComposeView itself is handed to
            // the screen.
            OfflineHomeScreen(
                this@OfflineHomeFragment,
                isDarkAppearance,
                Localizer,
                barColor,
                barTextColor,
                uiState,
                barColor,
                barTextColor,
                composeView
            )
        }
        return composeView
    }

    // Runs on every resume, including a return from the background; shouldTrack decides whether
    // the event is sent.
    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = PrireRoAnalyticsEvent("view", "offline_home", "nav")
        if (AnalyticsTracker.shouldTrack(event)) {
            tracker.track(event)
        }
    }
}

// Decodes an encoded string through reflectively resolved helpers and stores it in out[0]
private fun decodeString(offset: Int, length: Int, seed: Char, out: Array<Any?>) {
    // For each position, the first helper transforms the character code. The second combines that
    // result with the position, decodeKey and seed, and the result is stored. A third helper then
    // receives the shared DecoderState, which must advance index.index, because neither loop
    // changes it itself. A second pass turns each stored Long into a char.
    val index = DecoderState()
    val values = LongArray(length)
    index.index = 0
    // 72 and 56 only mark the branch: the loop runs while index.index is below length.
    while ((if (index.index < length) 72 else 56) != 56) {
        val step = decodeCounterStep + 19
        decodeCounter = step % 128
        val position = index.index
        // offset plus index must stay inside encodedChars, or this throws
        // ArrayIndexOutOfBoundsException.
        val encoded = encodedChars[offset + index.index]
        val mixed: Long
        try {
            val args = arrayOf<Any?>(encoded.code)
            val classId = 37 - TextUtils.lastIndexOf("", '0')
            val classOffset = TextUtils.indexOf("", "", 0) + 550
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // The class comes from two numbers and a char; the sign of elapsed realtime shifts the
            // char by -1, 0 or 1.
            val resolved = ClassResolver.resolve(
                classId,
                classOffset,
                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 20412).toChar()
            ) as Class<*>
            val b: Byte = 0
            val b1: Byte = b
            // A static method with one int parameter, so the receiver is null; its result is
            // unboxed as Long.
            mixed = resolved.getMethod(methodName(b.toInt(), b1, b1.toInt()), Int::class.javaPrimitiveType)
                .invoke(null, *args) as Long
        } catch (e: Throwable) {
            // Reflection wraps a helper's failure in InvocationTargetException; rethrowing the
            // cause surfaces the helper's own exception, and anything else is rethrown as is.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val position64 = index.index.toLong()
        val key = decodeKey
        val mixedWithKey: Long
        try {
            val args = arrayOfNulls<Any>(4)
            args[3] = seed.code
            args[2] = key
            args[1] = position64
            // Argument order must match the long, long, long, int parameter list given to
            // getMethod.
            args[0] = mixed
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            mixedWithKey = (ClassResolver.resolve(
                35 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                View.resolveSizeAndState(0, 0, 0) + 1392,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            ) as Class<*>)
                .getMethod(
                    "",
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .invoke(null, *args) as Long
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Uses the position captured before the calls, so the slot is right even though the next
        // helper moves the shared index.
        values[position] = mixedWithKey
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = index
            args[0] = index
            val classId = TextUtils.indexOf("", "", 0) + 3
            val classOffset = TextUtils.lastIndexOf("", '0') + 1195
            val minVolume = AudioTrack.getMinVolume()
            val resolved = ClassResolver.resolve(
                classId,
                classOffset,
                (32660 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            // 217 and 7 is 1, so b is 1 and b1 is 0.
            val b = (methodNameSeed and 7).toByte()
            val b1 = (b - 1).toByte()
            resolved.getMethod(methodName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
                .invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val nextStep = decodeCounterStep + 63
        decodeCounter = nextStep % 128
    }
    val chars = CharArray(length)
    index.index = 0
    // Same loop pattern as above: it continues while index.index is below length, relying on the
    // helper to advance it.
    while ((if (index.index < length) 20 else 72) != 72) {
        val step = decodeCounterStep + 51
        decodeCounter = step % 128
        // Only the low 16 bits survive the conversion; for example, 65601 (0x10041) becomes 'A'
        // (0x41).
        chars[index.index] = values[index.index].toInt().toChar()
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = index
            args[0] = index
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val resolved = ClassResolver.resolve(
                3 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                1194 - View.MeasureSpec.getSize(0),
                (32660 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            val b = (methodNameSeed and 7).toByte()
            val b1 = (b - 1).toByte()
            resolved.getMethod(methodName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
                .invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
    }
    // The caller receives the string through its array rather than a return value.
    out[0] = String(chars)
}

// Builds a method name from the encoded name bytes
private fun methodName(base: Int, start: Byte, count: Int): String {
    // Produces count*4+1 bytes. The first is base+68, and each later one subtracts the next source
    // byte, read from index start*4+4. With count 0 the result is a single character and the
    // source is never read.
    val size = count * 4 + 1
    var position = start * 4 + 4
    var value = base + 68
    val source = methodNameBytes
    val result = ByteArray(size)
    var index = -1
    val last = size - 1
    if (source == null) {
        value = position + -last
        position++
        index = -1
    }
    while (true) {
        index++
        result[index] = value.toByte()
        if (index == last) {
            // With hibyte 0, each byte b becomes the char code b and 0xFF.
            return java.lang.String(result, 0).toString()
        }
        // Only the low 8 bits of value matter, because each byte is cut down by toByte.
        value += -source!![position]
        position++
    }
}
