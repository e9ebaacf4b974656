/*
 * Picks where to navigate for a request that may carry a NavDoc under "nav_doc", then navigates
 * with the host fragment's NavController. addTopFragment first compares the document id, ignoring
 * case, with a string that decodeString builds at runtime; a match opens the spotman menu and
 * returns. Otherwise, a "_tab_id" parameter found in the bottom bar's tab map rebuilds that tab's
 * root destination for the document. Any other request pops back to the current destination and
 * plays custom animations. BottomNavigationViewModel's shared fields record the resulting
 * destination id and, for tabs, the directions type.
 */
package com.prirero.android.functions

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.vattenfall.prirero.R
import o.ClassResolver
import o.DecoderState
import o.ErrorReporter
import o.NavigationHelper
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.NavDirections as NavigationRequest

class PresentNavFunction : OpenNavFunction() {

    companion object {
        /**
         * Passed as the second argument to the per-character transform call in decodeString.
         */
        private const val DECODE_KEY = 1104274974

        private val methodNameBytes = byteArrayOf()

        // Builds an obfuscated string; each character transform and each index step
        // goes through a helper method that is looked up by reflection.
        private fun decodeString(
            encoded: CharArray,
            offset: Int,
            reverse: Boolean,
            length: Int,
            rotation: Int,
            output: Array<Any?>
        ) {
            // The loops below never increment state.index themselves; they depend on the
            // reflective step call, which receives state, to move it forward.
            val state = DecoderState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                // Each input char is shifted up by offset before the reflective transform replaces
                // it.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val transformed = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 34,
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1392,
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, chars[position].code, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause so the exception raised inside the invoked method
                    // surfaces, not the reflection wrapper.
                    throw e.cause ?: e
                }
                chars[position] = transformed
                try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                        TextUtils.getCapsMode("", 0, 0) + 1093,
                        (TextUtils.indexOf("", '0', 0) + 1).toChar()
                    ) as Class<*>)
                        .getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift. For example, length 5 with shift 2 turns "abcde" into
            // "cdeab". A shift larger than length would make arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reads the array back to front, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        (ClassResolver.resolve(
                            2 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 1093,
                            View.MeasureSpec.getSize(0).toChar()
                        ) as Class<*>)
                            .getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The result goes back through output[0] because the function returns nothing.
            output[0] = String(chars)
        }

        /**
         * Output length is 1 - 2 * lengthSeed. With lengthSeed 0, the loop stores the start value
         * once and returns at written == 1 without reading methodNameBytes.
         */
        private fun decodeMethodName(lengthSeed: Int, indexSeed: Byte, valueSeed: Short): String {
            val length = 1 - lengthSeed * 2
            val table = methodNameBytes
            var position = 3 - indexSeed * 2
            var value = valueSeed * 4 + 115
            val bytes = ByteArray(length)
            var written = 0
            if (table == null) {
                value = position + -length
            }
            while (true) {
                position++
                bytes[written] = value.toByte()
                written++
                if (written == length) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous value minus the table entry at the advanced
                // position.
                value += -table[position]
            }
        }
    }

    override fun addTopFragment(fragment: Fragment, fragmentContainer: NavigationRequest) {
        try {
            val navController = NavHostFragment.findNavController(fragment)
            val arguments = fragmentContainer.arguments
            // A missing document skips both the special-id check and the tab rebuild.
            val mNavDoc = arguments.getSerializable("nav_doc") as NavDoc?
            var showNavBack = true

            if (mNavDoc != null) {
                val holder = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    221 - View.resolveSizeAndState(0, 0, 0),
                    true,
                    11 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    android.os.Process.getGidForName("") + 11,
                    holder
                )
                // On a match, navigation uses the incoming arguments with no NavOptions and
                // returns before show_nav_back is set.
                if ((holder[0] as String).intern().equals(mNavDoc.id, ignoreCase = true)) {
                    navController.navigate(R.id.to_fragment_spotman_menu, arguments, null, null)
                    BottomNavigationViewModel.currentDestinationId = R.id.fragment_spotman_menu
                    return
                }
            }

            var actionId = fragmentContainer.actionId
            val tabIdParam = parameters["_tab_id"]
            // A missing "_tab_id" becomes -1. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException, which the outer catch reports.
            val tabId = Integer.valueOf((tabIdParam ?: -1).toString())

            val navOptions: NavigationOptions?
            if (mNavDoc != null && BottomNavigationViewModel.tabIndexMap.containsKey(tabId)) {
                // The tab's root destination is replaced by a fresh one built for this document.
                val graph = navController.graph
                // The tab map's value replaces the request's action, so the final navigate targets
                // the rebuilt node.
                actionId = (BottomNavigationViewModel.tabIndexMap[tabId] as Int?) ?: -1
                val existingDestination = graph.findNode(actionId, true)
                if (existingDestination != null) {
                    // An existing node with this id is removed before addDestination inserts a new
                    // one under the same id.
                    graph.remove(existingDestination)
                }
                val navDirectionsType: NavDirectionsType =
                    if (mNavDoc.navDirectionsType == NavDirectionsType.ListNav && mNavDoc.remoteDs != null) {
                        NavDirectionsType.findByNavString(mNavDoc.id, "paginated_list_nav")
                    } else {
                        mNavDoc.navDirectionsType
                    }
                NavigationHelper.addDestination(navController.navigatorProvider, graph, navDirectionsType, actionId)
                // Records the chosen directions type under the tab's destination id for the
                // bottom-bar state.
                BottomNavigationViewModel.navDirections.put(actionId, navDirectionsType)
                BottomNavigationViewModel.currentDestinationId = actionId
                navOptions = NavigationHelper.defaultOptions()
                // Tab roots open without a back control; every other non-special path keeps
                // show_nav_back true.
                showNavBack = false
            } else {
                val builder = NavigationOptions.Builder()
                // Pops to the current destination but keeps it (inclusive is false), so the new
                // screen stacks directly on top of it.
                builder.setPopUpTo(BottomNavigationViewModel.currentDestinationId, false, false)
                builder.setEnterAnim(2130772025)
                builder.setExitAnim(2130772028)
                builder.setPopEnterAnim(2130772026)
                builder.setPopExitAnim(2130772029)
                navOptions = builder.build()
            }

            arguments.putBoolean("show_nav_back", showNavBack)
            navController.navigate(actionId, arguments, navOptions, null)
        } catch (e: Exception) {
            // Any exception, including a bad cast of the arguments or an unknown destination id,
            // goes to ErrorReporter instead of propagating. Graph changes already made stay in
            // place.
            ErrorReporter.report(e)
        }
    }
}
