/*
 * Drives an activation welcome screen and also holds a small text gap buffer and a preference
 * lookup. start() hides the button, shows progress, loads activation info and watches a background
 * check that toggles the scan icon. The request callbacks restore the button and spinner: cancel,
 * success and finish enable the button, while failure disables it. showActivationInfo() then fills
 * in texts, the universal-app state, footers and the theme. The companion reads a boolean
 * preference whose key is built by a char-mixing routine that calls helpers looked up by
 * reflection.
 */
package app

import android.content.ActivityNotFoundException
import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import o.ClassResolver
import o.CipherState
import o.Logger as AppLogger
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.BackgroundCheckLambda
import o.DispatcherProvider
import o.ServiceLocator as AppCoroutines

/**
 * The private constructor takes the dispatcher provider so it can be supplied explicitly, while
 * the public one takes it from the service locator.
 */
class DefaultAndroidInfoProviderOsVersionClosure2 private constructor(
    private val view: FooterContract.View,
    dispatcherProvider: DispatcherProvider
) : ActivationPresenterBase(view, dispatcherProvider), FooterContract.Presenter {

    constructor(view: FooterContract.View) : this(view, AppCoroutines.dispatcherProvider())

    override fun onRequestCancelled() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    override fun start() {
        view.hideButton()
        view.showProgressBar()
        loadActivationInfo()

        // The observer is bound to the view's lifecycle owner, so LiveData stops delivering once
        // that owner is destroyed.
        loadUniversalConfiguration().observe(view.getLifecycleOwner()) { isUniversalConfiguration ->
            if (isUniversalConfiguration) {
                view.showScanIcon()
            } else {
                view.hideScanIcon()
            }
        }
    }

    override fun showActivationInfo() {
        // Readiness is cleared here before the screen is redrawn, and only onRequestSucceeded sets
        // it back to true.
        setReady(false)
        displayWelcomeTexts()
        displayUniversalAppState()
        displayFooters()
        loadTheme()
    }

    override fun onRequestSucceeded() {
        setReady(true)
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    /**
     * A null message skips the toast; the button is shown again but left disabled, unlike the
     * cancel, success and finish paths.
     */
    override fun onRequestFailed(message: String?) {
        message?.let {
            view.showToastMessage(it)
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRequestFinished() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    override fun onRightFooterClicked() {
        openFooter(ActivationPresenterBase.activationInfo.rightFooter)
    }

    override fun onLeftFooterClicked() {
        openFooter(ActivationPresenterBase.activationInfo.leftFooter)
    }

    override fun onButtonClicked() {
        // The order matters: missing activation info is reloaded first, a pending request is
        // retried next, and only then does the click navigate.
        when {
            needsActivationInfo() -> {
                view.hideButton()
                view.showProgressBar()
                loadActivationInfo()
            }
            hasPendingRequest() -> {
                view.hideButton()
                view.showProgressBar()
                retryPendingRequest()
            }
            else -> {
                // With more than one page the list fragment opens; otherwise the first page's type
                // is opened directly at index 0.
                if (ActivationPresenterBase.activationInfo.pages.size > 1) {
                    view.showActivationListPageFragment()
                } else {
                    val type = ActivationPresenterBase.activationInfo
                        .pages[0].type
                    openPage(type, 0)
                }
            }
        }
    }

    override fun onUniversalAppClicked() {
        view.showActivationUniversalLoginFragment()
    }

    override fun onFossLibraryClicked() {
        view.showOpenSourceDialog()
    }

    private fun displayWelcomeTexts() {
        view.displayTitleText(localize("activation.welcome_screen.welcome_title"))
        view.displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
        view.displayButtonText(localize("activation.welcome_screen.welcome_button_title"))
    }

    private fun displayFooters() {
        view.setLeftFooterLabel(localize(ActivationPresenterBase.activationInfo.leftFooter?.title))
        view.setRightFooterLabel(localize(ActivationPresenterBase.activationInfo.rightFooter?.title))
        displayFossLabel()
    }

    private fun displayFossLabel() {
        if (ActivationPresenterBase.activationInfo.showFoss) {
            view.showFossLibraryLabel()
            view.setCenterFooterLabel(localize("foss.landing_button"))
        } else {
            view.hideFossLibraryLabel()
        }
    }

    private fun displayUniversalAppState() {
        // `or` on Booleans does not short-circuit, so UniversalAppMode.isEnabled() runs even when
        // the info flag is already true; either being true selects the universal image and label.
        if (ActivationPresenterBase.activationInfo.universalAppMode or UniversalAppMode.isEnabled()) {
            view.showUniversalAppImage()
            view.showUniversalAppLabel()
            view.setUniversalAppLabel(localize("rebranding.rebranding_labels.rebrand_button"))
        } else {
            view.showDefaultAppImage()
            view.hideUniversalAppLabel()
        }
    }

    /**
     * Footer types other than Email or Url fall through the when and do nothing.
     */
    private fun openFooter(footer: ActivationInfo.Footer) {
        try {
            when {
                footer.type == ActivationInfo.Footer.FooterType.Email.id -> view.createMailIntent(footer)
                footer.type == ActivationInfo.Footer.FooterType.Url.id -> view.createCustomTabsIntent(footer)
            }
        } catch (e: ActivityNotFoundException) {
            // A missing mail or browser activity is logged instead of crashing the screen.
            writeLog(e.message)
        }
    }

    override fun onThemeLoaded(primaryColor: Int, secondaryColor: Int) {
        super.onThemeLoaded(primaryColor, secondaryColor)
        // The button is enabled only after the base class has handled the theme colours.
        view.enableButton()
        view.themeUniversalAppImageBackgroundColor()
    }

    private fun loadUniversalConfiguration(): LiveData<Boolean> {
        // The LiveData is returned before the launched block runs, so start() sees a value only
        // once BackgroundCheckLambda sets one on it.
        val liveData = BooleanCallback<Boolean>()
        AppCoroutines.scope.launch(block = BackgroundCheckLambda(liveData, this))
        return liveData
    }

    override fun onScanClicked() {
        view.showActivationWithScanFragment()
    }

    private fun writeLog(message: String?) {
        AppLogger.log(message)
    }

    /**
     * Stores text as a head before gapStart and a tail from gapEnd to capacity; the slots in
     * between are free space for edits near the gap.
     */
    class TextGapBuffer private constructor() {
        @JvmField
        var capacity = 0

        lateinit var buffer: CharArray

        @JvmField
        var gapStart = 0

        @JvmField
        var gapEnd = 0

        constructor(initBuffer: CharArray, initGapStart: Int, initGapEnd: Int) : this() {
            capacity = initBuffer.size
            buffer = initBuffer
            gapStart = initGapStart
            gapEnd = initGapEnd
        }

        /**
         * start and end are positions in the logical text, not in the buffer. requiredSize is the
         * net growth: replacing 2 chars with 5 needs 3 free slots.
         */
        fun replace(start: Int, end: Int, text: String) {
            val requiredSize = text.length - (end - start)
            if (requiredSize > gapEnd - gapStart) {
                // Grow the buffer by doubling until the gap can hold the new text
                val gapLength = gapEnd - gapStart
                // Starting from at least 1 lets an empty buffer grow, because 0 shl 1 stays 0 and
                // the loop would never end. Example: capacity 8, gap 1, need 4, so the shortfall
                // is 3, and one doubling to 16 adds 8 slots.
                var newCapacity = maxOf(capacity, 1)
                do {
                    newCapacity = newCapacity shl 1
                } while (newCapacity - capacity < requiredSize - gapLength)
                val newBuffer = CharArray(newCapacity)
                // The head keeps its indices and the tail moves to the end of the new array, so
                // gapStart is unchanged and only gapEnd moves.
                buffer.copyInto(newBuffer, 0, 0, gapStart)
                val tailLength = capacity - gapEnd
                val newGapEnd = newCapacity - tailLength
                buffer.copyInto(newBuffer, newGapEnd, gapEnd, tailLength + gapEnd)
                buffer = newBuffer
                capacity = newCapacity
                gapEnd = newGapEnd
            }
            // The range lies before the gap, so the kept chars between end and gapStart move to
            // just before gapEnd. Example: gap 10..14, replace 3..6: buffer[6..10) moves to
            // [10..14) and the gap becomes 3..10.
            if (start < gapStart && end <= gapStart) {
                val copyLength = gapStart - end
                buffer.copyInto(buffer, gapEnd - copyLength, end, gapStart)
                gapStart = start
                gapEnd -= copyLength
            } else if (start < gapStart && end >= gapStart) {
                // The range straddles the gap, so the gap simply widens. end plus the gap length
                // turns a logical index into a buffer index. Example: gap 5..9, replace 3..7 gives
                // a gap of 3..11.
                gapEnd = end + (gapEnd - gapStart)
                gapStart = start
            } else {
                // The range lies after the gap, so the tail chars up to start move down to
                // gapStart. Example: gap 2..5, replace 4..6: buffer[5..7) moves to [2..4) and the
                // gap becomes 4..9.
                val oldGapEnd = gapEnd
                val oldGapStart = gapStart
                val startInBuffer = start + (oldGapEnd - oldGapStart)
                buffer.copyInto(buffer, oldGapStart, oldGapEnd, startInBuffer)
                gapStart += startInBuffer - oldGapEnd
                gapEnd = end + (oldGapEnd - oldGapStart)
            }
            // The new text is placed at the gap start, and moving gapStart past it makes the text
            // part of the head.
            TextChars.copyText(text, buffer, gapStart)
            gapStart += text.length
        }

        override fun toString(): String {
            val builder = StringBuilder()
            // Joins the head and the tail, skipping the unused gap.
            return builder.append(buffer, 0, gapStart).append(buffer, gapEnd, capacity - gapEnd).toString()
        }
    }

    companion object {
        @JvmField
        val methodNameBytes = byteArrayOf()

        const val NAME_SEED = 147

        private const val KEY_CHAR = '\uf56f'
        private const val KEY_LONG = 7945959318472112070L
        private const val KEY_INT = -1858324538
        private const val KEY_MASK = 0x6e45b7e6913c37c6L

        @JvmStatic
        fun isPreferenceFlagSet(): Boolean {
            // Uses the application's default SharedPreferences; an absent key reads as false.
            val preferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance() as Context)
            // The key is computed at run time by decrypt and interned before the lookup.
            val key = decrypt(charArrayOf(), charArrayOf(), charArrayOf(), 35113.toChar(), 0).intern()
            return preferences.getBoolean(key, false)
        }

        // Decodes an encrypted string; the mixing steps run in helper methods resolved at runtime
        private fun decrypt(data: CharArray, key: CharArray, state: CharArray, seed: Char, offset: Int): String {
            val work = CipherState()
            // Cloning keeps the caller's arrays untouched while the seed and offset perturb the
            // copies.
            val keyCopy = key.clone()
            val stateCopy = state.clone()
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            stateCopy[2] = (stateCopy[2].code + offset.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            // Reflective lookup needs the primitive int class to match helpers declared with int
            // parameters.
            val intType = Int::class.javaPrimitiveType!!
            work.index = 0
            while (work.index < length) {
                val nameLength = methodNameBytes.size.toByte()
                // Each step asks two helpers for a pair of indices. A third helper updates the
                // work state from a key char and a state char, and a fourth returns a mixed char
                // that replaces the state entry.
                val firstIndex = callHidden(
                    36, 786, 0.toChar(),
                    decodeName(0, nameLength, (nameLength - 4).toByte().toShort()),
                    arrayOf<Class<*>>(Any::class.java),
                    work
                ) as Int
                val secondIndex = callHidden(
                    35, 1156, 3180.toChar(),
                    decodeName(0, 6, 0),
                    arrayOf<Class<*>>(Any::class.java),
                    work
                ) as Int
                callHidden(
                    3, 1253, 0.toChar(),
                    decodeName(0, 1, 0),
                    arrayOf<Class<*>>(Any::class.java, intType, intType),
                    work, keyCopy[work.index % 4].code * 32718, stateCopy[firstIndex].code
                )
                val mixed = callHidden(
                    3, 1081, 1979.toChar(),
                    decodeName(0, 0, 0),
                    arrayOf<Class<*>>(intType, intType),
                    keyCopy[secondIndex].code * 32718, stateCopy[firstIndex].code
                ) as Char
                stateCopy[secondIndex] = mixed
                // The work state's value becomes the new key char, which then feeds the XOR that
                // produces this output char.
                keyCopy[secondIndex] = work.value
                result[work.index] = (keyCopy[secondIndex].code.toLong() xor
                        data[work.index].code.toLong() xor
                        (KEY_LONG xor KEY_MASK) xor
                        (KEY_INT.toLong() xor KEY_MASK).toInt().toLong() xor
                        (KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The output has exactly as many chars as data, one per loop step.
                work.index++
            }
            return String(result)
        }

        // Invokes a static helper by reflection and rethrows the helper's own exception
        private fun callHidden(
            classId: Int,
            classOffset: Int,
            classKey: Char,
            methodName: String,
            parameterTypes: Array<Class<*>>,
            vararg arguments: Any?
        ): Any? {
            try {
                // A null receiver in invoke means the looked-up method must be a public static one
                // on the resolved class.
                val type = ClassResolver.resolve(classId, classOffset, classKey) as Class<*>
                return type.getMethod(methodName, *parameterTypes).invoke(null, *arguments)
            } catch (e: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException, so its cause
                // is rethrown; lookup failures have no cause and are rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Builds a method name from the running sum of the name bytes
        private fun decodeName(count: Int, valueSeed: Byte, indexSeed: Short): String {
            val data = methodNameBytes
            var index = 4 - indexSeed * 3
            var value = 110 - valueSeed
            // A name has count*3+1 chars, so count 1 yields 4. The first byte is 110 minus
            // valueSeed, and each later byte adds the next entry of methodNameBytes, starting at
            // index 4 minus 3*indexSeed.
            val size = count * 3 + 1
            val bytes = ByteArray(size)
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (++position == size) {
                    // The String constructor that takes a high byte of 0 maps each byte to one
                    // char in the range 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                value += data[index]
                index++
            }
        }
    }
}
