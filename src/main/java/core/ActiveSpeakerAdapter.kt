/*
 * Shows a video call as one full-size RecyclerView row with a small top tile, normally the local
 * participant, and a large main tile for whoever is chosen as speaker. updateParticipants stores
 * the list and the local participant, then rebinds row 0. Binding picks the tiles from the
 * embedded state, who is speaking and how many participants there are. The scroll listener and the
 * view holder share the isAtTop flag, and tiles are only set up while it is true. With three or
 * more silent participants, the main tile is chosen in a coroutine whose dispatcher comes from
 * dispatcherForCall, which runs a reflective comparison of stored check values before returning
 * the injected dispatcher.
 */
package core

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.vattenfall.prirero.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.ClassResolver
import o.CipherState
import o.Localizer
import o.Logger
import o.DirectExecutor as MismatchReport
import o.ParticipantTile as CallParticipant
import o.RumViewManagerScope as CallState
import o.ServiceLocator

/**
 * The private constructor takes every collaborator. The secondary constructor fills them with
 * defaults, so the host only passes itself.
 */
class ActiveSpeakerAdapter private constructor(
    private val children: ActiveSpeakerHost,
    val scope: CallState,
    val localizer: Localizer,
    val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Supplies the call state and coroutine scope from ServiceLocator, the Localizer object, and
	 * Dispatchers.IO as the dispatcher handed out by dispatcherForCall.
	 */
	constructor(children: ActiveSpeakerHost) : this(
        children,
        ServiceLocator.callManager,
        Localizer,
        ServiceLocator.scope,
        Dispatchers.IO
    )

    /**
     * Translated once at construction through the Localizer object itself, not the injected
     * localizer. It replaces the name of any participant that is not remote.
     */
    private val youLabel = Localizer.translate("conversation_nav.details.you")

    /**
     * Shared between the scroll listener and the view holder; starts true. While false,
     * bindTopSpeaker and startSwitchJob skip all tile setup and only reset listeners.
     */
    val isAtTop = AtomicBoolean(true)

    /**
     * Replaced as a whole by updateParticipants. It is also read inside the switch coroutine on
     * the dispatcher from dispatcherForCall.
     */
    private val tasks = mutableListOf<CallParticipant>()

    init {
        // Allowed with a constant getItemId because the adapter only ever has one item.
        setHasStableIds(true)
    }

    /**
     * The first participant that is not remote, or null when the list has none; the top tile
     * always shows this one.
     */
    private var activeTask: CallParticipant? = null
    /**
     * Holds the latest coroutine from startSwitchJob. It is cancelled on rebind, on view detach
     * and on adapter detach, so a late lookup cannot bind the main tile over a newer layout.
     */
    private var switchJob: Job? = null

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter. With
     * two or fewer participants it forces isAtTop to true so the next bind sets up tiles even
     * after a scroll. Only position 0 is notified, since it is the only row.
     */
    fun updateParticipants(list: List<CallParticipant>) {
        tasks.clear()
        tasks.addAll(list)
        activeTask = tasks.firstOrNull { !it.isRemote }
        if (tasks.size <= 2) {
            isAtTop.set(true)
        }
        notifyItemChanged(0)
    }

    /**
     * Every item reports the same id, which stays consistent only because getItemCount returns 1.
     */
    override fun getItemId(position: Int): Long = -758367951L

    /**
     * Wraps the single row and owns the two listeners registered on participants' event sources
     * during binding.
     */
    inner class ActiveSpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallActiveSpeakerBinding.bind(view)

        /**
         * Follows the top participant. The active indicator shows for any non-zero audio level,
         * the initials hide while video is on, and muting forces the indicator hidden as if the
         * level were 0 before the mic icon updates.
         */
        private val topCallback = object : CallState.Listener {
            override fun onAudioLevelChanged(f: Float) {
                binding.topActive.showIfAudible(f)
            }

            override fun onVideoStateChanged(z: Boolean) {
                binding.topShortName.hideIfVideoOn(z)
            }

            override fun onMicStateChanged(z: Boolean) {
                if (!z) {
                    binding.topActive.showIfAudible(0f)
                }
                binding.topName.setMicIcon(z)
            }
        }

        /**
         * The main tile shows no audio indicator, so level changes are ignored and only initials
         * and the mic icon follow the participant.
         */
        private val mainCallback = object : CallState.Listener {
            override fun onVideoStateChanged(z: Boolean) {
                binding.mainShortName.hideIfVideoOn(z)
            }

            override fun onMicStateChanged(z: Boolean) {
                binding.mainName.setMicIcon(z)
            }

            override fun onAudioLevelChanged(f: Float) {
            }
        }

        /**
         * Chooses a layout in order. Embedded shows only the local top tile with a label. A
         * speaker puts the local participant on top and the speaker in main. Zero or one
         * participant puts the local one in main. Two silent participants put local on top and the
         * remote in main. Three or more silent ones go to startSwitchJob.
         */
        fun bindTopSpeaker() {
            // Clears the row's click listener and removes both callbacks from scope before
            // anything is rebound.
            unbindSpeakers()

            binding.apply {
                if (isAtTop.get()) {
                    // Stops a pending lookup from an earlier bind so its result cannot overwrite
                    // the layout chosen below.
                    switchJob?.cancel()
                    unbindSpeakers()

                    // For example, one participant outside embedded mode hides the top wrapper,
                    // and two participants show it.
                    ViewUtils.setVisibleOrGone(wrapTopContainer, scope.isEmbedded || tasks.size > 1)
                    ViewUtils.setVisibleOrGone(embeddedLabel, scope.isEmbedded)

                    //Hide main ui
                    ViewUtils.setVisibleOrGone(mainContainer, !scope.isEmbedded)
                    ViewUtils.setVisibleOrGone(mainShortName, !scope.isEmbedded)
                    ViewUtils.setVisibleOrGone(mainName, !scope.isEmbedded)

                    // When several participants are speaking, list order decides and the first one
                    // wins.
                    val currentActiveSpeaker = tasks.firstOrNull { task -> task.isSpeaking() }
                    if (scope.isEmbedded) {
                        activeTask?.let { task -> bindTop(task) }
                        embeddedLabel.text = localizer.translate("video_calls.embedded.label")
                    } else if (currentActiveSpeaker != null) {
                        activeTask?.let { task -> bindTop(task) }
                        // Calls an empty companion hook before the main tile is bound.
                        mainSpeakerChanged()

                        bindMain(currentActiveSpeaker)
                    } else if (tasks.size <= 1) {
                        activeTask?.let { task ->
                            bindMain(task)
                        }
                    } else if (tasks.size == 2) {
                        activeTask?.let { task -> bindTop(task) }

                        // first throws NoSuchElementException when neither of the two entries is
                        // remote.
                        val nextSpeaker = tasks.first { task -> task.isRemote }

                        bindMain(nextSpeaker)
                        mainSpeakerChanged()
                    } else {
                        startSwitchJob()
                    }
                }
                // Set after the unbinds above, which clear the row's click listener.
                itemView.setOnClickListener { children.actions.onSpeakerClicked() }
            }
        }

        /**
         * Attaches the participant's video to the top container and registers topCallback keyed by
         * participantId. The initials stay visible only without video. A start drawable of 0
         * leaves the name without an icon while the mic is on.
         */
        private fun bindTop(task: CallParticipant) {
            task.attachVideo(binding.topContainer, true)

            binding.topName.text = if (task.isRemote) {
                task.displayName
            } else {
                youLabel
            }
            binding.topShortName.text = task.shortName
            task.events.addListener(topCallback, task.participantId)
            ViewUtils.setVisibleOrInvisible(binding.topShortName, !task.hasVideo())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (task.isMicOn()) {
                    0
                } else {
                    R.drawable.ic_mic_off_mini
                },
                0, 0, 0
            )
        }

        /**
         * Same steps as bindTop, but the video goes through CallParticipant.attachToMain and
         * mainCallback is registered, so audio level is not shown.
         */
        private fun bindMain(task: CallParticipant) {
            CallParticipant.attachToMain(task, binding.mainContainer)
            binding.mainName.text = if (task.isRemote) {
                task.displayName
            } else {
                youLabel
            }
            binding.mainShortName.text = task.shortName
            task.events.addListener(mainCallback, task.participantId)
            ViewUtils.setVisibleOrInvisible(binding.mainShortName, !task.hasVideo())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (task.isMicOn()) {
                    0
                } else {
                    R.drawable.ic_mic_off_mini
                },
                0, 0, 0
            )
        }

        /**
         * Binds the local participant on top right away. The coroutine then looks up the first
         * remote participant on the dispatcher from dispatcherForCall and binds it in the
         * coroutine scope's own context after withContext returns. With no remote participant the
         * main tile stays empty.
         */
        private fun startSwitchJob() {
            unbindSpeakers()
            if (isAtTop.get()) {
                activeTask?.let { task ->
                    bindTop(task)
                }
                switchJob = coroutineScope.launch {
                    val nextSpeaker = withContext(dispatcherForCall()) {
                        tasks.firstOrNull { task -> task.isRemote }
                    }
                    nextSpeaker?.let { task -> bindMain(task) }
                }
            }
        }

        /**
         * Runs before every bind and when the row leaves the window, so a detached row keeps
         * neither a click handler nor these callbacks on scope.
         */
        fun unbindSpeakers() {
            binding.apply {
                itemView.setOnClickListener(null)

                scope.removeListener(topCallback)
                scope.removeListener(mainCallback)
            }
        }
    }

    // Compares the stored check values and crashes when they differ
    fun dispatcherForCall(): CoroutineDispatcher {
        // True when a stored stamp exists and the stamp plus 2031 is at least the Long returned by
        // a static no-argument method found by name. Any exception during this step becomes a
        // RuntimeException without a cause.
        val useCached = try {
            val minVolume = AudioTrack.getMinVolume()
            val uptime = SystemClock.uptimeMillis()
            val stamp = (ClassResolver.resolve(
                29 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 128,
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 3276).toChar()
            ) as Class<*>).getField(
                decodeName((-ENCODED_DATA[18]).toByte().toShort(), ENCODED_DATA[6].toInt(), (-ENCODED_DATA[18]).toByte().toInt())
            ).getLong(null)
            // A stamp of -1 means nothing is stored yet, so the values are computed again below.
            if (stamp == -1L) {
                false
            } else {
                val deadline = stamp + 2031L
                val classKey = (-1 - TextUtils.indexOf("", '0')).toChar()
                val complexValue = TypedValue.complexToFloat(0)
                val classShift = if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), classKey, charArrayOf(), charArrayOf(), classShift, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val methodKey = (19911 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                val methodShift = -1364757489 - TextUtils.getOffsetAfter("", 0)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), methodKey, charArrayOf(), charArrayOf(), methodShift, methodOut)
                // getDeclaredMethod finds only methods declared on that class itself, and null is
                // passed because the method is static.
                deadline >= (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // An array whose entries 0 and 1 are IntArrays; their first elements are compared at the
        // end.
        val checkData: Array<*>
        // Reuses the array that the computing branch below stored in the same static field.
        if (useCached) {
            checkData = (ClassResolver.resolve(
                (ViewConfiguration.getScrollBarSize() shr 8) + 29,
                Color.alpha(0) + 129,
                (3276 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            ) as Class<*>).getField(
                decodeName(ENCODED_DATA[6].toShort(), (-ENCODED_DATA[18]).toByte().toInt(), ENCODED_DATA[6].toInt())
            ).get(null) as Array<*>
        } else {
            // Gets a Context from a static method found by name and prefers its application
            // context.
            val contextClassKey = (792 - View.combineMeasuredStates(0, 0)).toChar()
            val contextClassShift = Color.green(0)
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), contextClassKey, charArrayOf(), charArrayOf(), contextClassShift, contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodKey = (Color.rgb(0, 0, 0) + 16783634).toChar()
            val contextMethodShift = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), contextMethodKey, charArrayOf(), charArrayOf(), contextMethodShift, contextMethodOut)
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the injected dispatcher is returned at once, unchecked, and no
            // stamp is stored.
            if (context == null) {
                return dispatcher
            }
            // Passes this adapter as the single Any argument. Failures are unwrapped to their
            // cause, so an exception thrown inside the invoked method escapes instead of the
            // reflection wrapper.
            val checkKey: Int = try {
                val args = arrayOf<Any?>(this)
                val first = (-encodedTable[5]).toByte()
                val second = (-encodedTable[5]).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeTableName(first.toInt(), (first - 1).toByte().toInt(), second.toShort(), classOut)
                val keyClass = Class.forName(classOut[0] as String)
                val methodKey = (encodedTable[5] + 1).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeTableName(methodKey.toInt(), methodKey.toInt(), methodKey.toShort(), methodOut)
                keyClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The static method takes a Context and a primitive int, so the arguments go in that
            // order: context at index 0 and the key at index 1.
            checkData = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = checkKey
                args[0] = context
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 29,
                    128 - TextUtils.indexOf("", '0', 0, 0),
                    (3276 - View.MeasureSpec.getSize(0)).toChar()
                ) as Class<*>).getMethod(
                    decodeName(ENCODED_DATA[6].toShort(), (-ENCODED_DATA[18]).toByte().toInt(), ENCODED_DATA[6].toInt()),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                29 - View.resolveSizeAndState(0, 0, 0),
                Color.green(0) + 129,
                (3276 - TextUtils.indexOf("", "", 0, 0)).toChar()
            ) as Class<*>).getField(
                decodeName(ENCODED_DATA[6].toShort(), (-ENCODED_DATA[18]).toByte().toInt(), ENCODED_DATA[6].toInt())
            ).set(null, checkData)
            // The array has just been stored for the cached branch. This Long is then written to
            // the stamp field, so a call soon after takes the cached branch.
            val timestamp: Long = try {
                val clockKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val clockShift = ViewConfiguration.getMaximumFlingVelocity() shr 16
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), clockKey, charArrayOf(), charArrayOf(), clockShift, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val complexValue = TypedValue.complexToFloat(0)
                val methodKey = (19911 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toChar()
                val otherComplexValue = TypedValue.complexToFloat(0)
                val methodShift = -1364757489 - (if (otherComplexValue > 0.0f) 1 else if (otherComplexValue == 0.0f) 0 else -1)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), methodKey, charArrayOf(), charArrayOf(), methodShift, methodOut)
                clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassResolver.resolve(
                TextUtils.lastIndexOf("", '0') + 30,
                129 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 3275).toChar()
            ) as Class<*>).getField(
                decodeName((-ENCODED_DATA[18]).toByte().toShort(), ENCODED_DATA[6].toInt(), (-ENCODED_DATA[18]).toByte().toInt())
            ).set(null, timestamp)
        }
        // Index 1 holds the expected value and index 0 the actual one; only the first element of
        // each array counts.
        val expected = (checkData[1] as IntArray)[0]
        val actual = (checkData[0] as IntArray)[0]
        if (actual != expected) {
            // Hands both values and the constant 4 to MismatchReport before the steps below run.
            MismatchReport(actual, expected, 4)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
        }
        // Every return in this method gives the constructor's dispatcher. The check decides
        // whether the call succeeds, not which dispatcher is used.
        return dispatcher
    }

    /**
     * Sizes the row to fill the RecyclerView. For a parent 1920 px tall with 24 px padding top and
     * bottom, the row is 1872 px high. Before layout the parent's width and height are 0.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.row_video_call_active_speaker, group, false)
        view.layoutParams.width = group.width
        view.layoutParams.height = group.height - group.paddingTop - group.paddingBottom
        return ActiveSpeakerViewHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The cast holds because onCreateViewHolder creates only ActiveSpeakerViewHolder.
        val viewHolder = holder as ActiveSpeakerViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        // Cancelled before unbinding so a pending main-tile lookup cannot rebind an offscreen row.
        switchJob?.cancel()
        viewHolder.unbindSpeakers()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ActiveSpeakerViewHolder
        // Each bind runs the full layout choice again from the current list and flags.
        viewHolder.bindTopSpeaker()
    }

    /**
     * Exactly one row; the layout inside it changes with the participants.
     */
    override fun getItemCount(): Int = 1

    /**
     * Only reacts once scrolling settles. isAtTop becomes true only when position 0 is the first
     * completely visible item, and the holder there is rebound. Layout managers other than
     * GridLayoutManager are ignored, and exceptions during the rebind are swallowed.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            Logger.debug("state: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                layoutManager?.let {
                    val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                    isAtTop.set(first == 0)
                    Logger.debug("first: $first")

                    try {
                        val holder = recyclerView.findViewHolderForLayoutPosition(first)
                        (holder as? ActiveSpeakerViewHolder)?.bindTopSpeaker()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Pairs with removal in onDetachedFromRecyclerView, so the listener is attached only while
        // the adapter is in use.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Cleared so any bind that arrives after detaching skips tile setup. The pending job is
        // cancelled as well.
        isAtTop.set(false)
        switchJob?.cancel()
    }

    companion object {
        /**
         * Any non-zero level, negative ones included, makes the view visible; INVISIBLE keeps its
         * space in the layout.
         */
        private fun View.showIfAudible(level: Float) {
            ViewUtils.setVisibleOrInvisible(this, level != 0f)
        }

        private fun View.hideIfVideoOn(videoOn: Boolean) {
            ViewUtils.setVisibleOrInvisible(this, !videoOn)
        }

        /**
         * true removes the start drawable; false sets the mic-off icon, matching the drawable
         * choice in bindTop and bindMain.
         */
        private fun TextView.setMicIcon(z: Boolean) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (z) {
                    0
                } else {
                    R.drawable.ic_mic_off_mini
                },
                0, 0, 0
            )
        }

        /**
         * Static byte table read by decodeName. dispatcherForCall takes its decode arguments from
         * fixed indexes in it.
         */
        @JvmField
        val ENCODED_DATA = byteArrayOf()

        @JvmField
        val DATA_KEY = 233

        @JvmField
        val DATA_SEED = 39

        /**
         * Table read by decodeTableName; charKey, longKey and intKey below are folded into every
         * character that decodeChars produces.
         */
        private var encodedTable = byteArrayOf()
        private var charKey = '\u37c6'
        private var longKey = -5810598172993739733L
        private var intKey = -1858324538

        /**
         * Empty hook; it does nothing when called.
         */
        @JvmStatic
        fun topSpeakerChanged() {
        }

        /**
         * Empty hook called from bindTopSpeaker whenever a new main speaker is bound.
         */
        @JvmStatic
        fun mainSpeakerChanged() {
        }

        // Decodes a string from the given key arrays into out[0]
        private fun decodeChars(seed: CharArray, key: Char, mask: CharArray, data: CharArray, shift: Int, out: Array<Any?>) {
            // Works on clones of seed and mask, so the caller's arrays are left unchanged. The key
            // is XORed into the first mask slot and the shift is added to the third seed slot. The
            // result has as many characters as data, and the String is returned in out[0].
            val state = CipherState()
            val keys = mask.clone()
            val values = seed.clone()
            keys[0] = (key.code xor keys[0].code).toChar()
            values[2] = (values[2].code + shift.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val valueIndex = (state.index + 2) % 4
                val keyIndex = (state.index + 3) % 4
                // Rolling mix over four slots chosen by index mod 4. For example, a key slot of 2
                // and value slot of 5 give (2*32718+5)%65535 = 65441, with carry (65441)/65535 = 0
                // stored in the next value slot.
                state.value = ((keys[state.index % 4].code * 32718 + values[valueIndex].code) % 65535).toChar()
                values[keyIndex] = ((keys[keyIndex].code * 32718 + values[valueIndex].code) / 65535).toChar()
                keys[keyIndex] = state.value
                val position = state.index
                val current = data[state.index]
                // Each output character is the mixed key XORed with the data character and the
                // three companion constants, then cut down to a Char.
                result[position] = ((keys[keyIndex].code xor current.code).toLong()
                        xor (longKey xor 0x6e45b7e6913c37c6L)
                        xor (intKey.toLong() xor 0x6e45b7e6913c37c6L).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x6e45b7e6913c37c6L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Decodes a string from ENCODED_DATA
        private fun decodeName(seed: Short, lengthKey: Int, offsetKey: Int): String {
            // The first byte is 82 - seed*17, the length is 31 - lengthKey*3 and reading starts at
            // offsetKey*27+4. For seed 1, lengthKey 2 and offsetKey 0 this gives a first byte of
            // 65, 25 bytes, and a start at position 4.
            var position = offsetKey * 27 + 4
            val table = ENCODED_DATA
            val length = 31 - lengthKey * 3
            var current = 82 - seed * 17
            val out = ByteArray(length)
            var index: Int
            if (table == null) {
                current = current + -position + 2
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so current can drift past the byte range
                // without affecting the output.
                out[index] = current.toByte()
                if (++index == length) {
                    // This String constructor puts the given high byte 0 above each byte, so every
                    // output char is the byte's unsigned value, 0 to 255.
                    return java.lang.String(out, 0).toString()
                }
                // Each next byte is the previous one minus the table entry plus 2, read one table
                // position after another.
                current = current + -table[position] + 2
                position++
            }
        }

        // Decodes a string from encodedTable into out[0]
        private fun decodeTableName(base: Int, lengthKey: Int, offsetKey: Short, out: Array<Any?>) {
            // The first byte is base+105, the length is lengthKey*3+16 and reading starts at
            // offsetKey*15+4. For base 1 and lengthKey 0, 16 bytes starting with 106 are produced.
            val table = encodedTable
            var current = base + 105
            var position = offsetKey * 15 + 4
            val length = lengthKey * 3 + 16
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                position++
                current = last + current + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // Returns only after byte number last is written, so the loop reads length-1
                    // table entries.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Unlike decodeName, the table entry is added, not subtracted, before adding 2.
                val step = table[position]
                position++
                current = current + step + 2
                index = next
            }
        }
    }

}
