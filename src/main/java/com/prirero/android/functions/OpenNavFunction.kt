/*
 * Routes a navigation request to a screen. execute reads a nav id from the parameters and sends
 * offline_home straight to its screen. Otherwise it tags crash reports with the id, may pop back
 * to home, and lays the parameters over any stored nav document. loadNavDocument turns that map
 * into a NavDoc and branches on its directions type: a PDF screen, a live session activity, a
 * paginated list, or the directions from getNavDirections pushed through addTopFragment. The
 * companion counters are shared mutable state, stepped modulo 128 along these paths.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import androidx.core.os.bundleOf
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import o.Logger as AppLogger
import o.NavDocDirections
import o.ServiceLocator
import o.ErrorReporter
import o.ClassResolver
import o.DecoderState
import common.ActionUri
import shared.LiveSessionActivity
import java.util.HashMap
import kotlin.math.sign

/**
 * Every step is open, so subclasses can replace it. The parameters and mUri that execute and
 * loadNavDocument read come from UIPrireRoFunction.
 */
open class OpenNavFunction : UIPrireRoFunction() {
    companion object {
        /**
         * Read only by buildMethodName, which subtracts successive entries to get each byte after
         * the first.
         */
        @JvmField
        val decodeTable = byteArrayOf()
        @JvmField
        val decodeKeyLength = 142
        // counters updated along the call paths
        private var pendingStateA = 0
        private var pendingStateB = 1
        /**
         * Passed unchanged, with every character, to the method resolved in decodeString. No shown
         * line reassigns it.
         */
        private var keyCode = 1104275183
        private var stateCounter = 0
        private var stateFlag = 1

        // Decodes the given characters and stores the resulting string in out[0]
        @JvmStatic
        private fun decodeString(
            offset: Int,
            reverse: Boolean,
            encoded: CharArray,
            length: Int,
            rotation: Int,
            out: Array<Any?>
        ) {
            // DecoderState carries the loop index, the current char and the shift. The while loops
            // advance only if the method invoked with state moves state.index forward, because no
            // shown line increments it.
            val state = DecoderState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                pendingStateA = (pendingStateB + 49) % 128
                state.current = encoded[state.index]
                // Adds offset to the char code, wrapping to 16 bits through toChar. For example,
                // offset 5 turns code 97 into 102.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val c = chars[position]
                val key = keyCode
                // The class and method are looked up again for every character. The invoked result
                // must be a Char, or the cast throws ClassCastException.
                val charValue = try {
                    (ClassResolver.resolve(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 35,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1392,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause of an InvocationTargetException so callers see the
                    // invoked method's own exception. Exceptions with no cause are rethrown as
                    // they are.
                    throw e.cause ?: e
                }
                chars[position] = charValue
                try {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val resolved = ClassResolver.resolve(
                        3 - TextUtils.indexOf("", "", 0, 0),
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 1093,
                        (-1 - packedPositionForChild.sign).toChar()
                    ) as Class<*>
                    resolved.getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: with length 5 and shift 2, abcde becomes cdeab. A rotation
            // larger than length makes the copy length negative, and arraycopy throws
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after the rotation, so abcde rotated by 2 and then reversed gives
            // baedc.
            if (reverse) {
                pendingStateB = (pendingStateA + 21) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    pendingStateA = (pendingStateB + 125) % 128
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val resolved = ClassResolver.resolve(
                            3 - ((Process.getThreadPriority(0) + 20) shr 6),
                            1093 - View.MeasureSpec.getSize(0),
                            (TextUtils.indexOf("", '0') + 1).toChar()
                        ) as Class<*>
                        resolved.getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The string goes to out[0] because the function returns nothing. out needs at least
            // one slot, and callers cast the value back to String.
            out[0] = String(chars)
        }

        // Builds a reflective method name from decodeTable
        @JvmStatic
        private fun buildMethodName(seed: Int, halfLength: Int, tableOffset: Int): String {
            // The first byte is seed*2+115. Each later byte subtracts the next decodeTable entry,
            // giving halfLength*2+1 bytes read as ISO-8859-1, one char per byte. With halfLength 0
            // the length is 1, and the loop returns before reading the table.
            var value = seed * 2 + 115
            var tableIndex = 3 - tableOffset * 4
            val length = halfLength * 2 + 1
            val table = decodeTable
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                // Incremented before the first read, so the first entry subtracted is at 4 -
                // tableOffset*4, for example index 4 when tableOffset is 0.
                tableIndex++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -table[tableIndex]
            }
        }
    }

    override fun execute(fragment: Fragment) {
        val parameterMap = parameters
        // A nav_id value that is not a String makes this cast throw ClassCastException.
        var navId = parameterMap["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            stateFlag = (stateCounter + 113) % 128
            navId = parameterMap[""] as String?
        }
        // Fetched before the offline check but read only for the merge further down.
        val rootSlugMapping = ServiceLocator.repository.event.allNavs
        // offline_home skips crash tagging, the back-stack pop and any nav document lookup.
        if (navId == "offline_home") {
            val navController = NavHostFragment
                .findNavController(fragment)
            navController.navigate(R.id.to_fragment_offline_home)
            return
        }

        // Tags later crash reports with the nav id. Skipped when the id is null.
        navId?.let {
            ErrorReporter.getInstance().setCustomKey("NavDoc", it)
        }

        // use nav doc passed in the params, if we have that
        if (TextUtils.isEmpty(navId)) {
            // Only the parameters are converted, and no stored document is merged.
            loadNavDocument(fragment, parameterMap)
            return
        }
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        // Builds a string at run time and compares its content with navId. A match, or a match
        // with the second string built below, pops back to the home fragment.
        decodeString(
            226 - packedPositionForChild.sign,
            true,
            charArrayOf(),
            9 - View.MeasureSpec.getMode(0),
            3 - KeyEvent.getDeadChar(0, 0),
            decoded)
        var pop = (decoded[0] as String).intern() == navId
        if (!pop) {
            stateCounter = (stateFlag + 27) % 128
            val decodedOther = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 233,
                false,
                charArrayOf(),
                TextUtils.getCapsMode("", 0, 0) + 8,
                Color.blue(0) + 7,
                decodedOther)
            pop = (decodedOther[0] as String).intern() == navId
        }
        if (pop) {
            val navController = NavHostFragment
                .findNavController(fragment)
            // popBackStack returns false when fragment_home is not on the back stack, and then
            // nothing is popped. Either way the flow goes on to loadNavDocument.
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                stateFlag = (stateCounter + 107) % 128
            }
        }

        // start from the stored nav doc, if any, and let the params override it
        val navDocParams = HashMap<String, Any?>()
        // A stored entry that is not a Map is ignored. Parameters are put last, so they win on
        // shared keys: a stored title A and a parameter title B leave B.
        val storedNavDoc = rootSlugMapping[navId]
        (storedNavDoc as? Map<String, Any?>)?.let { navDocParams.putAll(it) }
        navDocParams.putAll(parameterMap)
        loadNavDocument(fragment, navDocParams)
    }

    open fun loadNavDocument(fragment: Fragment,
                             navDocParams: MutableMap<String, Any?>) {
        val objectMapper = ObjectMapperFactory
            .getMapper()
        // Jackson throws IllegalArgumentException if the map can't be bound. The concrete NavDoc
        // subclass it builds must match navDirectionsType, because the casts below rely on it.
        val navDoc = objectMapper.convertValue<NavDoc>(navDocParams, NavDoc::class.java)
        val navDirectionsType: NavDirectionsType = navDoc.navDirectionsType
        if (navDirectionsType == NavDirectionsType.DocumentNav) {
            showPdfFragment(fragment, navDoc as DocumentNavDoc)
            return
        }
        stateFlag = (stateCounter + 75) % 128
        // WebViewNav with a liveStreamId opens an activity rather than a fragment. WebViewNav
        // without one, and ListNav, both go on to the remoteDs check. Any other type pushes its
        // directions here.
        when (navDirectionsType) {
            NavDirectionsType.WebViewNav -> {
                val webViewNavDoc = navDoc as WebViewNavDoc
                if (webViewNavDoc.liveStreamId != null) {
                    openLiveSession(fragment, webViewNavDoc)
                    return
                }
            }

            else -> {
                stateCounter = (stateFlag + 7) % 128
                if (navDirectionsType != NavDirectionsType.ListNav) {
                    addTopFragment(fragment, getNavDirections(navDoc, mUri.isOrganizer))
                    return
                }
            }
        }
        // A remote data source selects the paginated list screen. Otherwise the doc is pushed
        // using getNavDirections.
        if (navDoc.remoteDs != null) {
            stateCounter = (stateFlag + 35) % 128
            openPaginatedListFragment(fragment, navDoc)
            return
        }
        addTopFragment(fragment, getNavDirections(navDoc, mUri.isOrganizer))
    }

    open fun getNavDirections(navDoc: NavDoc, isOrganizer: Boolean): NavDirections {
        // Wraps the whole doc in NavDocDirections.
        val directions = NavDocDirections(navDoc)
        stateFlag = (stateCounter + 11) % 128
        return directions
    }

    /**
     * Hands the doc, under NavFrg.NAV_DOC, to the PDF loading destination through an inline
     * NavDirections, so no generated action is needed.
     */
    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        val bundle: Bundle = bundleOf(NavFrg.NAV_DOC to navDoc)
        val destination = object : NavDirections {
            override val arguments: Bundle
                get() = bundle

            override val actionId: Int
                get() = R.id.fragment_pdf_loading
        }
        addTopFragment(fragment, destination)
        stateCounter = (stateFlag + 61) % 128
    }

    open fun logError(msg: String?, e: Throwable?) {
        stateCounter = (stateFlag + 97) % 128
        // The throwable is passed before the message.
        AppLogger.error(e, msg)
        stateFlag = (stateCounter + 41) % 128
    }

    open fun setPrireRoUri(prireroUri: ActionUri) {
        stateFlag = (stateCounter + 43) % 128
        // Forwards to the base setUri. The counter updates around the call don't change what it
        // receives.
        super.setUri(prireroUri)
        stateFlag = (stateCounter + 13) % 128
    }

    open fun openLiveSession(fragment: Fragment, navDoc: WebViewNavDoc) {
        stateFlag = (stateCounter + 5) % 128
        // requireActivity runs outside the try, so a detached fragment throws
        // IllegalStateException to the caller. Only failures in creating or starting the intent
        // are logged and swallowed.
        val context = fragment.requireActivity()
        try {
            val intent = LiveSessionActivity.createIntent(context, navDoc)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        // bundleFromNavDoc builds the arguments in the form the paginated list fragment reads, and
        // they are then pushed to to_fragment_paginated_list.
        val bundle: Bundle =
            PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        val destination = object : NavDirections {
            override val arguments: Bundle
                get() = bundle

            override val actionId: Int
                get() = R.id.to_fragment_paginated_list
        }
        addTopFragment(fragment, destination)
        stateFlag = (stateCounter + 43) % 128
    }
}
