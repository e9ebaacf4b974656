/*
 * Backs a fragment state pager with one SessionsListFragment per session page, each built from
 * that page's rows plus the current search text and filters. search and filter store their value
 * for pages created later and broadcast it locally to list fragments that already exist; search
 * first runs a reflective check that reads or refreshes values cached on resolved classes.
 * updateList replaces the pages, addList merges into equal pages or appends new ones, and clear
 * empties them, each ending with notifyDataSetChanged. Because getItemPosition returns -2, all
 * pages are rebuilt after each such change.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import o.Logger as AppLogger
import o.ClassResolver
import o.ClearSourceResult
import o.CoroutineLiveDataClosure
import o.DecoderState
import o.DisposeAction
import o.DisposeFilter
import o.ErrorReporter
import o.FilteringIterator
import androidx.fragment.app.FragmentStatePagerAdapter as FragmentPagerBase
import app.MainApplication

open class SessionsViewPagerAdapter(fragmentManager: FragmentManager, context: Context, navDoc: SessionsNavDoc) :
    FragmentPagerBase(fragmentManager) {
    @JvmField
    protected var sessionPages: MutableList<SessionsNavFragment.SessionPage> = mutableListOf()
    protected var mContext: Context = context
    protected var mNavDoc: SessionsNavDoc = navDoc
    /**
     * Last search text and filters, passed to each new list fragment so pages built after a
     * broadcast still match it.
     */
    protected var mSearch: String? = null
    protected var mFiltersDocument: FiltersDocument? = null

    override fun getItem(position: Int): SessionsListFragment {

        val query = sessionPages.get(position).rows
        // A new fragment on every call, sharing the adapter's nav doc and that page's rows.
        return SessionsListFragment.newInstance(mNavDoc, query, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(position: Int): String {
        return sessionPages.get(position).title
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            // Failures here are reported rather than thrown, so a bad page update does not crash
            // the pager.
            super.finishUpdate(container)
        } catch (th: Exception) {
            ErrorReporter.report(th)
        }
    }

    fun getSessionPages(): List<SessionsNavFragment.SessionPage> {
        return sessionPages
    }

    /**
     * Runs the check below, then stores the search text and broadcasts it; if the check fails,
     * nothing is stored or sent.
     */
    fun search(search: String?) {
        // Runtime integrity check; a mismatch ends in an ArithmeticException.
        var firstByte: Byte = 0
        var secondByte: Byte = 0
        // Set when the cached values are missing or stale and must be rebuilt before the
        // comparison.
        var needsRefresh = false
        try {
            val classIndex = 29 - View.resolveSize(0, 0)
            val classSalt = KeyEvent.getDeadChar(0, 0) + 129
            val minVolume = AudioTrack.getMinVolume()
            val checkClass = ClassResolver.resolve(
                classIndex, classSalt,
                (3276 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            firstByte = 25
            secondByte = 71
            // A static long field on the resolved class holds the time of the last refresh; -1
            // there forces a refresh.
            val timestamp = checkClass.getField(
                decodeString(firstByte.toInt(), secondByte.toInt(), stringBytes[19].toShort())
            ).getLong(null)
            if (timestamp == -1L) {
                needsRefresh = true
            } else {
                val classKey = Drawable.resolveOpacity(0, 0) + 24371
                val classChars = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, classChars, className)
                val clockClass = Class.forName(className[0] as String)
                val methodKey = 4871 - View.resolveSizeAndState(0, 0, 0)
                val methodChars = charArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodName)
                // Also refreshes once a no-argument static method named by decodeChars returns
                // more than the stored value plus 2040.
                if (timestamp + 2040L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                    needsRefresh = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure becomes a RuntimeException with no message or cause.
            throw RuntimeException()
        }
        val checkValues: Array<*>
        // Without a refresh, the cached array is read from a static field of another resolved
        // class.
        if (!needsRefresh) {
            val cacheClass = ClassResolver.resolve(
                29 - Color.green(0), 128 - MotionEvent.axisFromString(""),
                (Gravity.getAbsoluteGravity(0, 0) + 3276).toChar()
            ) as Class<*>
            val bytes = stringBytes
            val fieldByte = bytes[19]
            checkValues = cacheClass.getField(
                decodeString(fieldByte.toInt(), fieldByte.toInt(), bytes[31].toShort())
            ).get(null) as Array<*>
        } else {
            // On refresh, a static method taking an int builds a new array from the search length,
            // 0 for null.
            val length = if (search != null) search.length else 0
            checkValues = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(
                    28 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 128,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 3277).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeString(
                            stringBytes[37].toInt(),
                            (decodeSeed ushr 2).toByte().toInt(),
                            (stringBytes[26] - 1).toByte().toShort()
                        ),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, length) as Array<*>
            } catch (e: Throwable) {
                // Reflection wraps the method's own exception, so its cause is rethrown where
                // there is one.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val cacheClass = ClassResolver.resolve(
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 30,
                128 - TextUtils.lastIndexOf("", '0'),
                (-16773940 - Color.rgb(0, 0, 0)).toChar()
            ) as Class<*>
            val bytes = stringBytes
            val fieldByte = bytes[19]
            // Stores the new array in the field the no-refresh path reads, so later calls reuse it
            // until the time check fails.
            cacheClass.getField(
                decodeString(fieldByte.toInt(), fieldByte.toInt(), bytes[31].toShort())
            ).set(null, checkValues)
            val now: Long = try {
                val classKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 24371
                val classChars = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, classChars, className)
                val clockClass = Class.forName(className[0] as String)
                val methodKey = View.MeasureSpec.getSize(0) + 4871
                val methodChars = charArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val classIndex = Color.alpha(0) + 29
            val classSalt = 177 - AndroidCharacter.getMirror('0').code
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassResolver.resolve(
                classIndex, classSalt,
                (3276 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
            ) as Class<*>)
                .getField(decodeString(firstByte.toInt(), secondByte.toInt(), stringBytes[19].toShort()))
                .set(null, now)
        }
        // The array must hold IntArrays at indexes 0 and 1 and a String at 2; only the first int
        // of each IntArray is compared.
        val expected = (checkValues[1] as IntArray)[0]
        val actual = (checkValues[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(checkValues[2] as String)
            // (actual - 1) * actual is a product of consecutive integers and so is even, e.g. 2 *
            // 3 = 6, making the divisor 0 and throwing before the Toast is built.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        mSearch = search
        val filterIntent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        filterIntent.putExtra("search", search)
        // Sent through the local broadcast manager, so only receivers in this process registered
        // for SEARCH_RECEIVER get the "search" extra.
        AppConfig.getInstance(MainApplication.getInstance()).sendBroadcast(filterIntent)
    }

    fun filter(filtersDocument: FiltersDocument?) {
        mFiltersDocument = filtersDocument
        val filterIntent = Intent(SessionsListFragment.FILTER_RECEIVER)
        // Same as search: stored for new fragments, then broadcast locally under FILTER_RECEIVER
        // with the "filter" extra.
        filterIntent.putExtra("filter", filtersDocument)
        AppConfig.getInstance(MainApplication.getInstance()).sendBroadcast(filterIntent)
    }

    fun updateList(newList: List<SessionsNavFragment.SessionPage>) {
        try {
            sessionPages.clear()
            sessionPages.addAll(newList)
            notifyDataSetChanged()
        } catch (th: Exception) {
            // Errors from the page swap or the change notice are logged, not thrown, and the list
            // may already be cleared.
            AppLogger.log(TAG, "Fragment not in Fragment manager anymore", th)
        }

    }

    fun addList(newList: List<SessionsNavFragment.SessionPage>) {
        try {
            for (newScheduleQuery in newList) {
                // The page list is scanned afresh for each new page, so a page appended earlier in
                // this call can receive later rows.
                val pages = CoroutineLiveDataClosure.of(sessionPages)
                // Matching uses ==, so equal pages as SessionPage defines equality get merged
                // rather than duplicated.
                val sameQuery = DisposeFilter<SessionsNavFragment.SessionPage> { newScheduleQuery == it }
                val matches = CoroutineLiveDataClosure(pages.options, FilteringIterator(pages.iterator, sameQuery))
                val found = if (matches.iterator.hasNext())
                    ClearSourceResult.of(matches.iterator.next())
                else
                    ClearSourceResult.empty()
                val mergeRows = DisposeAction<SessionsNavFragment.SessionPage> { existing ->
                    existing.rows.addAll(newScheduleQuery.rows)
                }
                val addPage = Runnable {
                    sessionPages.add(newScheduleQuery)
                }
                val existing = found.value
                if (existing != null) {
                    // Rows are appended to the existing page; e.g. pages [A] with newList [A2, B],
                    // where A2 equals A, gives [A with A2's rows added, B].
                    mergeRows.accept(existing)
                    continue
                }
                addPage.run()
            }
            // One notice after the whole loop, so fragments are rebuilt once per call.
            notifyDataSetChanged()
        } catch (th: Exception) {
            AppLogger.log(TAG, "Fragment not in Fragment manager anymore", th)
        }
    }

    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so every fragment is dropped and recreated after
        // notifyDataSetChanged.
        return -2
    }

    companion object {
        protected const val TAG = "SessionsViewPagerAdapter"

        @JvmField
        val stringBytes: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int = 178

        private var xorKey: Long = 0L

        init {
            // Sets xorKey when the companion loads, before any decodeChars call.
            initXorKey()
        }

        // Decodes an obfuscated string from its characters and key.
        private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
            // Each char is XORed with its index times key and with xorKey XORed with a fixed
            // constant, then cut to a char; the string comes back in out[0].
            val state = DecoderState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = chars[state.index].code.toLong() xor
                        (state.index.toLong() * state.key) xor
                        (xorKey xor 0xf169bbf80f9ba04fUL.toLong())
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Decodes an obfuscated string from stringBytes.
        private fun decodeString(first: Int, second: Int, third: Short): String {
            // Builds 45 - first bytes, e.g. first 40 gives 5: the first is third + 73 cut to a
            // byte, and each next adds the table byte at position minus 15. The bytes become chars
            // with high byte 0.
            var value = third + 73
            val bytes: ByteArray? = stringBytes
            val length = 45 - first
            var position = second + 4
            val result = ByteArray(length)
            var index: Int
            if (bytes == null) {
                val start = position
                index = 0
                position++
                value = length + start - 15
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (++index == length) {
                    return java.lang.String(result, 0).toString()
                }
                val next = bytes!![position]
                position++
                value = value + next - 15
            }
        }

        internal fun initXorKey() {
            // Fixed value read by decodeChars.
            xorKey = 1573885371802162132L
        }
    }
}
