/*
 * Shows one conversation: it builds the message list adapter, connects the reply field to the view
 * model's send call, and loads posts through the nav doc's source loader. onCreateView does this
 * in a fixed order. It creates the adapter once, loads the session, cancels this conversation's
 * notification and sets the send listener. It then starts the post-loading coroutine, which runs
 * checkIntegrity first, and finally calls subscribe() to attach the view model observers.
 * displayPosts turns each emitted post list into ConversationRowInfo rows off the main thread
 * before they reach the adapter, while outgoing messages are appended at once as sending rows.
 * Reload signals, document changes and push updates reload the source loader, which feeds the same
 * observed flow again.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import o.ErrorReporter.report
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R
import app.MainApplication
import app.MessageViewModel
import core.PictureInPictureManager
import o.Logger as AppLog
import common.DefaultAppReloadReceiver
import o.ConversationNavPresenter
import o.DialogLauncher
import o.ServiceLocator
import o.IntHolder
import common.IntegrityClassResolver
import o.IntegrityViolation
import common.KeyboardHelper
import o.LaunchBlockFactory
import o.ActionEditText
import common.NavDocBundles
import o.RowInfoCalculator
import common.VideoCallActivity
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Coroutine context element that sends every uncaught coroutine exception it receives to
 * ErrorReporter.report. The context key is supplied by the caller instead of being fixed here.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        kotlin.coroutines.AbstractCoroutineContextElement(key),
        kotlinx.coroutines.CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        report(exception)
    }
}

/**
 * Parses every JSON string of the upstream flow into a list of posts.
 */
class ConversationNavFragmentOnCreateViewJsonFlow(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    /**
     * Each upstream string is parsed with the shared Jackson mapper as it arrives. A malformed
     * string makes readValue throw out of collect and ends collection. An empty upstream emits
     * nothing.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        upstream.collect { json ->
            collector.emit(ObjectMapperFactory.getMapper().readValue(json, typeReference))
        }
    }
}

/**
 * The anonymous-subclass form keeps the List<Map<String, Any?>> type argument at runtime, so
 * Jackson can deserialize into that generic type.
 */
class ConversationNavFragmentOnCreateViewPostsTypeReference : TypeReference<List<Map<String, Any?>>>()

/**
 * Captures the same list-of-maps type as a separate class and declares no members of its own.
 */
class ConversationNavFragmentOnCreateViewPostListTypeReference : TypeReference<List<Map<String, Any?>>>()

/**
 * Message screen for a MessageNavDoc. Posts come from the nav doc's source loader, and sending,
 * session state and call events come from MessageViewModel.
 */
class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavPresenter>() {

    /**
     * Created lazily by a factory built from navDoc and conversationId, so both must be usable
     * when onCreateView first touches the view model.
     */
    private val viewModel by viewModels<MessageViewModel> {
        MessageViewModel.Factory(navDoc, conversationId)
    }


    /**
     * Survives view recreation because onCreateView only builds it when it is not yet initialized.
     * Returning from the back stack therefore keeps existing rows and skips the initial post load.
     */
    internal lateinit var adapter: ConversationAdapter

    /**
     * Throws if navDoc or its calculator is null. preCalculateRow reads it inside its try block
     * and turns that failure into an empty row.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = navDoc!!.getRowInfoCalculator()!!

    /**
     * The ID of the adapter's last item, sent with every new message. It is an empty string when
     * the list is empty or the last item has no ID.
     */
    private val previousMessageId: String
        get() = adapter.getLastItem()?.id ?: ""

    /**
     * A non-empty chat name becomes the title. A null or empty name falls back to the base class
     * title.
     */
    override fun setTitle() {
        if (!TextUtils.isEmpty(navDoc!!.getChatName())) {
            setTitle(navDoc!!.getChatName())
        } else {
            super.setTitle()
        }
    }

    /**
     * Hides the soft keyboard on every stop, before the base class runs its own stop handling.
     */
    override fun onStop() {
        KeyboardHelper.hideKeyboard(activity, view)

        super.onStop()
    }

    /**
     * The order matters: the adapter and session come first, then the send listener, then the post
     * load and observers. The observers and the send callback all go through navView and its
     * adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_conversation_nav)

        if (!this::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc, viewModel, allParticipants)
        }
        // Runs on every view creation, including when the adapter already existed, before any send
        // can be triggered.
        viewModel.loadSession()

        // Clears message notifications in general. The lines below also cancel the one posted
        // under this conversation's own ID.
        NotificationHelper.cancelMessageNotifications()
        
        val conversationId = conversationId
        // The notification ID is conversationId.hashCode(). An empty conversation ID gives null,
        // and nothing is cancelled.
        val id = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null

        id?.let {
            (
                MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
                ).cancel(it)
        }

        // The presenter is built with this fragment, navDoc and the inflated view. The instance is
        // not stored here.
        ConversationNavPresenter(this, navDoc, view)

        navView.setAdapter(adapter)

        // Sending needs a conversation ID. With an empty ID no send listener is set, the nav doc's
        // context is logged, and the send-failure dialog is shown instead.
        if (conversationId.isNotEmpty()) {
            navView.setListener(object : ActionEditText.Listener {
                // takeText removes the typed text from the field. That text is sent together with
                // all participants and the ID of the last row currently in the list.
                override fun onSendClicked() {
                    viewModel.sendMessage(
                        navView.takeText(),
                        allParticipants,
                        previousMessageId
                    )
                }
            })
        } else {
            AppLog.error("No conversation_id found: ${navDoc!!.getDsContext()}")
            DialogLauncher.launch(
                childFragmentManager,
                1283,
                "conversation_nav.send_message_failed",
                null,
                null
            )
        }

        // Posts load only while the adapter is empty. The progress bar is shown until the first
        // emission reaches the observer.
        if (adapter.itemCount == 0) {
            navView.showProgress()
            val scope = viewLifecycleOwner.lifecycleScope
            // Runs the integrity check, then turns the source loader's flow into LiveData bound to
            // the view lifecycle. Errors are reported by the catch step, which emits nothing. With
            // no source loader nothing is observed, and the progress bar stays visible.
            val loadPosts: suspend CoroutineScope.() -> Unit = {
                checkIntegrity(this)
                navDoc.getSourceLoader()?.load<List<Map<String, Any?>>>(isHomeFragment())
                    ?.onEach(ConversationNavFragmentOnCreateViewClosure3x1(this@ConversationNavFragment))
                    ?.catch(ConversationNavFragmentOnCreateViewClosure3x2())
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { posts ->
                        displayPosts(posts)
                        // The view holder may have no progress bar, so it is hidden only when
                        // present.
                        if (navView.viewHolder.progressBar != null) {
                            navView.viewHolder.progressBar?.visibility = View.GONE
                        }
                    }
            }
            // The job is kept in sourceLoaderJob. Because it runs in the view's lifecycleScope, it
            // is cancelled when the view is destroyed.
            sourceLoaderJob = scope.launch(block = LaunchBlockFactory(scope, loadPosts))
        }

        // Observers are attached after the adapter and listener exist, because each callback works
        // through navView.
        subscribe()

        // Returns navView.contentView rather than the value from inflateFragmentView.
        return navView.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reply field is set up only after the base class has handled the created view.
        navView.setupReplyField()

        // The toolbar icon is themed only when a toolbar exists.
        toolbar?.let {
            Themer.applyToolbarIcon(it)
        }
    }

    /**
     * Left empty; reloads reach this screen through the receiver from getAppReloadReceiver
     * instead.
     */
    override fun onReloadTriggered() {}

    /**
     * Sets last = true on the final message whose type is "callstart". The list is changed in
     * place, and nothing changes when no such message exists.
     */
    internal fun tagLatestCallStartForUI(list: List<MutableMap<String, Any?>>) {
        list.findLast { msg -> "callstart" == msg["type"] }?.let { msg ->
            msg["last"] = true
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so observers are dropped with the view and attached
     * again on the next onCreateView.
     */
    private fun subscribe() {

        viewModel.errorLogger.observe(viewLifecycleOwner) { e ->
            navView.onError(e)
        }

        // Each message being dispatched appears at once as a sending row, before the source reload
        // brings the stored version.
        viewModel.messageLogger.observe(viewLifecycleOwner) { messageDoc ->
            onMessageDispatching(messageDoc)
        }

        // The emitted value is ignored; any result only triggers a source reload.
        viewModel.resultLogger.observe(viewLifecycleOwner) {
            displayIncomingMessageDoc()
        }

        // An event here starts the video call screen.
        viewModel.voidLogger.observe(viewLifecycleOwner) {
            openOnBoardingDialog()
        }
    }

    /**
     * Builds the row, marks it as sending, appends it through navView's adapter, then scrolls to
     * the position equal to the new item count.
     */
    private fun onMessageDispatching(messageData: Map<String, Any?>) {
        val navView = navView
        val info = markAsSending(preCalculateRow(messageData))
        navView.adapter!!.addMessage(info)

        navView.scrollTo(navView.adapter!!.itemCount)
    }

    /**
     * Changes the row in place and returns the same object. The author is the view model's event
     * pid, and sentAt is the current wall-clock time in milliseconds.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo {
        rowInfo.isSending = true
        rowInfo.authorPid = viewModel.repository.event.pid
        rowInfo.sentAt = System.currentTimeMillis()
        return rowInfo
    }

    /**
     * Each receiver callback forwards to this fragment, so app-level notifications end in the
     * reload paths below.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : DefaultAppReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    /**
     * Only a changed document whose fp_type is "mail" reloads messages. A null document or any
     * other type is ignored.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        changedDoc?.let { doc ->
            if ("mail" == doc["fp_type"]) {
                displayIncomingMessageDoc()
            }
        }
    }

    /**
     * Only "conversation_update" with non-null data reloads. The data's contents are not read.
     */
    private fun onNotificationData(notificationType: String?, notificationData: HashMap<String, Any>?) {
        if ("conversation_update" == notificationType && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * If notificationData holds a "callstart" or "callstop" event, the session is reloaded first
     * and messages are reloaded in its callback. Any other event type does nothing. When the JS
     * info is null or has no notificationData map, messages are reloaded directly.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        data.getNotificationJsInfo()?.let { info ->
            (info.params?.get("notificationData") as? Map<*, *>)?.let { map ->
                val eventType = map["event_type"] as? String
                if ("callstart" == eventType || "callstop" == eventType) {
                    viewModel.loadSession {
                        displayIncomingMessageDoc()
                    }
                }
            }
        } ?: run {
            displayIncomingMessageDoc()
        }
    }

    /*** displays updated message ***/
    fun displayIncomingMessageDoc() {
        // Reloads through the source loader; new posts arrive through the flow observed in
        // onCreateView. Nothing happens when there is no source loader.
        navDoc.getSourceLoader()?.reload()
    }

    /**
     * Any exception yields an empty ConversationRowInfo instead of failing the batch. This
     * includes a null navDoc or calculator, and a result that is not a ConversationRowInfo.
     */
    fun preCalculateRow(doc: Map<String, Any?>): ConversationRowInfo {
        @Suppress("TooGenericExceptionCaught")
        return try {
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            AppLog.recordException(e)
            ConversationRowInfo()
        }
    }

    /**
     * A reload notification refreshes the post list.
     */
    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Runs on the fragment's lifecycleScope, not the view's, with a fresh row list per call. The
     * handler routes errors to logError and is passed on to the closure's IO context.
     */
    internal fun displayPosts(postSources: List<Map<String, Any?>>) {
        val handler = CoroutineExceptionHandler { _, throwable -> logError(throwable) }
        val rowInfoList = mutableListOf<ConversationRowInfo>()
        lifecycleScope.launch(
            block = ConversationNavFragmentDisplayPostsClosure(handler, this, rowInfoList, postSources)
        )
    }

    private fun logError(e: Throwable) {
        AppLog.logException(e, "Unable to display message")
    }

    @Suppress("LongMethod")
    override fun setNavMenu() {
        // When the appearance is not Default, the icon tint is the contrast primary colour.
        // Otherwise it is the theme's navigation_bar.title.font_color, with Color.WHITE passed to
        // parseColorOr as the fallback.
        val menu = toolbar!!.menu
        val colourAccent = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorOf(ContrastModeColor.Primary)
        } else {
            ThemeHelper.getInstance().parseColorOr(
                getNavThemeDirectives()
                    .path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText(), Color.WHITE
            )
        }

        val colour = ColorStateList.valueOf(colourAccent)
        // Details needs both the participant-interactions and rename-chat actions. It has order 1,
        // while Video call has order 0.
        if (hasDetailsScreen()) {
            menu.add(0, 0, 1, "Details").apply {
                iconTintList = colour
                setIcon(R.drawable.ic_info)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Returning true consumes the click.
                setOnMenuItemClickListener { item: MenuItem? ->
                    openConversationDetails()
                    true
                }
            }
        }

        // Only an explicit true shows the video call item. A null navDoc or a null flag hides it.
        if (navDoc?.getEnableVideoCalls() == true) {
            menu.add(0, 0, 0, "Video call").apply {
                iconTintList = colour
                setIcon(R.drawable.ic_webcam_white)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    private fun openConversationDetails() {
        // Passes the nav doc as a bundle built by NavDocBundles.create to the conversation detail
        // destination.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            NavDocBundles.create(navDoc!!, false, true),
            null,
            null
        )
    }

    /**
     * Both actions must be non-null, and navDoc must be non-null, or this throws.
     */
    private fun hasDetailsScreen(): Boolean {
        return navDoc!!.getActions().getParticipantInteractions() != null &&
            navDoc!!.getActions().getRenameChatRoom() != null
    }

    /**
     * Same reload as displayIncomingMessageDoc, but it throws when navDoc is null.
     */
    fun reloadPostsList() {
        navDoc!!.getSourceLoader()?.reload()
    }

    /**
     * Limits picture-in-picture to the video call activity, then starts VideoCallActivity with the
     * view model's session ID and this conversation's ID.
     */
    private fun openOnBoardingDialog() {
        val pictureInPictureManager: PictureInPictureManager = ServiceLocator.pictureInPictureManager
        pictureInPictureManager.setSupportedActivities(arrayOf(PictureInPictureActivities.VideoCall))
        val context: Context = requireContext()
        val sessionId = viewModel.sessionId
        val conversationId = conversationId
        startActivity(
            VideoCallActivity.createIntent(
                context, sessionId, conversationId
            )
        )
    }

    /**
     * Tells the base class this screen supplies an options menu, which setNavMenu fills.
     */
    override fun providesOptionsMenu(): Boolean {
        return true
    }

    companion object {
        const val MEMBER_NAME_SEED = 173
        const val CLASS_NAME_SEED = 136

        /**
         * Lookup tables for decodeMemberName and decodeClassName. The checks below also read
         * single entries of these tables to derive their seeds.
         */
        private val MEMBER_NAME_DATA = byteArrayOf()
        private val CLASS_NAME_DATA = byteArrayOf()
        /**
         * decodeString combines STRING_KEY and STRING_MASK into a per-position term and also uses
         * STRING_MASK on each source character.
         */
        private val STRING_KEY = -2177312223097068295L
        private val STRING_DATA = charArrayOf()
        private val STRING_MASK = 0xd22facd5e39a0b96uL.toLong()

        // Reads the cached integrity result (or refreshes it when stale) and stops when its two values differ.
        @Suppress("UNCHECKED_CAST")
        private fun checkIntegrity(caller: Any) {
            // refresh is true when the stored timestamp is -1, or when that timestamp plus 1902 is
            // below the Long returned by the decoded static method. Any failure in this lookup
            // becomes a bare RuntimeException.
            val refresh: Boolean = try {
                // The holder class comes from IntegrityClassResolver. Its static field, named by
                // decodeMemberName, holds the stored timestamp.
                val timestampHolder = IntegrityClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 29,
                    TextUtils.getTrimmedLength("") + 129,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 3276).toChar()
                ) as Class<*>
                val timestampKey = MEMBER_NAME_DATA[6]
                val timestamp = timestampHolder
                    .getField(decodeMemberName(timestampKey.toShort(), timestampKey, timestampKey))
                    .getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val clockNameLength = elapsedRealtime.compareTo(0L) + 21
                    val clockNameOffset = TextUtils.getOffsetAfter("", 0)
                    val clockNameKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    val clockClassName = arrayOfNulls<Any>(1)
                    // Class and method names are decoded into one-element out arrays, then loaded
                    // with Class.forName. The method is invoked as a static method with no
                    // arguments.
                    decodeString(clockNameLength, clockNameOffset, clockNameKey, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodNameLength = 15 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val methodNameOffset = 23 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val methodNameKey = (29062 - packedPositionForGroup.compareTo(0L)).toChar()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeString(methodNameLength, methodNameOffset, methodNameKey, clockMethodName)
                    timestamp + 1902L <
                        (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val results: Array<Any?>
            // If no refresh is due, the results array cached in another resolved holder's static
            // field is reused.
            if (!refresh) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val resultsHolder = IntegrityClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0) + 30,
                    currentThreadTimeMillis.compareTo(-1L) + 128,
                    (-16773940 - Color.rgb(0, 0, 0)).toChar()
                ) as Class<*>
                val resultsKey = (-MEMBER_NAME_DATA[18]).toByte()
                results = resultsHolder
                    .getField(decodeMemberName(resultsKey.toShort(), resultsKey, resultsKey))
                    .get(null) as Array<Any?>
            } else {
                // Otherwise a Context is obtained from a static getter found by decoded names and
                // switched to its application context. With no context, the method returns without
                // comparing anything.
                val contextNameLength = 25 - TextUtils.indexOf("", '0', 0)
                val contextNameOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 37
                val contextNameKey = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                val contextClassName = arrayOfNulls<Any>(1)
                decodeString(contextNameLength, contextNameOffset, contextNameKey, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val getterNameLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 18
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val getterNameOffset = packedPositionForChild.compareTo(0L) + 64
                val getterNameKey = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 10363).toChar()
                val getterName = arrayOfNulls<Any>(1)
                decodeString(getterNameLength, getterNameOffset, getterNameKey, getterName)
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return
                }
                // caller is passed to a decoded static method that returns an Int. The reflection
                // wrapper is unwrapped so the underlying exception propagates.
                val callerId: Int = try {
                    val args = arrayOf<Any?>(caller)
                    val idClassLength = (CLASS_NAME_DATA[5] - 1).toByte()
                    val idClassValue = CLASS_NAME_DATA[5]
                    val idClassName = arrayOfNulls<Any>(1)
                    decodeClassName(idClassLength, idClassValue.toShort(), (idClassValue - 1).toByte(), idClassName)
                    val idClass = Class.forName(idClassName[0] as String)
                    val idMethodLength = (CLASS_NAME_DATA[5] - 1).toByte()
                    val idMethodIndex = CLASS_NAME_DATA[5]
                    val idMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(idMethodLength, idMethodLength.toShort(), idMethodIndex, idMethodName)
                    idClass.getMethod(idMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Results are computed by a static method taking (Context, int), with args filled
                // as context first and caller ID second.
                results = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = callerId
                    args[0] = context
                    val computeHolder = IntegrityClassResolver.resolve(
                        29 - KeyEvent.keyCodeFromString(""),
                        View.getDefaultSize(0, 0) + 129,
                        (3276 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                    ) as Class<*>
                    val computeKey = (-MEMBER_NAME_DATA[18]).toByte()
                    computeHolder.getMethod(
                        decodeMemberName(computeKey.toShort(), computeKey, computeKey),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The new results are stored in the cache holder's field. The value of the decoded
                // clock method then becomes the new timestamp, so later calls reuse the cache
                // until refresh is due again.
                val cacheHolder = IntegrityClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0') + 30,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 129,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 3275).toChar()
                ) as Class<*>
                val cacheKey = (-MEMBER_NAME_DATA[18]).toByte()
                cacheHolder.getField(decodeMemberName(cacheKey.toShort(), cacheKey, cacheKey)).set(null, results)
                val now: Long = try {
                    val clockNameLength = 22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val clockNameOffset = packedPositionForGroup.compareTo(0L)
                    val clockNameKey = TextUtils.indexOf("", "", 0, 0).toChar()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeString(clockNameLength, clockNameOffset, clockNameKey, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val methodNameLength = elapsedRealtime.compareTo(0L) + 14
                    val methodNameOffset = 22 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val methodNameKey = (29063 - globalActionKeyTimeout.compareTo(0L)).toChar()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeString(methodNameLength, methodNameOffset, methodNameKey, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = IntegrityClassResolver.resolve(
                    28 - android.os.Process.getGidForName(""),
                    129 - ExpandableListView.getPackedPositionGroup(0L),
                    (3276 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                ) as Class<*>
                val timestampKey = MEMBER_NAME_DATA[6]
                timestampHolder
                    .getField(decodeMemberName(timestampKey.toShort(), timestampKey, timestampKey))
                    .set(null, now)
            }
            // Both result entries must be IntArrays. Only their first elements are compared.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            // Equal values return normally. Unequal values construct an IntegrityViolation from
            // the actual value, the expected value and 4.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                val slots = IntArray(actual)
                val lastSlot = actual - 1
                slots[lastSlot] = 1
                Toast.makeText(null, slots[actual * lastSlot % 2 - 1], 1).show()
            }
        }

        // Decodes a string from STRING_DATA with the given key.
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // Two passes. The first XORs each character read from offset onward with the mask, the
            // position times (mask xor key), and key. The second narrows each value to a Char, and
            // the string is stored in out[0].
            val counter = IntHolder()
            val values = LongArray(length)
            counter.value = 0
            while (counter.value < length) {
                values[counter.value] =
                    (STRING_DATA[counter.value + offset].code.toLong() xor STRING_MASK).toInt().toChar().code.toLong() xor
                        (counter.value * (STRING_MASK xor STRING_KEY)) xor key.code.toLong()
                counter.value++
            }
            val chars = CharArray(length)
            counter.value = 0
            while (counter.value < length) {
                chars[counter.value] = values[counter.value].toInt().toChar()
                counter.value++
            }
            out[0] = String(chars)
        }

        // Decodes a member name from MEMBER_NAME_DATA.
        private fun decodeMemberName(indexSeed: Short, lengthSeed: Byte, valueSeed: Byte): String {
            // The name length is 31 - 3*lengthSeed and the first byte is 17*valueSeed + 65. Each
            // later byte equals the previous byte minus the next table entry plus 2, with entries
            // read from index 31 - 27*indexSeed onward.
            val first = valueSeed * 17 + 65
            var value = 31 - indexSeed * 27
            val length = 31 - lengthSeed * 3
            val table = MEMBER_NAME_DATA
            val bytes = ByteArray(length)
            val last = length - 1
            var delta: Int
            var position: Int
            var cursor: Int
            if (table == null) {
                delta = last
                position = 0
                cursor = value
            } else {
                bytes[0] = first.toByte()
                position = 1
                // A one-byte name returns right after its first byte.
                if (last == 0) {
                    return java.lang.String(bytes, 0).toString()
                }
                delta = table[value].toInt()
                cursor = value
                value = first
            }
            // Writes one byte per pass and stops once the last position is filled. The next table
            // entry is read only when another byte is still to come.
            while (true) {
                cursor++
                val current = position
                value = value - delta + 2
                bytes[current] = value.toByte()
                position = current + 1
                if (current == last) {
                    break
                }
                delta = table[cursor].toInt()
            }
            return java.lang.String(bytes, 0).toString()
        }

        // Decodes a class or method name from CLASS_NAME_DATA.
        private fun decodeClassName(lengthSeed: Byte, valueSeed: Short, indexSeed: Byte, out: Array<Any?>) {
            // The name length is 16 - 4*lengthSeed, the first byte is valueSeed + 105, and the
            // table index starts at 18 - 15*indexSeed. Each later byte is the previous byte minus
            // the next table entry plus 2, and the string is stored in out[0].
            var index = 18 - indexSeed * 15
            var value = valueSeed + 105
            val table = CLASS_NAME_DATA
            val length = 16 - lengthSeed * 4
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = value - index + 2
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                value = value - table[index] + 2
            }
        }
    }
}
