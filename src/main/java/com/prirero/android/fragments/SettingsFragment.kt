/*
 * Shows the app's settings screen as a preference list inflated from an XML resource, titles the
 * action bar with a localized string, and opens the event lock preference in its own dialog. When
 * the event manifest holds an "event-lock" entry, the lock preference's key is produced at runtime
 * by decryptString, which steps a CipherState through static methods that ClassResolver returns
 * and that are looked up by names built in methodName. The preference found under that key then
 * gets a localized title and summary.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.CipherState
import o.ClassResolver
import o.ServiceLocator
import o.Localizer

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Stays null unless the manifest has the lock entry; it is assigned only in
     * loadEditLockCodePreferenceIfNecessary.
     */
    private var editLockCodePreference: EditLockCodePreference? = null
    /**
     * Read once when the fragment object is constructed, so this instance uses the manifest
     * reference it got at that point.
     */
    private val eventManifest = ServiceLocator.repository.event.manifest
    internal val trHelper = Localizer

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_preferences)
        // Must follow addPreferencesFromResource, because findPreference only searches preferences
        // that have already been inflated.
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enables the options menu callback, which sets the title again each time the menu is
        // created.
        setHasOptionsMenu(true)

        setActionBarTitle(trHelper)
    }

    /**
     * The lock preference shows its own dialog fragment; every other preference type falls back to
     * the library's default dialog handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            preference.dialog.let {
                // Skips the show when the dialog fragment is already added, so a repeated request
                // does not add the same instance twice.
                if (!it.isAdded) {
                    it.setTargetFragment(this, 0)
                    it.show(parentFragmentManager, "event_lock_settings")
                }
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    /**
     * Requires the host to be a PrireRoActivity, or the cast throws; when the activity has no
     * support action bar, the safe call yields null and the title is left unchanged.
     */
    private fun setActionBarTitle(trHelper: Localizer) {
        (activity as PrireRoActivity).supportActionBar?.setTitle(trHelper.text("section_title.app_settings"))
                ?: return
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // Only a non-null manifest value counts; an absent key or a null value leaves the lock
        // preference untouched.
        if (eventManifest["event-lock"] != null) {
            val elapsed = SystemClock.elapsedRealtime()
            val out = arrayOfNulls<Any>(1)
            // makeMeasureSpec(0, 0) evaluates to 0, so the seed is 62379 as a char;
            // elapsedRealtime is positive once the device is running, so the offset is 1 - 1 = 0.
            decryptString(
                charArrayOf(),
                charArrayOf(),
                charArrayOf(),
                (62379 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1,
                out
            )
            // The decoded key must name an EditLockCodePreference in the inflated XML; otherwise
            // the non-null assertion on the next line throws.
            editLockCodePreference = findPreference((out[0] as String).intern())
            editLockCodePreference!!.title = trHelper.text("event_lock.settings.title")
            editLockCodePreference!!.summary = trHelper.text("event_lock.settings.subtitle")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this callback onCreateView has run, so the view is expected to exist here.
        view!!.setBackgroundColor(Color.WHITE)
    }

    companion object {
        const val TAG = "SettingsFragment"

        @JvmField
        val methodNameBytes = byteArrayOf()

        @JvmField
        val methodNameBase = 177

        /**
         * These three values are zero until initKeys runs; decryptString XORs each with the same
         * 64-bit mask when it builds every output char.
         */
        private var charKey = '\u0000'
        private var longKey = 0L
        private var intKey = 0

        init {
            // Runs when the companion is first initialized, so the keys are set before any call to
            // decryptString.
            initKeys()
        }

        @JvmStatic
        internal fun initKeys() {
            charKey = '\u37c6'
            longKey = 2915211288983362847L
            intKey = -1858324538
        }

        // Decodes an obfuscated string and stores it in out[0]
        private fun decryptString(
            key: CharArray,
            state: CharArray,
            data: CharArray,
            seed: Char,
            offset: Int,
            out: Array<Any?>
        ) {
            // key and state are cloned, so the caller's arrays are never changed; every char of
            // data is transformed with the local copies and the shared CipherState.
            val cipher = CipherState()
            val keyChars = key.clone()
            val stateChars = state.clone()
            // Requires at least one key char and at least three state chars, since indices 0 and 2
            // are written directly.
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            stateChars[2] = stateChars[2] + offset
            val length = data.size
            val result = CharArray(length)
            cipher.index = 0
            // Runs once per data char; when data is empty, out[0] becomes an empty string.
            while (cipher.index < length) {
                val stateIndex: Int = try {
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val resolverClass = ClassResolver.resolve(
                        (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 37,
                        (ViewConfiguration.getEdgeSlop() shr 16) + 786,
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    ) as Class<*>
                    resolverClass.getMethod(methodName(0, 2, 0), Any::class.java).invoke(null, cipher) as Int
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown inside the invoked method, so the cause
                    // is rethrown to surface the original error rather than the wrapper.
                    throw e.cause ?: e
                }
                val keyIndex: Int = try {
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val classId = 36 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
                    val classOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1156
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val resolverClass = ClassResolver.resolve(
                        classId,
                        classOffset,
                        (3181 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                    ) as Class<*>
                    resolverClass.getMethod(methodName(0, 0, 0), Any::class.java).invoke(null, cipher) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The index modulo 4 cycles over the first four key chars, so key must hold at
                // least four.
                val mixedKey = keyChars[cipher.index % 4].code * 32718
                val stateChar = stateChars[stateIndex]
                try {
                    val classId = 3 - Color.green(0)
                    val classOffset = 1253 - (ViewConfiguration.getTapTimeout() shr 16)
                    val complex = TypedValue.complexToFloat(0)
                    val resolverClass = ClassResolver.resolve(
                        classId,
                        classOffset,
                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar()
                    ) as Class<*>
                    resolverClass.getMethod(
                        methodName(0, 5, 0),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, cipher, mixedKey, stateChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // keyIndex comes from the reflective call above and is used without a bounds
                // check, so it must fall inside both cloned arrays.
                val mixedState = keyChars[keyIndex].code * 32718
                val nextStateChar = stateChars[stateIndex]
                val updated: Char = try {
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(
                        TextUtils.getTrimmedLength("") + 3,
                        (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 1081,
                        (Color.red(0) + 1979).toChar()
                    ) as Class<*>).getMethod(
                        methodName(0, 6, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixedState, nextStateChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state and key are updated at keyIndex before the output char is computed, so
                // later iterations depend on every earlier one.
                stateChars[keyIndex] = updated
                keyChars[keyIndex] = cipher.current
                val mask = 0x6e45b7e6913c37c6L
                // intKey and charKey are narrowed to Int and Char after XOR with the mask, so only
                // their low 32 and 16 bits contribute; the final toChar keeps the low 16 bits of
                // the combined value.
                result[cipher.index] = ((data[cipher.index].code xor keyChars[keyIndex].code).toLong() xor
                        (longKey xor mask) xor
                        (intKey.toLong() xor mask).toInt().toLong() xor
                        (charKey.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                cipher.index++
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the byte table
        private fun methodName(first: Short, second: Short, third: Short): String {
            // With third 0 the length is 1 - 0 = 1, so the loop writes one byte and returns before
            // reading the table; the name is then the single char whose code is second + 104.
            var value = second + 104
            val length = 1 - third * 3
            val table: ByteArray? = methodNameBytes
            var index = first * 2 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            // When the table is null, value restarts from index + last; otherwise it keeps its
            // starting value of second + 104.
            if (table == null) {
                val start = index
                index++
                value = start + last
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the returned string always
                    // has length chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val step = table!![index]
                index++
                value += step
            }
        }
    }
}
