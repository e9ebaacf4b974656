/*
 * Builds and maintains the view of one block from its BlockInfo, which initInfo must set first
 * because most members read it with !!. The usual order is createNewBlockView, then
 * adjustViewHeight, setupBlockView and themeBlockView. Block data comes either embedded in the
 * BlockInfo or from loadLazyBlockData, which reads the block's source loader on a coroutine and
 * stores the converted result for getBlockData. registerReloadTriggers subscribes a receiver whose
 * trigger loads the data again and then sets up and themes the view anew; unregisterFromChanges
 * removes that receiver.
 */
package com.prirero.android.models.block

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import o.BlockBackgrounds
import o.ClassResolver
import o.DirectExecutor
import o.IntegrityFlags
import o.ServiceLocator
import o.TemplateRenderer
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/**
 * Base class of a block: creates, sets up, themes and reloads the view of one block described by its [BlockInfo].
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    /**
     * Set by createNewBlockView or withViewHolder; reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: H

    @JvmField
    protected var blockInfo: BlockInfo<C, A>? = null

    /**
     * Written only by initBlockData after a lazy load delivers a value; a later load that delivers
     * nothing leaves the previous data in place.
     */
    private var lazyblockData: BlockData<C, A>? = null
    /**
     * Null until the first loadLazyBlockData call. A count of 1 means a load is running or was
     * never counted down, and 0 means the lazy load has finished; getLazyBlockData treats null as
     * never started.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null

    /**
     * Chosen in createNewBlockView and handed to the view holder factory of the block type.
     */
    @JvmField
    protected var elevated: Boolean = false

    /**
     * Combined in blockDirectives with the block's own theme override when the theme for this
     * block type is looked up.
     */
    @JvmField
    protected var navThemeDirectives: JsonNode? = null

    /**
     * Used to render with current response values
     */
    var renderValues: RenderValues = RenderValues()
        /**
         * Replaced by newRv at the start of every setupBlockView, so each setup renders with fresh
         * values.
         */
        private set

    /**
     * Kept so that unregisterFromChanges removes the same receiver instance that was registered.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Called by setupBlockView after the title has been rendered.
     */
    protected abstract fun setupActions(): BlockCreator<C, A, H>

    /**
     * loadLazyBlockData calls this synchronously when the data is embedded, or from its launched
     * coroutine after a lazy load has delivered data.
     */
    interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    open fun onBlockVisible() {}

    open fun onBlockHidden() {}

    open fun removeBlockClickFeedback() {}

    open fun getBundleToRestore(): Bundle? {
        return null
    }

    open fun restoreFromBundle(bundle: Bundle) {}

    fun validate() {}

    /**
     * Loads the data of the block: data embedded in [BlockInfo] is used right away,
     * otherwise the data source of the block is loaded in the background.
     *
     * @param blockDataLoadedListener listener to know when lazy data is loaded
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        // Because MAX_SIMULTANEOUS_DATA_LOADING is 1, a count of 1 means a load is still open; the
        // call then returns without ever calling the listener. For example, a reload trigger that
        // arrives during the first load is dropped.
        if (lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == 1L) {
            return
        }
        // A fresh latch per call, so a load whose latch reached 0 does not block the next one.
        lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)
        // On the embedded path the latch is not counted down, so it keeps count 1 and later calls
        // stop at the guard above.
        if (blockInfo!!.getEmbeddedBlockData() != null) {
            blockDataLoadedListener.onBlockDataLoaded()
        } else {
            // The launch returns at once; the listener runs only if the load yields a value.
            ServiceLocator.scope.launch {
                // If blockInfo or its loader is null, the coroutine ends without counting down the
                // latch or calling the listener.
                val loader = blockInfo?.sourceLoader ?: return@launch
                loader.consumed.set(false)
                // Marks the Espresso idling resource busy before the load starts.
                loader.espressoIdlingResource.increment()
                // Read as the block's own data type: BlockData itself is abstract.
                loader.load<Any>()
                        .map { ObjectMapperFactory.getMapper().convertValue(it, blockInfo!!.lazyDataType) }
                        // a failed load ends without data
                        ?.catch { }
                        ?.firstOrNull()
                        ?.let { blockData ->
                            lazyDataLoadingLatch!!.countDown()
                            // Counting down comes first, so the guard already allows a new load at
                            // this point. If the flow is empty, yields null or fails (the catch
                            // swallows the error), the elvis branch only counts down: the listener
                            // is not called and the old lazy data stays.
                            initBlockData(blockData)
                            blockDataLoadedListener.onBlockDataLoaded()
                        } ?: lazyDataLoadingLatch!!.countDown()
            }
        }
    }

    /**
     * Returns this so that calls can be chained; withUpdatedBlockInfo and setBlockInfoForUnitTest
     * write the same field.
     */
    fun initInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    /**
     * Rejects null with a RuntimeException that names the block id, so stored lazy data is never
     * null.
     */
    private fun initBlockData(lazyblockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        if (lazyblockData == null) {
            throw RuntimeException("Null lazy block data for id: ${getId()}")
        } else {
            this.lazyblockData = lazyblockData
        }
        return this
    }

    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /**
     * Embedded data wins. Otherwise this throws a RuntimeException if no lazy load was ever
     * started, and a NullPointerException if a load started but has not yet delivered.
     */
    open fun getBlockData(): BlockData<C, A> {
        return if (blockInfo!!.getEmbeddedBlockData() != null) {
            blockInfo!!.getEmbeddedBlockData()
        } else {
            getLazyBlockData()!!
        }
    }

    private fun getLazyBlockData(): BlockData<C, A>? {
        if (lazyDataLoadingLatch == null) {
            throw RuntimeException("Lazy data loading was never started")
        }
        return lazyblockData
    }

    /**
     * @return the actual [BlockContent] cast from overall content currently being rendered
     */
    fun getBlockContent(): C {
        // Has the same preconditions as getBlockData.
        return getBlockData().content
    }

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }


    fun getId(): String {
        return blockInfo!!.id
    }

    fun getUiInfo(): BlockInfo.UiInfo? {
        return blockInfo?.uiInfo
    }

    private val blockType: BlockType
        get() = blockInfo!!.blockType

    /**
     * Without a data source, an empty ReloadTriggers is given to the AppReloadFilter in
     * registerReloadTriggers.
     */
    open fun getReloadTriggers(): ReloadTriggers? {
        return if (blockInfo!!.dataSource != null) {
            blockInfo!!.dataSource.reloadTriggers
        } else {
            ReloadTriggers()
        }
    }

    fun getBlockInputKey(): String? {
        return blockInfo!!.blockInputKey
    }

    @JvmOverloads
    fun createNewBlockView(blocksContainer: ViewGroup, viewId: Int, forceElevate: Boolean? = null): BlockCreator<C, A, H> {
        // The view type is mapped back through BlockType.fromViewType to pick the view holder
        // factory.
        val viewTypeToLookFor = blockInfo!!.blockType.viewType
        // Precedence is forceElevate, then a boolean "card" entry in the embedded block theme,
        // then the type default. For example, a type default of false with a theme of {"card":
        // true} gives true.
        if (forceElevate != null) {
            elevated = forceElevate
        } else {
            elevated = blockInfo!!.blockType.isDefaultElevation
            // Any exception here, such as missing embedded data, is swallowed and the type default
            // is kept.
            try {
                if (blockInfo!!.getEmbeddedBlockData().blockTheme.has("card")) {
                    elevated = blockInfo!!.getEmbeddedBlockData().blockTheme.get("card").asBoolean()
                }
            } catch (e: Exception) {
            }

        }

        // This is an unchecked cast: the factory must build a holder of the subclass's H type, or
        // a later use fails with ClassCastException.
        viewHolder = BlockType.fromViewType(viewTypeToLookFor).createBlockViewHolder(blocksContainer, elevated) as H

        // The caller's view id identifies this block's view inside its container.
        viewHolder.blockView.id = viewId

        return this
    }

    /**
     * Requires MarginLayoutParams, otherwise the cast throws. Both the margins and the height
     * adjustment depend on the margin dimension read below.
     */
    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        val layoutParams = viewHolder.blockView.layoutParams
        val layoutParamsForSetter = layoutParams as ViewGroup.MarginLayoutParams
        // The resource is read as a dimension and truncated to whole pixels.
        val marginPx = viewHolder.blockView.context.resources.getDimension(2131165289).toInt()
        // Banner images keep their side and top margins and get only half a margin at the bottom.
        if (blockType != BlockType.BANNER_IMAGE) {
            layoutParamsForSetter.setMargins(marginPx, marginPx / 2, marginPx, marginPx / 2)
        } else {
            layoutParamsForSetter.bottomMargin = marginPx / 2
        }
        // With multiplier k, the height becomes height*k + (m/2*2)*(k-1). For height 100, m 16 and
        // k 2 this gives 200 + 16 = 216. Because m/2 is integer division, an odd m of 15 adds 14
        // per extra unit.
        if (viewHeight != BlockInfo.UiInfo.Height.SINGLE) {
            val cardHeightMultiplier = viewHeight.heightMultiplier
            layoutParamsForSetter.height = layoutParamsForSetter.height * cardHeightMultiplier
            layoutParamsForSetter.height = layoutParamsForSetter.height + (marginPx / 2 * 2 * (cardHeightMultiplier - 1))
        }
        return this
    }

    /**
     * Renders the template with the current render values, unless the data source of the block
     * asks not to render its response; the template is then returned as it is.
     */
    protected fun optionalRender(templateToRenderWithDsResult: String?): String {
        // A null template becomes an empty string, so the result is never null.
        var templateToRenderWithDsResult = templateToRenderWithDsResult.orEmpty()
        // Rendering happens when there is no data source or when the data source asks for its
        // response to be rendered.
        if (blockInfo!!.dataSource == null || blockInfo!!.dataSource.shouldRenderResponse()) {
            templateToRenderWithDsResult = obligatoryRender(templateToRenderWithDsResult)
        }

        return templateToRenderWithDsResult
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        // The !! throws a NullPointerException if the renderer returns null.
        return TemplateRenderer.render(templateToRenderWithDsResult, renderValues)!!
    }

    /**
     * newRv must run first so that optionalRender uses values chosen for the current data source.
     */
    open fun setupBlockView(): BlockCreator<C, A, H> {
        newRv()

        if (viewHolder.titleView != null) {
            // The title text is read through getBlockContent, so block data must already be
            // available.
            viewHolder.titleView!!.setText(optionalRender(getBlockContent().titleText))
        }

        setupActions()

        return this
    }

    /**
     * Used by onReloadTriggered to repeat the whole setup on reloaded data.
     */
    fun reSetupBlockView(): BlockCreator<C, A, H> {
        return setupBlockView()
    }

    open fun themeBlockView(): BlockCreator<C, A, H> {
        val blockStyle = blockDirectives

        // Looks up title and background resources by key for this block type; a missing key passes
        // null to Themer.
        viewHolder.titleView?.let { Themer.applyTextView("title", it, blockStyle, BlockBackgrounds.backgroundsFor(blockType)["title"]) }
        Themer.applyView(viewHolder.blockView, blockStyle, BlockBackgrounds.backgroundsFor(blockType)["background"])

        return this
    }

    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }


    fun getBlockInputValue(): Any? {
        return viewHolder.inputValue
    }

    /**
     * Every call builds a new receiver and overwrites the field, so unregisterFromChanges removes
     * only the one stored last.
     */
    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        updateReceiver = getBlockReloadReceiver()
        ServiceLocator.appConfig.registerReceiver(updateReceiver!!, AppReloadFilter(getReloadTriggers()))
        return this
    }

    protected open fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }
    }

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    open fun unregisterFromChanges() {
        val updateReceiver = updateReceiver
        if (updateReceiver != null) {
            ServiceLocator.appConfig.unregisterReceiver(updateReceiver)
        }
    }

    /**
     * Loads the block data again, then sets up and themes the block view anew.
     */
    open fun onReloadTriggered() {
        // If a load is still open, the guard in loadLazyBlockData drops this reload and the view
        // is not set up again.
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    /**
     * Merges the navigation directives and the block's own theme into the theme for this block
     * type.
     */
    protected val blockDirectives: JsonNode
        get() = themeHelper.theme.getBlock(blockType, navThemeDirectives, blockThemeOverrideDirectives)

    /**
     * Each path that ends normally returns the shared themeHelper. The check result array is
     * stored in a static field together with the elapsedRealtime time it was taken, and that
     * stored result is reused while the time is recent.
     */
    fun getThemeHelper(): ThemeHelper {
        // Integrity check; its result is cached for a short time, a mismatch is reported and crashes the app
        val cached: Boolean
        try {
            val checkedAt = (ClassResolver.resolve(31, 158, 25431.toChar()) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").getLong(null)
            // A stored time of -1 counts as no stored result; any reflection failure becomes a
            // bare RuntimeException.
            cached = checkedAt != -1L && checkedAt + 1903L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val checkResult: Array<Any?>
        if (cached) {
            checkResult = (ClassResolver.resolve(31, 158, 25431.toChar()) as Class<*>)
                    .getField("read").get(null) as Array<Any?>
        } else {
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // When no application context can be obtained, the check is skipped entirely.
            if (context == null) {
                return themeHelper
            }
            val identityHashCode = System.identityHashCode(this)
            checkResult = try {
                Class.forName("com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding")
                        .getMethod("AudioAttributesCompatParcelizer", Context::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, identityHashCode, 4) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps thrown errors in InvocationTargetException; rethrowing the
                // cause surfaces the original error.
                throw e.cause ?: e
            }
            (ClassResolver.resolve(31, 158, 25431.toChar()) as Class<*>).getField("read").set(null, checkResult)
            val checkedAt = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(31, 158, 25431.toChar()) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").set(null, checkedAt)
        }
        // The check compares the first int of element 1 with the first int of element 0 of the
        // result array.
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        if (actual != expected) {
            val details = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(33, 1692, 10652.toChar()) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(first)
            val second = try {
                (ClassResolver.resolve(33, 1692, 10652.toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(second)
            DirectExecutor(actual, expected, IntegrityFlags.current)
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }
        return themeHelper
    }

    /**
     * Compares the measured height with a dimension resource as floats; before layout the height
     * is 0.
     */
    protected open val isSingleHeightBlock: Boolean
        get() = viewHolder.blockView.height.toFloat() == viewHolder.blockView.context.resources.getDimension(2131165278)

    /**
     * A block with no uiInfo or no height is treated as SINGLE.
     */
    protected val viewHeight: BlockInfo.UiInfo.Height
        get() = blockInfo?.uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    /**
     * DoNotRenderValues is used when the data source declines rendering; otherwise a new
     * RenderValues drops any values from the previous setup.
     */
    fun newRv() {
        if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            renderValues = DoNotRenderValues
        } else {
            renderValues = RenderValues()
        }
    }

    fun getActions(): A {
        return getBlockData().actions
    }

    /**
     * A null block theme becomes MissingNode, so the theme lookup always gets a node.
     */
    private val blockThemeOverrideDirectives: JsonNode
        get() = if (getBlockData() == null || getBlockData().getBlockTheme() == null) MissingNode.getInstance() else getBlockData().getBlockTheme()


    /**
     * Equal blocks have the same runtime class, equal blockInfo (two nulls count as equal), equal
     * content and equal actions. Content and actions go through getBlockData, so comparing blocks
     * without data throws.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null || this::class != obj::class)
            return false

        val that = obj as BlockCreator<*, *, *>?

        if (if (blockInfo != null) blockInfo != that!!.blockInfo else that!!.blockInfo != null)
            return false
        return if (getBlockContent() != that.getBlockContent()) false else getActions() == that.getActions()

    }

    /**
     * Hashes the same three values that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(blockInfo, getBlockContent(), getActions()))
    }

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>?) {
        this.blockInfo = blockInfo
    }

    /**
     * Holds the block view and its optional title view.
     */
    open class BlockViewHolder(blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {

        @JvmField
        val titleView: TextView?

        open val inputValue: Any? = null

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        var blockCreator: BlockCreator<*, *, *>? = null

        init {
            // getBlockTitleId is open and runs during construction, before subclass fields are
            // initialized, so overrides must not read them.
            titleView = blockView.findViewById<View>(getBlockTitleId()) as TextView?
        }

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        protected open fun getBlockTitleId(): Int {
            return R.id.block_title
        }

        fun onViewRecycled() {

        }
    }

    companion object {

        /**
         * Must stay 1, because the guard in loadLazyBlockData checks for a count of exactly 1.
         */
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1

        /**
         * A single ThemeHelper shared by every creator, fetched when the companion is initialized.
         */
        internal val themeHelper: ThemeHelper = ThemeHelper.getInstance()

        /**
         * Adds the click action to the accessibility node of any view it is attached to; the field
         * is shared and can be reassigned.
         */
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }

        protected const val TAG = "BlockCreator"
    }
}

// Property forms of the getters, for Kotlin subclasses; extensions, so that subclasses reached through the Java
// creators still see the getters themselves.
val <C : BlockContent> BlockCreator<C, *, *>.blockContent: C get() = getBlockContent()
/**
 * Each of these properties throws just as the getter it calls does, for example when block data is
 * not yet available.
 */
val <C : BlockContent, A> BlockCreator<C, A, *>.blockData: BlockData<C, A> get() = getBlockData()
val <A> BlockCreator<*, A, *>.actions: A get() = getActions()
val BlockCreator<*, *, *>.id: String get() = getId()
val BlockCreator<*, *, *>.blockInputKey: String? get() = getBlockInputKey()
