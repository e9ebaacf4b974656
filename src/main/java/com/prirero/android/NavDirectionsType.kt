/*
 * Maps navigation route strings to fragment destinations: each NavDirectionsType entry ties a
 * route string to a navigation action id and the fragment class it opens. findByNavString walks
 * the entries in declaration order and returns the first one whose navString matches. For three
 * runtime-built composable ids it can return ComposeBlocksNav instead, when the Compose home-feed
 * setting is on. Those ids come from decode, which fills a caller-supplied one-slot array. decode
 * relies on helper methods found by reflection through ClassResolver, whose names methodName
 * builds, and it updates the companion's counter fields.
 */
package com.prirero.android

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.offline.OfflineHomeFragment
import com.vattenfall.prirero.R

import kotlin.jvm.JvmStatic

import o.ClassResolver
import common.DebugBehaviors
import o.DecoderState

/**
 * fragmentName defaults to the binary class name of fragmentClass, so entries only supply the
 * first three values.
 */
enum class NavDirectionsType (
        val navString: String,
        val fragmentDestination: Int,
        val fragmentClass: Class<*>,
        val fragmentName: String = fragmentClass.name
) {

    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * Shares "blocks_list_nav" with BetterBlocksNav. Lookup stops at the first match in
     * declaration order, so this entry is reached only through the Compose branch of
     * findByNavString, never by its navString directly.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    PaginatedListNav("paginated_list_nav", R.id.to_fragment_paginated_list, PaginatedListNavFrg::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    /**
     * Has the same navString as UNKNOWN; a lookup with that value returns this entry, because it
     * is declared earlier.
     */
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    OfflineHome("offline_home", R.id.to_fragment_offline_home, com.prirero.android.offline.OfflineHomeFragment::class.java),
    /**
     * Fallback returned by findByNavString when no navString matches, including when navString is
     * null; it opens BlankFragment.
     */
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    /**
     * The counters below are process-wide state shared by all lookups and decodes; in this file
     * only the parity fields are reassigned, and the increment fields keep their initial values.
     */
    companion object {
        // Table from which the reflective method names are built.
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()
        const val methodNameSeed: Int = 26
        private var decodeParity = 0
        private var decodeIncrement = 1
        private var lookupParity = 0
        private var lookupIncrement = 1
        /**
         * Combined with fixed constants to mask each value that decode gets from the reflective
         * helper.
         */
        private var decodeKey = -3855815778845323871L

        /**
         * composableID only matters once a route has matched: if it equals one of three decoded
         * ids and the Compose home-feed setting is on, ComposeBlocksNav replaces the matched
         * entry.
         */
        @JvmStatic fun findByNavString(composableID: String?, navString: String?) : NavDirectionsType {

            for (type:NavDirectionsType in NavDirectionsType.values()) {
                if (type.navString == navString) {
                    // NavString is supported, but for some composable ids the Compose blocks variant is used
                    // when it is enabled.
                    val first = arrayOfNulls<Any>(1)
                    // The three ids are rebuilt by decode on every matching call, each into its
                    // own one-slot array, then interned so equal ids share one String instance.
                    decode(Color.red(0) + 21277, charArrayOf(), first)
                    val second = arrayOfNulls<Any>(1)
                    decode(Color.red(0) + 22921, charArrayOf(), second)
                    val third = arrayOfNulls<Any>(1)
                    decode(View.MeasureSpec.getSize(0) + 10211, charArrayOf(), third)
                    val composableIds = listOf(
                        (first[0] as String).intern(),
                        (second[0] as String).intern(),
                        (third[0] as String).intern()
                    )

                    // contains compares with equals, so a null composableID matches none of the
                    // ids and the matched type is returned unchanged.
                    if (composableIds.contains(composableID)) {
                        // lookupParity only records a counter value; it has no effect on which
                        // entry is returned.
                        val step = lookupIncrement + 5
                        lookupParity = step % 128
                        // The settings are read on each call, so the same inputs can yield
                        // ComposeBlocksNav or the matched type depending on the flag's current
                        // value.
                        if (DebugBehaviors.featureSettings.value.useComposeHomeFeed()) {
                            val nextStep = lookupIncrement + 5
                            lookupParity = nextStep % 128
                            return ComposeBlocksNav
                        }
                    }

                    // Example: findByNavString("x", "blocks_list_nav") returns BetterBlocksNav
                    // when "x" is not among the decoded ids.
                    return type
                }
            }
            return UNKNOWN
        }

        // Decodes the given characters into a string stored in out[0].
        private fun decode(seed: Int, chars: CharArray, out: Array<Any?>) {
            // DecoderState carries the seed and the index used by both loops. Nothing in this
            // method increments state.index, so each loop depends on a reflective helper call to
            // move it forward.
            val state = DecoderState()
            state.seed = seed
            val length = chars.size
            // The first pass turns each input char into a Long in values; the second pass narrows
            // each Long back to a char.
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // With decodeIncrement at 1, step is 46, which is even, so the xor branch below
                // runs rather than this one.
                val step = decodeIncrement + 45
                decodeParity = step % 128
                val position = state.index
                val char = chars[state.index]
                val nameStart: Byte = 0
                if (step % 2 != 0) {
                    val value: Long
                    try {
                        val resolved = ClassResolver.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                            1086 - ExpandableListView.getPackedPositionChild(0L),
                            (TextUtils.getCapsMode("", 0, 0) + 26894).toChar()
                        ) as Class<*>
                        // The first helper maps the char code plus the shared state to a Long;
                        // methodName builds its name with offset 0.
                        value = resolved.getMethod(
                            methodName(nameStart, nameStart.toShort(), nameStart.toShort()),
                            Int::class.java, Any::class.java, Any::class.java
                        ).invoke(null, char.code, state, state) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps the helper's exceptions in
                        // InvocationTargetException; rethrowing the cause surfaces the helper's
                        // own exception, and the wrapper itself is thrown when it has no cause.
                        throw e.cause ?: e
                    }
                    // Masks the helper's value with the product of decodeKey and a constant; the
                    // multiplication wraps around on Long overflow.
                    values[position] = value and (decodeKey * -1051102363926159281L)
                    try {
                        val resolved = ClassResolver.resolve(
                            2 - TextUtils.indexOf("", '0', 0, 0),
                            1190 - TextUtils.indexOf("", '0', 0),
                            (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar()
                        ) as Class<*>
                        val nameEnd = (nameStart + 1).toByte()
                        // This helper's name is built with offset 1, and it takes only the state;
                        // whether the loop ends depends on this call moving state.index forward.
                        resolved.getMethod(
                            methodName(nameStart, nameEnd.toShort(), (nameEnd - 1).toShort()),
                            Any::class.java, Any::class.java
                        ).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // continue skips the xor path below, so each character goes through only one
                    // branch.
                    continue
                }
                val value: Long
                try {
                    val resolved = ClassResolver.resolve(
                        3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        1086 - TextUtils.indexOf("", '0', 0, 0),
                        (TextUtils.getOffsetAfter("", 0) + 26894).toChar()
                    ) as Class<*>
                    value = resolved.getMethod(
                        methodName(nameStart, nameStart.toShort(), nameStart.toShort()),
                        Int::class.java, Any::class.java, Any::class.java
                    ).invoke(null, char.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Masks the value by xor with decodeKey xor a fixed constant, instead of the and
                // with a product used above.
                values[position] = value xor (decodeKey xor 0xF169BBF80F9BA04FUL.toLong())
                try {
                    val resolved = ClassResolver.resolve(
                        Gravity.getAbsoluteGravity(0, 0) + 3,
                        1190 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        KeyEvent.normalizeMetaState(0).toChar()
                    ) as Class<*>
                    val nameEnd = (nameStart + 1).toByte()
                    resolved.getMethod(
                        methodName(nameStart, nameEnd.toShort(), (nameEnd - 1).toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // decoded has the same length as chars, so the output string always has as many chars
            // as the input.
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                if (state.index >= chars.size) {
                    // The result is handed back through out[0] rather than returned; callers read
                    // and cast that slot.
                    out[0] = String(decoded)
                    return
                }
                // Here step is decodeIncrement + 3, which is 4 with decodeIncrement at 1, so the
                // first branch runs.
                val step = decodeIncrement + 3
                decodeParity = step % 128
                val nameStart: Byte = 0
                val nameEnd = (nameStart + 1).toByte()
                if (step % 2 == 0) {
                    // toInt().toChar() keeps only the low 16 bits of the masked Long.
                    decoded[state.index] = values[state.index].toInt().toChar()
                    try {
                        val resolved = ClassResolver.resolve(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                            1192 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                            (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
                        ) as Class<*>
                        resolved.getMethod(
                            methodName(nameStart, nameEnd.toShort(), (nameEnd - 1).toShort()),
                            Any::class.java, Any::class.java
                        ).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                decoded[state.index] = values[state.index].toInt().toChar()
                try {
                    val resolved = ClassResolver.resolve(
                        TypedValue.complexToFloat(0).compareTo(0.0f) + 3,
                        1191 - KeyEvent.keyCodeFromString(""),
                        View.MeasureSpec.getMode(0).toChar()
                    ) as Class<*>
                    resolved.getMethod(
                        methodName(nameStart, nameEnd.toShort(), (nameEnd - 1).toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 61 / 0
            }
        }

        // Builds a method name from the name table.
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        private fun methodName(start: Byte, offset: Short, tableOffset: Short): String {
            // With start 0 the result is one byte long, and the loop below returns before it reads
            // the table.
            val bytes = methodNameBytes
            // The starting byte depends on offset: each unit of offset lowers it by 2, so offsets
            // 0 and 1 produce different names.
            var value = 105 - offset * 2
            var index = 4 - tableOffset * 2
            // size is 1 - 2*start, so start must not be positive; start 1 gives size -1, and
            // ByteArray then throws NegativeArraySizeException.
            val size = 1 - start * 2
            val result = ByteArray(size)
            var position: Int
            if (bytes == null) {
                index++
                position = 0
                value = size + value
            } else {
                position = 0
            }
            // Each iteration stores the running value, then adds the next table byte, so each byte
            // of the name is the previous byte plus a table delta.
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    // The deprecated String(byte[], hibyte) constructor with hibyte 0 turns each
                    // byte into a char whose high byte is zero.
                    return java.lang.String(result, 0).toString()
                }
                val delta = bytes[index]
                index++
                position = next
                value = delta + value
            }
        }
    }

    /**
     * Returns navString unchanged, for example "note_nav" for NoteNav.
     */
    fun write() = navString
}
