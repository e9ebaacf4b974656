/*
 * Runs the activation step of a sync flow and reports each stage as a SyncEvent. Construction
 * starts activation unless skipLoad is set. Activation checks the code and, if it passes, posts
 * the start and loading events, then hands the work to EventActivator with callbacks built around
 * this ViewModel. Failures come back through handleActivationError, which turns a status code or a
 * JSON error body into a BackEndException and an ErrorSync. The Factory builds the ViewModel from
 * a Bundle, and the companion loads the stored NavDoc using keys produced by decodeString.
 */
package o

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as BaseRumScope
import androidx.lifecycle.ViewModelProvider as BaseRumScopeProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import o.ClassResolver as ReflectionResolver

/**
 * ViewModel that validates the activation code, starts loading the event
 * and publishes the resulting [SyncEvent]s to the fragments.
 */
class ActivationViewModel(
    internal var activationCode: String,
    internal val paxFieldLabel: String? = null,
    internal val paxFieldValue: String? = null,
    openFromLoginScreen: Boolean,
    internal val loadOfflineData: Boolean? = null,
    utils: MiscUtilsKt = ServiceLocator.miscUtils,
    plugin: DatadogPlugin = ServiceLocator.datadogPlugin,
    contentUpdateManager: ContentUpdateManager = ServiceLocator.contentUpdateManager,
    skipLoad: Boolean = false
) : BaseRumScope() {

    /**
     * Stored from the constructor parameters, whose defaults come from ServiceLocator unless the
     * caller passes its own instances.
     */
    internal val utils: MiscUtilsKt = utils
    internal val contentUpdateManager: ContentUpdateManager = contentUpdateManager
    internal val plugin: DatadogPlugin = plugin

    /**
     * With replay = 1 the latest event is kept and handed to any collector that subscribes after
     * it was posted. Only that one event is kept, so a late collector misses everything before it.
     */
    internal val eventFlow = MutableSharedFlow<SyncEvent>(replay = 1)
    /**
     * Each call wraps the flow in a new LiveData, and each one collects separately while it has
     * active observers.
     */
    fun getEvents(): LiveData<SyncEvent> = eventFlow.asLiveData()

    /**
     * Activation runs during construction, so every constructor argument must already be final;
     * skipLoad gives an instance that does no database or network work.
     */
    init {
        if (!skipLoad) {
            activate(activationCode)
        }
    }

    /**
     * True only when both pax fields are present; it just picks which error a too-short code
     * reports.
     */
    private fun hasValidFields(): Boolean = paxFieldValue != null && paxFieldLabel != null

    /**
     * Runs asynchronously in viewModelScope, so the work is cancelled when the ViewModel is
     * cleared.
     */
    private fun activate(activationCode: String) {
        this.activationCode = activationCode

        viewModelScope.launch {
            // Counts stored data inside a Room transaction; any count above zero (say 3) sets
            // hasStoredData. That flag then serves as the retry value for every error this run
            // reports.
            val hasStoredData = utils.database.withTransaction(MiscUtilsClosure9(utils)).toInt() > 0
            // On false, the check has already posted its ErrorSync and nothing else runs.
            if (activate(this@ActivationViewModel.activationCode, hasStoredData)) {
                // Each postEvent starts its own coroutine. Because the flow replays one event, a
                // late collector sees only whichever of these two was emitted last.
                postEvent(StartActivationSync())
                postEvent(EventLoadingSync())
                // Silent and offline modes are off. RetryHandler receives this ViewModel and the
                // stored-data flag, and SyncCompletionHandler receives this ViewModel.
                EventActivator(0).activate(
                    this@ActivationViewModel.activationCode,
                    paxFieldLabel,
                    paxFieldValue,
                    isSilent = false,
                    isOffline = false,
                    onError = RetryHandler(this@ActivationViewModel, hasStoredData),
                    onSuccess = SyncCompletionHandler(this@ActivationViewModel)
                )
            }
        }
    }

    /**
     * Rejects codes of four characters or fewer, including the empty string. For example, "ABCD"
     * gives 1175 when both pax fields are set and 1100 otherwise, while "ABCDE" passes. The
     * ErrorSync is posted before false is returned.
     */
    fun activate(activationCode: String, retry: Boolean): Boolean {
        if (activationCode.length <= 4) {
            if (hasValidFields()) {
                setErrorTo(1175, "instantiation.activation_wrong_information", retry = retry)
            } else {
                setErrorTo(1100, "instantiation.invalid_activation_code", retry = retry)
            }
            return false
        }
        return true
    }

    /**
     * Posts LoadingCompleteSync carrying the loaded NavDoc, through the same flow as every other
     * event.
     */
    fun finishActivation(navDoc: NavDoc) {
        postEvent(LoadingCompleteSync(navDoc))
    }

    /**
     * The ErrorSync for the UI is posted first, then the companion's logError is called.
     */
    private fun setErrorTo(errorCode: Int, translationKey: String, logMessage: String = "", retry: Boolean) {
        postEvent(ErrorSync(errorCode, translationKey, retry))
        logError(logMessage, null)
    }

    /**
     * Emitting inside a coroutine lets callers return at once, even when emit suspends waiting on
     * a slow collector.
     */
    fun postEvent(event: SyncEvent) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /** Publishes a failed sync as an [ErrorSync] (see [handleActivationError]). */
    internal fun onSyncFailed(throwable: Throwable, statusCode: Int?, retry: Boolean) {
        // Delegates only; the BackEndException that handleActivationError returns is discarded
        // here.
        handleActivationError(throwable, statusCode, retry)
    }

    /**
     * Maps a failed activation to a [BackEndTask.BackEndException] and publishes it as an [ErrorSync].
     */
    internal fun handleActivationError(throwable: Throwable, statusCode: Int?, retry: Boolean): BackEndTask.BackEndException {
        // Reads the throwable's message as a JSON ServiceErrorInfo. A null message becomes "",
        // which fails to parse. Any parse failure is logged and leaves errorInfo null.
        val errorInfo: NodeInfo.ServiceErrorInfo? = try {
            val mapper = ObjectMapperFactory.getMapper()
            mapper.readValue(throwable.message ?: "", object : TypeReference<NodeInfo.ServiceErrorInfo>() {})
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }

        // An errorCode in the body takes precedence over the transport status. For example, status
        // 500 with body errorCode 2102 maps to 1153, not 1158.
        var code = statusCode
        val infoErrorCode = errorInfo?.errorCode
        if (infoErrorCode != null) {
            code = infoErrorCode
        }

        // Each case pairs an app error code with a default translation key, and a body
        // errorMessage replaces that key. For example, status 504 with no parsable body gives 1156
        // with "instantiation.activation_assistance".
        val exception = when (code) {
            2100 -> BackEndTask.BackEndException(1152, errorInfo?.errorMessage ?: "instantiation.invalid_activation_code")
            2101 -> BackEndTask.BackEndException(1150, errorInfo?.errorMessage ?: "instantiation.invalid_activation_code")
            2104 -> BackEndTask.BackEndException(1171, errorInfo?.errorMessage ?: "instantiation.invalid_activation_code")
            2102 -> BackEndTask.BackEndException(1153, errorInfo?.errorMessage ?: "instantiation.activation_assistance_noretry")
            2103 -> BackEndTask.BackEndException(1151, errorInfo?.errorMessage ?: "instantiation.manifest_incompatibility")
            2105 -> BackEndTask.BackEndException(2105, errorInfo?.errorMessage ?: "instantiation.activation_wrong_information")
            2111 -> BackEndTask.BackEndException(1176, errorInfo?.errorMessage ?: "instantiation.user_expired")
            2106 -> BackEndTask.BackEndException(1177, errorInfo?.errorMessage ?: "instantiation.event_not_ready")
            400 -> BackEndTask.BackEndException(1150, errorInfo?.errorMessage ?: "instantiation.invalid_activation_code")
            401 -> BackEndTask.BackEndException(1152, errorInfo?.errorMessage ?: "instantiation.invalid_activation_code")
            412, 405 -> BackEndTask.BackEndException(1151, errorInfo?.errorMessage ?: "instantiation.manifest_incompatibility")
            500 -> BackEndTask.BackEndException(1158, errorInfo?.errorMessage ?: "instantiation.activation_assistance")
            502 -> BackEndTask.BackEndException(1157, errorInfo?.errorMessage ?: "instantiation.activation_assistance")
            504 -> BackEndTask.BackEndException(1156, errorInfo?.errorMessage ?: "instantiation.activation_assistance")
            else -> {
                // Reaching this branch with a body errorCode means that code (say 3000) is listed
                // nowhere above, so it is passed through unchanged. A null status, or one not
                // listed such as 404, gives 1154.
                val unmappedCode = errorInfo?.errorCode
                if (unmappedCode != null) {
                    BackEndTask.BackEndException(unmappedCode, errorInfo?.errorMessage ?: "instantiation.activation_assistance")
                } else {
                    BackEndTask.BackEndException(1154, errorInfo?.errorMessage ?: "instantiation.activation_assistance")
                }
            }
        }

        // The event carries the same code and message as the returned exception, so callers can
        // use the exception without posting again.
        postEvent(ErrorSync(exception.errorCode, exception.message, retry))
        return exception
    }

    companion object {
        const val SEED = 110

        @JvmField
        val BYTE_TABLE: ByteArray = byteArrayOf()

        /**
         * These flags select which input array decodeString reads. Nothing in this class assigns
         * them, so decodeString takes its bytes branch.
         */
        private var useByteInput = true
        private var charTable: CharArray? = charArrayOf()
        private var useCharInput = true
        private var charKey = -2145708345

        /**
         * Looks up the stored nav map under one decoded key and, if that entry is absent, under a
         * second decoded key. The entry found is converted to NavDoc with Jackson. Any exception,
         * including a missing fallback entry hitting !!, is logged and yields null.
         */
        @JvmStatic
        internal fun loadNavDoc(): NavDoc? {
            val navDoc: NavDoc
            try {
                val navDocs = ServiceLocator.repository.event.allNavs
                val firstKey = arrayOfNulls<Any>(1)
                decodeString(null, 127 - (ViewConfiguration.getWindowTouchSlop() shr 8), byteArrayOf(), null, firstKey)
                val primary = navDocs[(firstKey[0] as String).intern()]
                navDoc = if (primary == null) {
                    val fallbackDocs = ServiceLocator.repository.event.allNavs
                    val secondKey = arrayOfNulls<Any>(1)
                    decodeString(null, 175 - AndroidCharacter.getMirror('0').code, byteArrayOf(), null, secondKey)
                    val fallback = fallbackDocs[(secondKey[0] as String).intern()]!!
                    ObjectMapperFactory.getMapper().convertValue(fallback, NavDoc::class.java)
                } else {
                    ObjectMapperFactory.getMapper().convertValue(primary, NavDoc::class.java)
                }
            } catch (e: Exception) {
                Logger.logException(e)
                return null
            }
            return navDoc
        }

        private fun decodeLiteral(first: Byte, second: Byte, third: Short): String {
            var value = 101 - second * 4
            val table = BYTE_TABLE
            var position = 4 - third * 4
            val length = first * 2 + 1
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                value = last + -position
                position++
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                index++
                val step = table[position]
                position++
                value += -step
            }
        }

        // Decodes a string literal and stores it in out[0].
        private fun decodeString(chars: CharArray?, offset: Int, bytes: ByteArray?, indices: IntArray?, out: Array<Any?>) {
            val state = DecoderState()
            var table = charTable
            // The char table is remapped through a reflectively resolved static int-to-char
            // method. Only the local copy changes; charTable itself stays as it was.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (i in table.indices) {
                    mapped[i] = try {
                        val args = arrayOf<Any?>(table[i].code)
                        val target = ReflectionResolver.resolveClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 31,
                            (ViewConfiguration.getTapTimeout() shr 16) + 223,
                            (-1 - TextUtils.indexOf("", '0')).toChar()
                        ) as Class<*>
                        val low: Byte = 0
                        val high = (low + 1).toByte()
                        target.getMethod(decodeLiteral(low, high, (high - 1).toShort()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps failures in an InvocationTargetException, so the
                        // cause is rethrown to surface the real exception.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }

            // The key is obtained by passing charKey through a reflectively resolved static
            // int-to-int method, and it is subtracted from every output char.
            val key = try {
                val args = arrayOf<Any?>(charKey)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ReflectionResolver.resolveClass(
                    56 - Color.alpha(0),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 1514,
                    (1 - java.lang.Long.signum(globalActionKeyTimeout)).toChar()
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The input is read in reverse in every branch. With bytes [b0, b1], result[0] is
            // built from b1 and result[1] from b0. Each value is shifted by offset, used as an
            // index into the table, and the key is subtracted from the char found there.
            if (!useByteInput) {
                if (useCharInput) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        result[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val target = ReflectionResolver.resolveClass(
                                3 - TextUtils.getCapsMode("", 0, 0),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 1153,
                                (View.MeasureSpec.getMode(0) + 2133).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            target.getMethod(decodeLiteral(zero, zero, zero.toShort()), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // In the indices branch the offset is subtracted from each index and the loop
                // advances the index itself.
                state.length = indices!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (table!![indices[state.length - 1 - state.index] - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(result)
                return
            }

            state.length = bytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Bytes are added to offset rather than subtracted, and they are signed, so a byte
                // above 127 arrives negative.
                result[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val target = ReflectionResolver.resolveClass(
                        View.combineMeasuredStates(0, 0) + 3,
                        1152 - TextUtils.indexOf("", '0', 0, 0),
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 2133).toChar()
                    ) as Class<*>
                    val zero: Byte = 0
                    target.getMethod(decodeLiteral(zero, zero, zero.toShort()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        /**
         * An empty message logs only the throwable, and any other message is logged together with
         * it.
         */
        private fun logError(message: String, throwable: Throwable?) {
            if (message.isEmpty()) {
                Logger.logException(throwable)
            } else {
                Logger.logMessage(message, throwable)
            }
        }
    }

    /**
     * Builds the ViewModel from fragment arguments. A null Bundle fails at !!. A missing code
     * becomes "", which then fails the length check with 1100 or 1175. Missing booleans read as
     * false, so loadOfflineData is never null from this path. The unchecked cast assumes
     * modelClass is ActivationViewModel.
     */
    class Factory(private val arguments: Bundle?) : BaseRumScopeProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseRumScope> create(modelClass: Class<T>): T {
            val activationCode = arguments!!.getString("activation_code_arg", "")
            val paxFieldLabel = arguments.getString("pax_field_label_arg")
            val paxFieldValue = arguments.getString("pax_field_value_arg")
            val openFromLoginScreen = arguments.getBoolean("open_from_login_screen")
            val loadOfflineData = arguments.getBoolean("load_offline_data")
            return ActivationViewModel(activationCode, paxFieldLabel, paxFieldValue, openFromLoginScreen, loadOfflineData) as T
        }
    }
}
