/*
 * Binds a NavDoc to a screen and drives it through the fragment lifecycle. The doc comes from the
 * constructor, or is restored in onCreate from saved state or arguments, and is saved again in
 * onSaveInstanceState. Every other member reads it through navDoc, so it must be set by the time
 * onCreate renders the title. onCreate sets the title, collects analytics events, registers a
 * reload receiver and runs the onLoad script. onStart registers the theme receiver, queues
 * analytics and runs onAppear, while onStop undoes the theme receiver, runs onDisappear and
 * cancels the source loader job. The toolbar menu is built from the doc's navigation bar actions,
 * and doc id checks decide which home, SpotMan or bottom-navigation rules apply.
 */
package com.prirero.android.fragments.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.fasterxml.jackson.databind.JsonNode
import com.google.firebase.analytics.FirebaseAnalytics
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent
import java.io.Serializable
import kotlinx.coroutines.Job
import common.AnalyticsTracker
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import o.Logger as AppLogger
import o.ClassResolver
import o.ServiceLocator
import util.ImageLoader
import o.DecoderState
import o.MenuItemClickListener
import o.NavbarItemsRenderer
import o.PendingEventRegistry
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import o.TemplateRenderer
import o.unLockOrientation

open class NavFrg<T : NavDoc> @JvmOverloads constructor(
    @LayoutRes layout: Int = 0,
    doc: T? = null,
    protected val broadcastManager: AppConfig = ServiceLocator.appConfig,
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor,
) : CoreFragment(layout) {

    /**
     * Backing field for navDoc, null until a doc is passed in or restored in onCreate. Reading
     * navDoc while it is null throws a NullPointerException from the !! getter.
     */
    protected var _navDoc: T? = doc

    /**
     * This is the doc that represents this fragment.
     */
    val navDoc: T
        get() = _navDoc!!

    /**
     * When true, onDestroy sends the before_start_executed broadcast. Nothing in this class sets
     * it, so subclasses decide its value.
     */
    protected var isBeforeStart: Boolean = false

    /**
     * Events queued by trackNavigationEventOnStart on each start. Because it is a set, an event
     * equal to one already held is kept once.
     */
    protected val analyticsNavEvents = mutableSetOf<Event>()

    /**
     * Reload receiver registered on broadcastManager in onCreate. It is kept so
     * unRegisterReloadTriggers can remove that same instance.
     */
    protected var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Registered in onStart and unregistered in onStop, so themeView runs for theme broadcasts
     * only while the fragment is started.
     */
    protected open var themeUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = themeView()
    }

    val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper

    /**
     * Job loading the data source. It is cancelled and cleared in onStop, unless the activity is
     * changing configuration, and always in onDestroyView.
     */
    internal var sourceLoaderJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is checked before arguments, so a doc restored after recreation replaces one
        // from the constructor. If neither holds a NavDoc, the constructor doc stays.
        val navDoc1 = savedInstanceState?.get(NAV_DOC) as? NavDoc
            ?: arguments?.get(NAV_DOC) as? NavDoc
        if (navDoc1 != null) {
            // The cast to T is not checked at runtime because T is erased.
            @Suppress("UNCHECKED_CAST")
            _navDoc = navDoc1 as T
        }
        // The title template is rendered with empty RenderValues and then translated. navDoc must
        // be set by this point, or the getter throws.
        title = trHelper.translateDefault(TemplateRenderer.render(navDoc.title, RenderValues()))

        // Runs before the onLoad script, and its events are in analyticsNavEvents before onStart
        // reads them.
        initAnalyticsTracking()

        this.registerReloadTriggers()

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onLoad)

        // An options menu is only requested when the doc has navigation bar actions or toolbar
        // entries.
        this.setHasOptionsMenu(providesOptionsMenu())
    }

    override fun onStart() {
        super.onStart()
        // The filter action is built by decodeString. The same receiver instance is unregistered
        // in onStop, which keeps register and unregister paired per start and stop.
        AppConfig.getInstance(requireActivity())
            .registerReceiver(
                themeUpdateReceiver,
                IntentFilter(decodeString(true, null, intArrayOf()).intern())
            )
        trackNavigationEventOnStart()

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onAppear)
    }

    /**
     * Names the view by its data source: the JavaScript path, the enum source or the URL. With no
     * data source or another type it uses the class name, and a null result becomes an empty
     * string.
     */
    override fun getViewName(): String = when (navDoc.dataSource?.sourceType) {
        DataSource.Type.JavaScript -> navDoc.dataSource?.jsPath
        DataSource.Type.Enum -> navDoc.dataSource?.source.toString()
        DataSource.Type.URL -> navDoc.dataSource?.sourceUrl
        else -> javaClass.name
    } ?: ""

    override fun onPause() {
        requireActivity().unLockOrientation()
        super.onPause()
    }

    override fun onStop() {
        // Removes the receiver registered in onStart.
        AppConfig.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onDisappear)

        // During a configuration change the source loader job is left running. Otherwise it is
        // cancelled here, and onDestroyView cancels it in either case.
        activity?.apply {
            if (isChangingConfigurations) {
                // no source loader reset while changing configuration
            } else {
                stopSourceLoaderJob()
            }
        }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The NavDoc implementation must be Serializable here, or the cast throws
        // ClassCastException. onCreate reads this key back before it looks at arguments.
        outState.putSerializable(NAV_DOC, navDoc as Serializable)
    }

    override fun onDestroy() {
        // The reload receiver is removed first, whichever branch follows.
        unRegisterReloadTriggers()
        // The broadcast goes out only when isBeforeStart is set. Both branches end in
        // super.onDestroy.
        if (isBeforeStart) {
            val broadcastIntent = Intent("before_start_executed")
            AppConfig.getInstance(requireActivity()).sendBroadcast(broadcastIntent)
            super.onDestroy()
        } else {
            super.onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopSourceLoaderJob()
    }

    private fun stopSourceLoaderJob() {
        // A null job is skipped, and clearing the field makes a second call do nothing.
        sourceLoaderJob?.cancel()
        sourceLoaderJob = null
    }

    protected open fun initAnalyticsTracking() {
        // NavEvent is always added. A NewNavEvent is added only when analyticParams holds
        // document_id and document_type as strings.
        analyticsNavEvents.add(NavEvent(this))

        // A missing or non-string document_id or document_type returns early. do_not_track
        // defaults to false when it is missing or not a Boolean.
        val documentId = navDoc.analyticParams?.get("document_id") as? String
            ?: return
        val documentType = navDoc.analyticParams?.get("document_type") as? String
            ?: return
        val doNotTrack = navDoc.analyticParams?.get("do_not_track") as? Boolean
            ?: false
        analyticsNavEvents.add(NewNavEvent("view", documentId, documentType, null, doNotTrack))
    }

    override fun createFirebaseAnalyticsBundle(): Bundle? {
        // Bottom-navigation fragments send no screen bundle. Others send the class simple name as
        // screen class and the doc id as screen name.
        if (isBottomNavigationFragment()) {
            return null
        }

        val bundle = Bundle()

        val screenClassName = javaClass.simpleName
        val navDocId = navDoc.id

        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClassName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, navDocId)

        return bundle
    }

    /**
     * Tracks navigation event on fragment start
     */
    open fun trackNavigationEventOnStart() {
        // Nothing is tracked until the repository event is initialized, and nothing is tracked for
        // SpotMan or bottom-navigation fragments.
        if (
            ServiceLocator.repository.isEventInitialized
            && !isSpotManFragment()
            && !isBottomNavigationFragment()
        ) {
            // Home screens queue one HomeEvent as the pending snapshot, only if none is pending
            // yet, and never queue analyticsNavEvents.
            if (isHomeFragment()) {
                val analyticsService = AnalyticsTracker.getInstance()
                val event: PendingEvent = HomeEvent()
                if (AnalyticsTracker.shouldTrack(event) && analyticsService.pendingSnapshot == null) {
                    analyticsService.pendingSnapshot = event
                    // The event is registered under its hash code as a string.
                    PendingEventRegistry.register(event.hashCode().toString())
                }
                return
            }
            // Each collected event that passes shouldTrack is added as a pending action on every
            // start, not only the first.
            for (event in analyticsNavEvents) {
                val analyticsService = AnalyticsTracker.getInstance()
                if (AnalyticsTracker.shouldTrack(event)) {
                    analyticsService.addPendingAction(event)
                }
            }
        }
    }

    open fun providesOptionsMenu(): Boolean {
        return navDoc.navigationBarActions.isNotEmpty() || navDoc.toolbar.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // setNavMenu adds the navigation bar actions. NavbarItemsRenderer then adds the doc's
        // items, using a new FrameLayout that is not attached to any view.
        setNavMenu()

        NavbarItemsRenderer.addMenuItems(navDoc, RenderValues(), FrameLayout(requireContext()), this)
    }

    /**
     * Adds content from navDoc.navigationBarActions to the toolbar menu
     */
    protected open fun setNavMenu() {
        // Does nothing when there is no toolbar or there are no navigation bar actions.
        toolbar?.apply {
            val navMenu = menu
            val navigationBarActions = navDoc.navigationBarActions
            if (navigationBarActions.isEmpty()) return

            // Every item gets group id 0 and item id 0, so items are told apart only by their
            // order i.
            val menuItemIdForPath = 0

            // In a non-default contrast appearance, the primary contrast color tints the icons.
            // Otherwise the theme's navigation bar title font_color is used, with white as the
            // fallback.
            val color = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.colorOf(ContrastModeColor.Primary)
            } else {
                themeHelper.parseColorOr(
                    navThemeDirectives.path(NAVIGATION_BAR)
                        .path("title")
                        .path("font_color")
                        .asText(), Color.WHITE)
            }
            val tint = ColorStateList.valueOf(color)
            // This is 24 dp in pixels from the system density; for example, density 2.75 gives 66
            // px for both icon sides.
            val defaultSize = (Resources.getSystem().displayMetrics.density * 24).toInt()

            navigationBarActions.forEachIndexed { i, action ->
                val iconUrl = action.iconUrl
                // Actions without an icon URL become text items, added right away.
                if (TextUtils.isEmpty(iconUrl)) {
                    val menuItem = navMenu.add(menuItemIdForPath, 0, i, action.title)

                    menuItem.setOnMenuItemClickListener {
                        handleNavigationAction(action)
                        true
                    }
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    return@forEachIndexed
                }
                // Loading the icons requires async work.
                ImageLoader.load(
                    iconUrl,
                    requireContext(),
                    defaultSize,
                    defaultSize,
                    object : ImageLoader.Listener() {
                        // Items with icons are added only when loading returns a drawable, so a
                        // failed load adds nothing. They can arrive after the text items, and
                        // order i keeps them in action order.
                        override fun onLoadingComplete(drawable: Drawable?) {
                            if (drawable != null) {
                                val menuItem: MenuItem = navMenu.add(menuItemIdForPath, 0, i, action.title)
                                drawable.setTintList(tint)
                                menuItem.icon = drawable
                                // Handle the click event
                                menuItem.setOnMenuItemClickListener {
                                    handleNavigationAction(action)
                                    true
                                }
                                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            }
                        }
                    }
                )
            }
            // Runs once every load has been started, which may be before any icon item has been
            // added.
            Themer.applyToolbarIcon(this)
        }
    }

    /**
     * Actions without a path are ignored. The actionKey hook runs before the script so params can
     * be attached first. Any exception from either step is logged and not rethrown.
     */
    open fun handleNavigationAction(action: NavigationBarAction) {
        val path = action.path
        if (TextUtils.isEmpty(path)) return
        try {
            if (!TextUtils.isEmpty(action.actionKey)) {
                addParamsToNavigationAction(action.actionKey, action.params)
            }
            ServiceLocator.appScriptsExecutor.executeAppScript(action)
        } catch (ex: Exception) {
            AppLogger.logError(ex)
        }
    }

    /**
     * Empty hook for subclasses, called only when the action has a non-empty actionKey.
     */
    open fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {

    }

    override fun getNavThemeDirectives(): JsonNode {
        // Theme directives for this doc from the current theme. setNavMenu reads the navigation
        // bar title color from them.
        return ThemeHelper.getInstance().currentTheme().getNav(navDoc)
    }

    protected open fun registerReloadTriggers() {
        // A new receiver is created on each call, and the field keeps it for
        // unRegisterReloadTriggers.
        var updateReceiver = getAppReloadReceiver()
        broadcastManager.registerReceiver(
            updateReceiver,
            AppReloadFilter(getReloadTriggers())
        )
        this.updateReceiver = updateReceiver
    }

    protected open fun getReloadTriggers(): ReloadTriggers {
        // If reading reloadTriggers throws, the error is logged and handled like a missing value,
        // which gives a new ReloadTriggers().
        val reloadTriggers = try {
            navDoc.dataSource?.reloadTriggers
        } catch (ex: Exception) {
            AppLogger.logError(ex)
            null
        } ?: ReloadTriggers()

        // Home fragments also reload on their own doc id, and SpotMan fragments on
        // SPOT_MAN_RELOAD_TRIGGER.
        if (isHomeFragment()) {
            reloadTriggers.addDocId(navDoc.id)
        }
        if (isSpotManFragment()) {
            reloadTriggers.addTimerOrInAppNotice(SPOT_MAN_RELOAD_TRIGGER)
        }
        return reloadTriggers
    }

    protected open fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Forwards each reload to the fragment's onReloadTriggered, which subclasses override.
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@NavFrg.onReloadTriggered()
            }
        }
    }

    /**
     * Empty by default.
     */
    protected open fun onReloadTriggered() {

    }

    protected open fun unRegisterReloadTriggers() {
        // With no registered receiver this has no effect, so repeated calls change nothing.
        updateReceiver?.apply {
            broadcastManager.unregisterReceiver(this)
        }
        updateReceiver = null
    }

    /**
     * Called by themeUpdateReceiver; empty here.
     */
    open fun themeView() {

    }

    private fun runAppScriptIfAny(scriptToExecute: AppScriptInfo?) {
        // A null script is skipped. This uses the injected executor.
        scriptToExecute?.let { appScriptsExecutor.executeAppScript(it) }
    }

    override fun setTitle() {
        // SpotMan, bottom-navigation and toolbar-less fragments keep their title as it is. A null
        // title is shown as a single space.
        if (isSpotManFragment() || isBottomNavigationFragment()) return
        if (!hasToolbar) return
        val title = this.title ?: " "
        setTitle(title)
    }

    protected open fun isHomeFragment(): Boolean {
        // True when the doc id matches, ignoring case, any of three strings built by decodeString.
        return decodeString(true, null, intArrayOf()).intern()
            .equals(navDoc.id, ignoreCase = true) ||
                decodeString(true, byteArrayOf(1, 0, 0, 0, 1, 1, 1, 1, 1), intArrayOf()).intern()
                    .equals(navDoc.id, ignoreCase = true) ||
                decodeString(false, byteArrayOf(1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 1), intArrayOf()).intern()
                    .equals(navDoc.id, ignoreCase = true)
    }

    protected open fun isSpotManFragment(): Boolean {
        // Compares the doc id, ignoring case, with one string built by decodeString.
        return decodeString(true, byteArrayOf(), intArrayOf()).intern()
            .equals(navDoc.id, ignoreCase = true)
    }

    protected open fun isBottomNavigationFragment(): Boolean {
        // Compares the doc id, ignoring case, with one string built by decodeString.
        return decodeString(
            true,
            byteArrayOf(1, 0, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1),
            intArrayOf()
        ).intern().equals(navDoc.id, ignoreCase = true)
    }

    // Adds the action's menu item once its icon has been loaded
    class MenuItemTarget internal constructor(
        private val menu: Menu,
        private val order: Int,
        private val action: NavigationBarAction,
        private val tint: ColorStateList,
        private val frg: NavFrg<*>
    ) : ImageLoader.Listener() {
        /**
         * Adds the item with no group or id at the given order, even when resource is null. The
         * title falls back to the action path when the action has no title, and clicks go to
         * MenuItemClickListener with the fragment and action.
         */
        override fun onLoadingComplete(resource: Drawable?) {
            menu.add(Menu.NONE, Menu.NONE, order, action.title)
                    .apply {
                        iconTintList = tint
                        icon = resource
                        title = if (action.title == null) action.path else action.title
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        setOnMenuItemClickListener(
                                MenuItemClickListener(frg, action)
                        )
                    }
        }
    }

    companion object {
        /**
         * Bundle key for the doc in saved state and arguments.
         */
        const val NAV_DOC = "nav_doc"
        /**
         * Reload trigger that getReloadTriggers adds for SpotMan fragments.
         */
        const val SPOT_MAN_RELOAD_TRIGGER = "activatedperson_updated"

        private const val NAVIGATION_BAR = "navigation_bar"

        /**
         * Character table read by decodeString. When present, each entry is mapped through a
         * reflected method before use.
         */
        private val encodedChars: CharArray? = charArrayOf()
        /**
         * Byte table that decodeMethodName reads to build method names.
         */
        private val methodNameBytes: ByteArray = byteArrayOf()

        // Rebuilds a string from the encoded character table; spec holds start, length, shift and rotation.
        private fun decodeString(reverse: Boolean, mask: ByteArray?, spec: IntArray): String {
            // holder carries the loop index. In the masked loop it is advanced only through a
            // reflected call.
            val holder = DecoderState()
            val start = spec[0]
            val length = spec[1]
            val shift = spec[2]
            val rotation = spec[3]
            var source = encodedChars
            // Every table char is first mapped through a static method on a class found by
            // ClassResolver. Exceptions from the reflected call are rethrown as their cause when
            // there is one.
            if (source != null) {
                val mapped = CharArray(source.size)
                for (k in source.indices) {
                    mapped[k] = try {
                        (ClassResolver.resolve(
                            TextUtils.indexOf("", "", 0) + 29,
                            ((Process.getThreadPriority(0) + 20) shr 6) + 61,
                            (18926 - TextUtils.lastIndexOf("", '0')).toChar()
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            .invoke(null, source[k].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            var chars = CharArray(length)
            // Takes length chars from the mapped table, beginning at start.
            System.arraycopy(source, start, chars, 0, length)
            // With a mask, each char is combined with the previous output char by one of two
            // reflected two-int methods. The method is chosen by whether the char's mask byte is
            // 1, and the previous char starts at code 0.
            if (mask != null) {
                val masked = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    val position = holder.index
                    val current = chars[holder.index]
                    masked[position] = try {
                        if (mask[holder.index].toInt() != 1) {
                            (ClassResolver.resolve(
                                TypedValue.complexToFloat(0).compareTo(0.0f) + 3,
                                View.resolveSizeAndState(0, 0, 0) + 749,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName(0, 2, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, current.code, previous.code) as Char
                        } else {
                            (ClassResolver.resolve(
                                31 - (ViewConfiguration.getScrollBarSize() shr 8),
                                223 - (ViewConfiguration.getEdgeSlop() shr 16),
                                TypedValue.complexToFloat(0).compareTo(0.0f).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, current.code, previous.code) as Char
                        }
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The output char, not the input, feeds the next step, so each result depends
                    // on all earlier ones.
                    previous = masked[holder.index]
                    // Advances the holder's index.
                    try {
                        (ClassResolver.resolve(
                            4 - Process.getElapsedCpuTime().compareTo(0L),
                            KeyEvent.keyCodeFromString("") + 1147,
                            KeyEvent.keyCodeFromString("").toChar()
                        ) as Class<*>).getMethod(decodeMethodName(0, 3, 0), Any::class.java, Any::class.java)
                            .invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = masked
            }
            // Rotates left by rotation; for example, length 5 and rotation 2 turn abcde into
            // cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val offset = length - rotation
                System.arraycopy(copy, 0, chars, offset, rotation)
                System.arraycopy(copy, rotation, chars, 0, offset)
            }
            // Reversal runs after the rotation, so changing the order of these steps changes the
            // result.
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index = holder.index + 1
                }
                chars = reversed
            }
            // Subtracts spec[2] from every char code, but only when it is positive.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - spec[2]
                    holder.index = holder.index + 1
                }
            }
            return String(chars)
        }

        private fun decodeMethodName(first: Byte, second: Short, third: Short): String {
            val source = methodNameBytes
            // Builds third*4+1 bytes. The first byte is 120 - second, and each later byte is the
            // previous one minus the next byte of methodNameBytes, read from index 4 - first*3
            // onward. Each byte becomes a char in 0..255.
            val size = third * 4 + 1
            var value = 120 - second
            var position = 3 - first * 3
            val bytes = ByteArray(size)
            val last = size - 1
            var k = 0
            while (true) {
                position++
                bytes[k] = value.toByte()
                if (k == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                k++
                value = -source[position] + value
            }
        }
    }
}
