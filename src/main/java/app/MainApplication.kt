/*
 * Android Application subclass whose onCreate runs the app's start-up in a fixed order. It
 * publishes itself as the companion's singleton, registers a change listener through a static
 * method found by reflection, and sets up time zones, branding, start-up services and stored
 * preference overrides before it marks start-up as enabled. Around that it offers accessors for
 * per-process values (slot, revision, label, tag, manifest data) and fixed identity strings that
 * build identifiers and the user agent. Preference keys are not literals: decode turns integer
 * blocks into a string through a 16-round block transform whose keys and round steps come from
 * reflective calls. Nearly every method also steps two shared companion counters modulo 128 and
 * branches on their parity.
 */
package app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.R
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.models.AppManifest
import common.AppVersion
import net.danlew.android.joda.ResourceZoneInfoProvider
import net.danlew.android.joda.TimeZoneChangedReceiver
import o.BrandingManager
import o.CipherState
import o.ClassResolver
import o.BrandingRepository
import o.ServiceLocator
import java.io.IOException
import org.joda.time.DateTimeZone

open class MainApplication : Application()
{
    /**
     * Per-process slot number, 0 until setSlotValue changes it; nothing here persists it.
     */
    private var slotValue = 0
    /**
     * Nested map keyed by name, starting empty; setManifestData replaces the whole map rather than
     * merging into it.
     */
    private var manifestData: Map<String, Map<String, Any>> = HashMap()
    /**
     * Starts at 1, not 0; read and written only through getRevision and setRevision.
     */
    private var revision: Int = 1
    /**
     * Nullable and exposed as a plain Java field, so Java callers can set it directly;
     * getLabelOrDefault falls back when it is null, while getLabelChecked throws.
     */
    @JvmField
    var label: String? = null

    fun applyNumericValue(value: Double) {
        val next = flowCounter + 7
        flowState = next % 128
    }

    /**
     * Stores the boolean in the default preferences under a decoded key; apply() updates the
     * in-memory preferences at once and writes to disk asynchronously.
     */
    fun setFlagPreference(value: Boolean) {
        val next = flowCounter + 91
        flowState = next % 128
        val editor = defaultPreferences().edit()
        // The key length is the third code point of the resource string's first four characters
        // minus 10, so that string resource must have at least four characters or substring
        // throws.
        val keyLength = resources.getString(2132017279).substring(0, 4).codePointAt(2) - 10
        val key = arrayOfNulls<Any>(1)
        decode(keyLength, intArrayOf(), key)
        editor.putBoolean((key[0] as String).intern(), value).apply()
        val after = flowState + 17
        flowCounter = after % 128
    }

    /**
     * Builds a fresh AppManifest on every call and returns its map through an unchecked cast;
     * nothing is cached between calls.
     */
    fun getManifestMap(): Map<String, Any> {
        val manifestMap = AppManifest(this).manifestMap as Map<String, Any>
        val next = flowState + 55
        flowCounter = next % 128
        return manifestMap
    }

    /**
     * Joins a fixed prefix and getVendorTag's value with a hyphen, so the result changes only if
     * getVendorTag does.
     */
    fun buildIdentifier(): String {
        val identifier = "eventra-${getVendorTag()}"
        val next = flowState + 121
        flowCounter = next % 128
        return identifier
    }

    /**
     * Connects markChangedIfDifferent to change notifications: the listener and this context are
     * passed to a static registration method looked up by reflection.
     */
    private fun registerChangeListener() {
        val context: Context = this
        val listener = ChangeNotifier.Listener { previous, current ->
            val next = flowCounter + 31
            flowState = next % 128
            if (next % 2 != 0) {
                markChangedIfDifferent(previous, current)
            } else {
                markChangedIfDifferent(previous, current)
                (null as Array<Any>?)!!.size
            }
        }
        try {
            // Slot order matters: the method is looked up with parameters (Context, Listener), so
            // args[0] must hold the context and args[1] the listener.
            val args = arrayOfNulls<Any>(2)
            args[1] = listener
            args[0] = context
            val classIndex = (ViewConfiguration.getFadingEdgeLength() shr 16) + 31
            val classOffset = TextUtils.indexOf("", '0', 0) + 224
            val maxVolume = AudioTrack.getMaxVolume()
            // The third resolve argument is 1 minus the sign of the maximum volume: 0 when it is
            // positive, 1 when it is zero, 2 when it is negative.
            val resolved = ClassResolver.resolve(classIndex, classOffset,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()) as Class<*>
            val b = (methodNameBytes[5] - 1).toByte()
            val b1 = b
            // Invoking with a null receiver works only for a static method; its name comes from
            // decodeRegistrationMethodName, seeded from a byte of methodNameBytes.
            resolved.getMethod(decodeRegistrationMethodName(b.toShort(), b1.toInt(), b1.toInt()), Context::class.java,
                    ChangeNotifier.Listener::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            // Reflection wraps failures of the invoked method in InvocationTargetException;
            // rethrowing its cause surfaces the original exception, and an exception without a
            // cause is rethrown as it is.
            throw e.cause ?: e
        }
        val after = flowCounter + 71
        flowState = after % 128
        if (after % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
    }

    /**
     * Forwards to the framework apart from the counter steps; no wrapping of the base context is
     * done here.
     */
    public override fun attachBaseContext(base: Context?) {
        val next = flowState + 25
        flowCounter = next % 128
        val odd = next % 2 != 0
        super.attachBaseContext(base)
        if (odd) {
            (null as Array<Any>?)!!.size
        }
        val after = flowCounter + 73
        flowState = after % 128
    }

    /**
     * Returns the framework's application context unchanged.
     */
    override fun getApplicationContext(): Context {
        val next = flowState + 45
        flowCounter = next % 128
        val applicationContext = super.getApplicationContext()
        val after = flowState + 37
        flowCounter = after % 128
        if (after % 2 != 0) {
            (null as Array<Any>?)!!.size
        }
        return applicationContext
    }

    override fun getBaseContext(): Context {
        val next = flowState + 113
        flowCounter = next % 128
        val baseContext = super.getBaseContext()
        val after = flowCounter + 33
        flowState = after % 128
        return baseContext
    }

    override fun getResources(): Resources {
        val next = flowCounter + 81
        flowState = next % 128
        val resources = super.getResources()
        if (next % 2 == 0) {
            30 / 0
        }
        return resources
    }

    /**
     * A non-null label is read through getLabelChecked; a null label is never passed there, and
     * the value comes from DefaultLabelProvider instead.
     */
    fun getLabelOrDefault(): String {
        val result: String
        if (label != null) {
            val next = flowState + 21
            flowCounter = next % 128
            if (next % 2 != 0) {
                result = getLabelChecked()
                23 / 0
            } else {
                result = getLabelChecked()
            }
        } else {
            result = DefaultLabelProvider.getDefaultLabel()
        }
        val after = flowState + 7
        flowCounter = after % 128
        if (after % 2 != 0) {
            (null as MainApplication?)!!.superHashCode()
        }
        return result
    }

    fun getSlotValue(): Int {
        val next = flowCounter + 1
        flowState = next % 128
        val value = slotValue
        if (next % 2 == 0) {
            48 / 0
        }
        return value
    }

    fun setSlotValue(value: Int) {
        val next = flowCounter + 75
        flowState = next % 128
        this.slotValue = value
        val after = flowCounter + 77
        flowState = after % 128
        if (after % 2 == 0) {
            (null as MainApplication?)!!.superHashCode()
        }
    }

    fun getManifestData(): Map<String, Map<String, Any>> {
        val next = flowCounter + 93
        flowState = next % 128
        val map = manifestData
        if (next % 2 == 0) {
            (null as MainApplication?)!!.superHashCode()
        }
        return map
    }

    /**
     * Stores the caller's map reference as given, so later changes the caller makes to a mutable
     * map show up through getManifestData.
     */
    fun setManifestData(value: Map<String, Map<String, Any>>) {
        val next = flowState + 43
        flowCounter = next % 128
        this.manifestData = value
        if (next % 2 != 0) {
            89 / 0
        }
        val after = flowCounter + 99
        flowState = after % 128
        if (after % 2 == 0) {
            (null as MainApplication?)!!.superHashCode()
        }
    }

    fun getRevision(): Int {
        val next = flowCounter + 89
        flowState = next % 128
        val value = revision
        val after = flowCounter + 81
        flowState = after % 128
        if (after % 2 == 0) {
            54 / 0
        }
        return value
    }

    fun setRevision(value: Int) {
        val next = flowCounter + 13
        flowState = next % 128
        this.revision = value
        val after = flowState + 37
        flowCounter = after % 128
    }

    /**
     * Throws UninitializedPropertyAccessException with a lateinit-style message when label is
     * null, although label is an ordinary nullable field.
     */
    fun getLabelChecked(): String {
        val value = label ?: throw UninitializedPropertyAccessException("lateinit property label has not been initialized")
        val next = flowState + 91
        flowCounter = next % 128
        val after = flowCounter + 3
        flowState = after % 128
        return value
    }

    /**
     * Filled lazily by getCachedName; null means it has not been built yet.
     */
    private var cachedName: String? = null

    fun getCachedName(): String {
        val next = flowState + 97
        flowCounter = next % 128
        if (cachedName == null) {
            // Built once from the project and city string resources joined by an underscore, e.g.
            // project "A" and city "B" give "A_B"; later resource changes such as a locale switch
            // are not picked up.
            cachedName = "${resources.getString(R.string.project)}_${resources.getString(R.string.city)}"
            val after = flowCounter + 87
            flowState = after % 128
        }
        return cachedName!!
    }

    /**
     * Reads a boolean from the default preferences under a decoded key, false when the key is
     * absent.
     */
    fun isPidFlagged(): Boolean {
        val next = flowState + 27
        flowCounter = next % 128
        val preferences = defaultPreferences()
        // Shifting the pid right by 22 gives 0 for any pid below 4194304, e.g. pid 12345 yields 0
        // and so a key length of 26.
        val pidBits = Process.myPid() shr 22
        val key = arrayOfNulls<Any>(1)
        decode(26 - pidBits, intArrayOf(), key)
        val flagged = preferences.getBoolean((key[0] as String).intern(), false)
        val after = flowCounter + 29
        flowState = after % 128
        if (after % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return flagged
    }

    /**
     * Returns a fixed brand string; getUriScheme and the BrandingRepository built in onCreate both
     * use it.
     */
    fun getBrandName(): String {
        val next = flowCounter + 57
        flowState = next % 128
        if (next % 2 == 0) {
            98 / 0
        }
        return "northwind"
    }

    /** Whether the device's screen is a tablet's (smallest width of 600 dp or more). */
    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /** Throws while the start-up has not run this far (see [StartupFlags]). */
    fun ensureInitialized() {
        check(StartupFlags.enabled) { "The app's start-up has not run" }
    }

    /** The URI scheme of the app's own deep links (besides "prirero"): its brand name. */
    fun getUriScheme(): String = getBrandName()

    /** The one channel that the app's notifications are posted on (its id and name). */
    fun getNotificationChannelId(): String = packageName

    /**
     * Returns the same fixed string as getBrandName; buildIdentifier uses it.
     */
    fun getVendorTag(): String {
        val next = flowCounter + 125
        flowState = next % 128
        if (next % 2 != 0) {
            (null as MainApplication?)!!.superHashCode()
        }
        val after = flowCounter + 125
        flowState = after % 128
        return "northwind"
    }

    /**
     * The only value it returns is an empty string, as with getConfigPrefix and getConfigSuffix.
     */
    fun getConfigString(): String {
        val next = flowState + 107
        flowCounter = next % 128
        val after = flowCounter + 39
        flowState = after % 128
        if (after % 2 == 0) {
            78 / 0
        }
        return ""
    }

    fun getConfigPrefix(): String {
        val next = flowState + 75
        flowCounter = next % 128
        if (next % 2 != 0) {
            (null as MainApplication?)!!.superHashCode()
        }
        return ""
    }

    fun getConfigSuffix(): String {
        val next = flowState + 125
        flowCounter = next % 128
        val after = flowState + 23
        flowCounter = after % 128
        if (after % 2 == 0) {
            return ""
        }
        77 / 0
        return ""
    }

    /**
     * The user agent is a fixed client prefix followed by a fixed version string.
     */
    fun getUserAgent(): String {
        val builder = StringBuilder().append("EventraApp.Android/")
        val versionInfo = AppVersion
        val userAgent = builder.append("2.22.0+1").toString()
        val next = flowState + 89
        flowCounter = next % 128
        if (next % 2 != 0) {
            (null as Array<Any>?)!!.size
        }
        return userAgent
    }

    fun getTag(): String {
        val next = flowState + 77
        flowCounter = next % 128
        val value = tag
        val after = flowState + 9
        flowCounter = after % 128
        if (after % 2 != 0) {
            (null as MainApplication?)!!.superHashCode()
        }
        return value
    }

    fun setTag(value: String) {
        val next = flowState + 79
        flowCounter = next % 128
        this.tag = value
        val after = flowCounter + 43
        flowState = after % 128
        if (after % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
    }


    /**
     * Declared after its accessors but initialised with the instance, so getTag returns an empty
     * string until setTag is called.
     */
    private var tag: String = ""

    /**
     * The only value returned is false, as with isEnabledFlag.
     */
    fun isReady(): Boolean {
        val next = flowState + 91
        flowCounter = next % 128
        return false
    }

    fun isEnabledFlag(): Boolean {
        val next = flowState + 69
        flowCounter = next % 128
        val after = flowCounter + 53
        flowState = after % 128
        return false
    }

    /**
     * Shared by setFlagPreference, isPidFlagged and onCreate; because it goes through
     * applicationContext, all three read and write the same default preferences.
     */
    private fun defaultPreferences(): SharedPreferences {
        val next = flowState + 63
        flowCounter = next % 128
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val after = flowCounter + 99
        flowState = after % 128
        if (after % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return defaultSharedPreferences
    }

    override fun onCreate() {
        // The whole start-up runs under this object's monitor, so other code that synchronizes on
        // the application waits until start-up ends.
        synchronized(this) {
            super.onCreate()
            // Assigned first so that getInstance works for anything called later in this method.
            application = this
            // Registered before the monitors and services start, so a change notified while the
            // later steps run can already reach markChangedIfDifferent.
            registerChangeListener()

            AppStateMonitor.init(this)
            ServiceLocator.initialize(this)

            val context: Context = this
            // The guard is set before the provider is installed, so a failed attempt is not
            // retried; an IOException while reading the zone data becomes a RuntimeException that
            // aborts start-up.
            if (!TimeZoneSupport.initialized) {
                TimeZoneSupport.initialized = true
                try {
                    DateTimeZone.setProvider(ResourceZoneInfoProvider(context))
                } catch (e: IOException) {
                    throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
                }
                // Registers Joda-Time's receiver for the system time-zone-changed broadcast on the
                // application context, which lives as long as the process.
                context.applicationContext
                        .registerReceiver(TimeZoneChangedReceiver(), IntentFilter("android.intent.action.TIMEZONE_CHANGED"))
            }

            // Mode 0 is MODE_PRIVATE. Preferences, event repository and the raw branding cache are
            // all in place before refreshBranding, which runs last in this group.
            val sharedPreferences = getSharedPreferences("tr.tree.pref.branding", 0)
            BrandingManager.preferences = sharedPreferences
            BrandingManager.events = BrandingRepository(getBrandName())
            BrandingManager.cache.set(BrandingManager.loadRawBranding(resources))
            BrandingManager.refreshBranding()

            StartupInitializer.initialize()

            val preferences = defaultPreferences()
            val flagKey = arrayOfNulls<Any>(1)
            // The key length is 10 minus the bits per pixel reported for image format 0.
            decode(10 - ImageFormat.getBitsPerPixel(0), intArrayOf(), flagKey)
            // Overrides apply only when the stored flag is true; the override string defaults to
            // empty when it is missing.
            if (preferences.getBoolean((flagKey[0] as String).intern(), false)) {
                val valueKey = arrayOfNulls<Any>(1)
                // This key's length is the app's target SDK version minus 18.
                decode(applicationInfo.targetSdkVersion - 18, intArrayOf(), valueKey)
                PreferenceOverrides.applyStored(preferences.getString((valueKey[0] as String).intern(), ""))
            }

            // Start-up is marked enabled only after every earlier step returned, so
            // ensureInitialized keeps throwing if start-up aborted before this point.
            StartupFlags.setEnabled(true)
            StartupService.getInstance().start()

            // The observer from AppStateMonitor is cast to AppLifecycleObserver, so any other type
            // fails here with ClassCastException; it is added last, after the start-up service has
            // started.
            ProcessLifecycleOwner.get().lifecycle
                    .addObserver(AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver)
        }
    }

    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        /**
         * Byte table read by decodeCipherMethodName, one signed step per character after the
         * first.
         */
        @JvmField
        val cipherNameBytes = byteArrayOf()
        @JvmField
        val cipherNameMarker = 208
        /**
         * Counters stepped only inside decode, kept apart from flowCounter and flowState.
         */
        private var decodeFlowCounter = 0
        private var decodeFlowState = 1
        @JvmField
        val methodNameBytes = byteArrayOf()
        @JvmField
        val methodNameMarker = 188

        // Counters driving the opaque branch checks spread over this class.
        private var flowCounter = 0
        private var flowState = 1

        /**
         * Set in init before any instance exists; decode transforms each entry reflectively and
         * needs the array to be non-null.
         */
        private var decodeKeys: IntArray? = null
        /**
         * Set to true by markChangedIfDifferent when a notified value really changes; only a
         * setFlag call can clear it.
         */
        private var flag = false

        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: MainApplication

        /**
         * Runs once when the companion is first used, so decodeKeys is set before onCreate's
         * decode calls.
         */
        init {
            initDecodeKeys()
            val next = flowCounter + 31
            flowState = next % 128
            if (next % 2 == 0) {
                (null as MainApplication?)!!.superHashCode()
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): MainApplication {
            // Synchronized on the companion, not on the application, so it does not wait for the
            // lock that onCreate holds.
            return application
        }

        @JvmStatic
        fun getFlag(): Boolean {
            val next = flowState + 117
            flowCounter = next % 128
            val result = flag
            val after = flowCounter + 75
            flowState = after % 128
            if (after % 2 == 0) {
                (null as Array<Any>?)!!.size
            }
            return result
        }

        @JvmStatic
        fun setFlag(value: Boolean) {
            val next = flowCounter + 1
            flowState = next % 128
            flag = value
            val after = flowState + 19
            flowCounter = after % 128
            if (after % 2 != 0) {
                (null as Array<Any>?)!!.size
            }
        }

        /**
         * Equal values return early without touching the flag; any difference, e.g. 3 then 4,
         * calls setFlag(true), so this only ever moves the flag to true.
         */
        private fun markChangedIfDifferent(previous: Int, current: Int) {
            val next = flowState + 53
            flowCounter = next % 128
            if (next % 2 != 0) {
                (null as MainApplication?)!!.superHashCode()
                if (previous == current) {
                    return
                }
            } else if (previous == current) {
                return
            }
            val after = flowCounter + 119
            flowState = after % 128
            setFlag(true)
        }

        private fun initDecodeKeys() {
            decodeKeys = intArrayOf()
        }

        /**
         * Decodes the encoded blocks into a string of the given length and stores it in out[0].
         */
        private fun decode(length: Int, encoded: IntArray, out: Array<Any?>) {
            // CipherState carries index, left and right between the rounds and the reflective
            // helpers.
            val state = CipherState()
            val block = CharArray(4)
            // Each encoded Int holds two 16-bit chars, so n ints expand to 2n chars; the string is
            // cut to length at the end.
            val chars = CharArray(encoded.size shl 1)
            var keys = decodeKeys
            // When keys exist, each is replaced by the result of a reflective static call taking
            // an int, written to a new array so decodeKeys keeps its entries.
            if (keys != null) {
                val count = keys.size
                val transformedKeys = IntArray(count)
                for (position in 0 until count) {
                    val key = keys[position]
                    val transformed: Int = try {
                        (ClassResolver.resolve(68 - (Process.myPid() shr 22), (Process.myTid() shr 22) + 1324,
                                (TextUtils.lastIndexOf("", '0') + 1).toChar()) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                                .invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformedKeys[position] = transformed
                }
                keys = transformedKeys
            }
            // Working copy for the per-block key steps, so those steps never reach the source
            // array.
            val roundKeys = keys!!.clone()
            state.index = 0
            val guard = decodeFlowCounter + 95
            decodeFlowState = guard % 128
            outer@ while (state.index < encoded.size) {
                val next = decodeFlowState + 93
                decodeFlowCounter = next % 128
                // Two ints form one 64-bit block, each split into high and low 16-bit halves and
                // rejoined as left and right; encoded is therefore read in pairs and state.index +
                // 1 must be in range.
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.transformKeys(roundKeys)
                var round = 0
                // Sixteen rounds: each xors left with roundKeys[round], passes it through
                // roundFunction and a reflective step, then moves right into left and the step's
                // result into right.
                while (true) {
                    // After round 16 the halves are swapped back and mixed with roundKeys[16] and
                    // roundKeys[17], so roundKeys needs at least 18 entries.
                    if (round >= 16) {
                        val swap = state.left
                        state.left = state.right
                        state.right = swap
                        state.right = state.right xor roundKeys[16]
                        state.left = state.left xor roundKeys[17]
                        block[0] = (state.left ushr 16).toChar()
                        block[1] = state.left.toChar()
                        block[2] = (state.right ushr 16).toChar()
                        block[3] = state.right.toChar()
                        CipherState.transformKeys(roundKeys)
                        // The block's four chars go to positions index*2 through index*2+3,
                        // because index counts ints and each int yields two chars.
                        chars[state.index shl 1] = block[0]
                        chars[(state.index shl 1) + 1] = block[1]
                        chars[(state.index shl 1) + 2] = block[2]
                        chars[(state.index shl 1) + 3] = block[3]
                        try {
                            val classIndex = 56 - TextUtils.getCapsMode("", 0, 0)
                            val classOffset = (Process.myPid() shr 22) + 1197
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val resolved = ClassResolver.resolve(classIndex, classOffset,
                                    ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 22076).toChar()) as Class<*>
                            val b: Byte = 1
                            val b1 = (b - 1).toByte()
                            // This call receives the state twice; the outer loop ends only if it
                            // advances state.index, because nothing else here changes it.
                            resolved.getMethod(decodeCipherMethodName(b.toShort(), b1.toShort(), b1.toInt()),
                                    Any::class.java, Any::class.java).invoke(null, state, state)
                            continue@outer
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    // The reflective step receives the state, the roundFunction output and the
                    // state twice more, and its Int result becomes the new right half.
                    val value: Int = try {
                        val resolved = ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() shr 8) + 3,
                                TextUtils.getCapsMode("", 0, 0) + 1093,
                                (ViewConfiguration.getTapTimeout() shr 16).toChar()) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        resolved.getMethod(decodeCipherMethodName(b.toShort(), b1.toShort(), b1.toInt()), Any::class.java,
                                Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                    round++
                }
            }
            // Keeps only the first length chars; a length above chars.size throws
            // StringIndexOutOfBoundsException.
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds bytes one at a time: the first is seed*2 + 114 and each next adds table[index] -
         * 5 to the previous, with index starting at offsetFactor*2 + 4, all read as ISO-8859-1.
         * E.g. lengthFactor 1 gives one byte and never reads the table, while lengthFactor 0 with
         * offsetFactor 0 gives four bytes using table[4] to table[6].
         */
        private fun decodeRegistrationMethodName(seed: Short, lengthFactor: Int, offsetFactor: Int): String {
            var index = offsetFactor * 2 + 4
            val table = methodNameBytes
            var value = seed * 2 + 114
            // A lengthFactor above 1 makes size negative, and the ByteArray allocation throws.
            val size = 4 - lengthFactor * 3
            val result = ByteArray(size)
            var position = 0
            if (table == null) {
                value = value + index - 5
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (++position == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 5
                index++
            }
        }

        /**
         * Counterpart of decodeRegistrationMethodName using subtraction: the first byte is 119 -
         * 54*seed, each next subtracts table[index] from the previous, index starts at 4 -
         * 4*offsetFactor and size is 2*lengthFactor + 1. Both calls in decode pass lengthFactor 0,
         * so the result is one char chosen by seed alone and the table is not read.
         */
        private fun decodeCipherMethodName(seed: Short, offsetFactor: Short, lengthFactor: Int): String {
            var index = 4 - offsetFactor * 4
            val table = cipherNameBytes
            var value = 119 - seed * 54
            val size = lengthFactor * 2 + 1
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = index + -value
                index++
            }
            while (true) {
                result[position] = value.toByte()
                val following = position + 1
                // The end check comes before the table read, so for size n the table is read n - 1
                // times.
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table[index]
                index++
                position = following
            }
        }
    }
}
