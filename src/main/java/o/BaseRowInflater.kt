package o

import android.content.Context
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.image.ScaleMode
import com.vattenfall.prirero.R
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import util.ImageLoader

open class BaseRowInflater<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo> : AbstractRowInflater<I> {

    var node: JsonNode? = null
    private var clickable: Boolean = false
    protected var rowRenderType: RowRenderType? = null
        private set
    private var navDoc: RenderableNavDoc? = null
    open val renderableNavDoc: RenderableNavDoc?
        get() = navDoc

    constructor(): this(AppComponents.contrastModeHelper())

    private constructor(contrastModeHelper: ContrastModeHelper) : super()

    open class RowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        var titleView: TextView? = null
        var subtitleView: TextView? = null
        var image: ImageView? = null
        var badgeView: TextView? = null
        var arrowView: ImageView? = null
        var backgroundImageView: ImageView? = null
        var backgroundOverlayView: View? = null
        var dividerView: View? = null

        init {
            titleView = rowView.findViewById(com.pspdfkit.R.id.title)
            subtitleView = rowView.findViewById(R.id.subtitle)
            image = rowView.findViewById(com.pspdfkit.R.id.image)
            badgeView = rowView.findViewById(R.id.badge)
            arrowView = rowView.findViewById(R.id.image_arrow)
            backgroundImageView = rowView.findViewById(R.id.backgroundImage)
            backgroundOverlayView = rowView.findViewById(R.id.backgroundOverlay)
            dividerView = rowView.findViewById(R.id.horizontalDivider)
        }
    }

    fun fetchView(jsonNodeItem: JsonNode?, viewGroup: ViewGroup? = null): ViewGroup {
        val rootView = viewGroup ?: createRootLayout(ActivityTracker.currentActivity() as Context)

        node = jsonNodeItem
        clickable = true

        // Loading runs on the application scope, so the returned root is handed back empty and
        // filled in later when the first row arrives.
        AppComponents.applicationScope.launch {
            val navDoc = renderableNavDoc ?: return@launch

            // The events list never reads a data source; it always gets the fixed "other events"
            // row.
            if (navDoc.id == "eventslist") {
                val row = RowInfoBuilder(navDoc).build(mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events"))
                renderRows(this@BaseRowInflater, rootView, mutableListOf(row!!))
                return@launch
            }

            val sourceLoader = navDoc.sourceLoader ?: return@launch
            // Reset so the loader is counted as busy again until one of the flow branches marks it
            // consumed.
            sourceLoader.consumed.set(false)
            sourceLoader.espressoIdlingResource

            // Only the first emitted map is used, and errors are logged rather than propagated, so
            // a failed load leaves the root unchanged.
            buildViewFlow(sourceLoader, true)
                ?.catch(ErrorLogLambda())
                ?.firstOrNull()
                ?.let {
                    val row = RowInfoBuilder(navDoc).build(it)
                    renderRows(this@BaseRowInflater, rootView, mutableListOf(row!!))
                }

        }

        return rootView
    }

    private fun buildViewFlow(
        sourceLoader: SourceLoader,
        executeLocally: Boolean
    ): Flow<Map<String, Any>>? {
        // Enum sources never touch the repository or current event; they are marked consumed up
        // front and read on the loader's own dispatcher.
        val rowFlow = if (sourceLoader.dataSource.sourceType == DataSource.Type.Enum) {
            val reference = object : TypeReference<List<Map<String, Any>>>() {}
            sourceLoader.markConsumed()
            flow(ConvertSourceLambda(sourceLoader, reference)).flowOn(sourceLoader.dispatcher)
        } else {
            val currentEvent = sourceLoader.repository.currentEvent
            // With no current event no URL can be built, so the loader is marked consumed and an
            // empty flow is returned; callers collecting firstOrNull then get null and render
            // nothing.
            if (currentEvent == null) {
                sourceLoader.markConsumed()
                emptyFlow()
            } else {
                if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                    val appScriptsExecutor = sourceLoader.localAppScriptExecutor
                    val appScriptInfo = AppScriptInfo(sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath), sourceLoader.renderedParams)

                    // A non-null local script result short-circuits the network path entirely: the
                    // loader is marked consumed and the flow emits just that one map.
                    appScriptsExecutor.executeSourceLoadLocally<Map<String, Any>>(appScriptInfo)?.let { result ->
                        sourceLoader.markConsumed()
                        return flowOf(result)
                    }
                }

                val headers = sourceLoader.renderedHeaders
                // SpotApi sources are always sent as POST with the rendered params; HTTP sources
                // take their method from the data source and carry no params, so the POST branch
                // then uploads an empty map.
                val (dataSourceMethod, rawUrl, params) = when (sourceLoader.dataSource.sourceType) {
                    DataSource.Type.SpotApi -> {
                        val nodeUrl = currentEvent.nodeUrl
                        val eid = currentEvent.eid
                        val path = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                        // Resolves the URL helper class reflectively and calls its static method
                        val url = try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            (ClassDecoder.decode(
                                (1 - maxVolume.compareTo(0.0f)).toChar(),
                                TextUtils.indexOf("", "", 0, 0),
                                KeyEvent.keyCodeFromString("") + 32
                            ) as Class<*>)
                                .getMethod("read", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, path) as String
                        } catch (e: Throwable) {
                            // Reflection wraps whatever the target method throws in
                            // InvocationTargetException, so its cause is rethrown to let callers
                            // see the original failure; lookup errors with no cause are rethrown
                            // as they are.
                            throw e.cause ?: e
                        }
                        Triple("POST", url, sourceLoader.renderedParams)
                    }
                    DataSource.Type.HTTP -> {
                        // A missing method becomes the empty string and falls into the
                        // unknown-method branch below, which marks the loader consumed and throws.
                        val method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                        val nodeUrl = currentEvent.nodeUrl
                        val eid = currentEvent.eid
                        // Resolves the URL helper class reflectively and calls its static method
                        val eventUrl = try {
                            (ClassDecoder.decode(
                                (-1 - TextUtils.indexOf("", '0')).toChar(),
                                ViewConfiguration.getWindowTouchSlop() shr 8,
                                32 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>)
                                .getMethod("write", String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid) as String?
                        } catch (e: Throwable) {
                            // Unwraps the reflective call's exception in the same way, so a
                            // failure inside the target method surfaces as its own type rather
                            // than as an invocation wrapper.
                            throw e.cause ?: e
                        }
                        // A null eventUrl is appended as the text "null" by StringBuilder, so the
                        // rendered source URL is always joined to whatever the reflective call
                        // returned.
                        val url = StringBuilder().append(eventUrl)
                            .append(sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl))
                            .toString()
                        Triple(method, url, null)
                    }
                    else -> {
                        // The loader is marked consumed before throwing so anything waiting on
                        // consumption is not left pending when the type is unsupported.
                        sourceLoader.markConsumed()
                        throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                    }
                }

                when (dataSourceMethod) {
                    "GET" -> {
                        val repo = sourceLoader.repository
                        // Locally the row comes from the request cache keyed by URL and the
                        // event's appEIDPID, and the HTTP GET runs in onStart so cached data is
                        // observed while the request refreshes it; distinctUntilChanged drops
                        // repeated identical cache rows.
                        if (executeLocally) {
                            var appEidPid = ""
                            // If the event has gone since the check above, an empty appEidPid is
                            // used as the cache key.
                            repo.currentEvent?.let { appEidPid = it.appEIDPID }
                            val reference = object : TypeReference<Map<String, Any>>() {}
                            val cached = repo.database.requestCacheDao().observe(rawUrl, 0, appEidPid).distinctUntilChanged()
                            ViewTypedCacheFlow(CacheEntryFlow(cached), reference)
                                .flowOn(repo.dispatcher)
                                .onStart(HttpGetLambda(repo, rawUrl, headers, executeLocally))
                        } else {
                            val reference = object : TypeReference<Map<String, Any>>() {}
                            flow(HttpFetchFlow(repo, rawUrl, headers, executeLocally, reference))
                                .catch(HttpFetchErrorLambda(repo, rawUrl))
                                .flowOn(repo.dispatcher)
                        }.onEach(SourceConsumedLambda(sourceLoader))
                    }
                    "POST" -> {
                        val repo = sourceLoader.repository
                        val payload = repo.getUploadPayloadInfo(params ?: emptyMap())
                        val reference = object : TypeReference<Map<String, Any>>() {}
                        // POST results are not cached; each emission marks the loader consumed.
                        flow(UploadRequestFlow(executeLocally, repo, rawUrl, payload, reference, headers))
                            .onEach(MarkConsumedLambda(sourceLoader))
                    }
                    else -> {
                        sourceLoader.markConsumed()
                        throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                    }
                }
            }
        }
        return rowFlow
    }

    /**
     * Builds the same source flow as buildViewFlow and is used by loadRowInfo.
     */
    private fun buildFlow(
        sourceLoader: SourceLoader,
        executeLocally: Boolean
    ): Flow<Map<String, Any>>? {
        val rowFlow = if (sourceLoader.dataSource.sourceType == DataSource.Type.Enum) {
            val reference = object : TypeReference<List<Map<String, Any>>>() {}
            sourceLoader.markConsumed()
            flow(GetTypeClosure4(sourceLoader, reference)).flowOn(sourceLoader.dispatcher)
        } else {
            val currentEvent = sourceLoader.repository.currentEvent
            if (currentEvent == null) {
                sourceLoader.markConsumed()
                emptyFlow()
            } else {
                if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                    val appScriptsExecutor = sourceLoader.localAppScriptExecutor
                    val appScriptInfo = AppScriptInfo(sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath), sourceLoader.renderedParams)

                    appScriptsExecutor.executeSourceLoadLocally<Map<String, Any>>(appScriptInfo)?.let { result ->
                        sourceLoader.markConsumed()
                        return flowOf(result)
                    }
                }

                val headers = sourceLoader.renderedHeaders
                val (dataSourceMethod, rawUrl, params) = when (sourceLoader.dataSource.sourceType) {
                    DataSource.Type.SpotApi -> {
                        val nodeUrl = currentEvent.nodeUrl
                        val eid = currentEvent.eid
                        val path = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                        // Resolves the URL helper class reflectively and calls its static method
                        val url = try {
                            (ClassDecoder.decode(
                                TextUtils.indexOf("", "").toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 1,
                                32 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>)
                                .getMethod("read", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, path) as String
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        Triple("POST", url, sourceLoader.renderedParams)
                    }
                    DataSource.Type.HTTP -> {
                        val method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                        val nodeUrl = currentEvent.nodeUrl
                        val eid = currentEvent.eid
                        // Resolves the URL helper class reflectively and calls its static method
                        val eventUrl = try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (ClassDecoder.decode(
                                (maxVolume.compareTo(0.0f) - 1).toChar(),
                                1 - globalActionKeyTimeout.compareTo(0L),
                                TextUtils.indexOf("", "") + 32
                            ) as Class<*>)
                                .getMethod("write", String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid) as String?
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val url = StringBuilder().append(eventUrl)
                            .append(sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl))
                            .toString()
                        Triple(method, url, null)
                    }
                    else -> {
                        sourceLoader.markConsumed()
                        throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                    }
                }

                when (dataSourceMethod) {
                    "GET" -> {
                        val repo = sourceLoader.repository
                        if (executeLocally) {
                            var appEidPid = ""
                            repo.currentEvent?.let { appEidPid = it.appEIDPID }
                            val reference = object : TypeReference<Map<String, Any>>() {}
                            val cached = repo.database.requestCacheDao().observe(rawUrl, 0, appEidPid).distinctUntilChanged()
                            TypedCacheFlow(CacheEntryFlow(cached), reference)
                                .flowOn(repo.dispatcher)
                                .onStart(GetTypeClosure5(repo, rawUrl, headers, executeLocally))
                        } else {
                            val reference = object : TypeReference<Map<String, Any>>() {}
                            flow(GetTypeClosure6(repo, rawUrl, headers, executeLocally, reference))
                                .catch(StatusFlowLambda(repo, rawUrl))
                                .flowOn(repo.dispatcher)
                        }.onEach(MarkConsumedLambda(sourceLoader))
                    }
                    "POST" -> {
                        val repo = sourceLoader.repository
                        val payload = repo.getUploadPayloadInfo(params ?: emptyMap())
                        val reference = object : TypeReference<Map<String, Any>>() {}
                        flow(GetTypeClosure2(executeLocally, repo, rawUrl, payload, reference, headers))
                            .onEach(GetTypeClosure3(sourceLoader))
                    }
                    else -> {
                        sourceLoader.markConsumed()
                        throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                    }
                }
            }
        }
        return rowFlow
    }

    /**
     * Collects and returns one bindable row info from one data source
     *
     * @param jsonNodeItem represents the index item node metadata
     */
    suspend fun loadRowInfo(jsonNodeItem: JsonNode?): BaseRowInfo? {

        node = jsonNodeItem
        clickable = true


        val navDoc = renderableNavDoc ?: return null


        // 1. The events list gets a fixed "other events" row
        if (navDoc.id == "eventslist") {
            return RowInfoBuilder(navDoc).build(mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events"))
        }

        val sourceLoader = navDoc.sourceLoader ?: return null
        sourceLoader.consumed.set(false)
        sourceLoader.espressoIdlingResource

        // 2. Build and execute
        return buildFlow(sourceLoader, true)
            ?.catch(ErrorHandlerLambda())
            ?.firstOrNull()
            ?.let { RowInfoBuilder(navDoc).build(it) }
    }

    fun inflate(parent: ViewGroup): View {
        return inflate(rowRenderType!!.getResourceId(), parent)
    }

    fun inflate(parent: ViewGroup, resId: Int): View {
        return inflate(resId, parent)
    }

    protected open fun inflate(resId: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(resId, parent, false)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createHolder(view: View): H {
        return RowViewHolder(view) as H
    }

    open fun bind(holder: H?, row: I?) {
        val title = row!!.title
        setTextOrHide(title, holder!!.titleView)
        val subtitle = row.subtitle
        setTextOrHide(subtitle, holder.subtitleView)

        val badgeStrNumber = row.badge
        holder.badgeView?.apply {
            when {
                // A single space is treated as a marker that shows the badge with its current text
                // unchanged.
                badgeStrNumber == " " -> {
                   visibility = View.VISIBLE
                }
                else -> {
                    // Blank text, unparsable text or a zero value hides the badge but keeps its
                    // space in the layout; any other number is shown truncated to an integer, so
                    // "3.7" shows as 3.
                    val trimmed = badgeStrNumber?.trim() ?: ""
                    val numberOrNull = trimmed.takeIf { it.isNotEmpty() }
                        ?.let { CouchTyper.parseFloat(it) }
                        ?.takeUnless { it == 0f }

                    when (numberOrNull) {
                        null -> visibility = View.INVISIBLE
                        else -> {
                            text = numberOrNull.toInt().toString()
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        val imageUrl = row.image?.takeIf { it.isNotEmpty() }
        val backgroundImageUrl = row.backgroundImage?.takeIf { it.isNotEmpty() }
        loadImage(imageUrl, holder.image, row, backgroundImageUrl)

        // Click handlers are attached only after fetchView or loadRowInfo has set clickable.
        if (clickable) {
            val renderValues = row.renderValues
            holder.itemView.setOnClickListener(RowClickListener(this, renderValues, holder.itemView.context))
        }

        // make view visible now regardless
        holder.itemView.visibility = View.VISIBLE
    }

    open fun loadImage(
        imageUrl: String?,
        imageView: ImageView?,
        row: I?,
        backgroundImageUrl: String?
    ) {
        // With neither image nor background URL, the image is cleared and its visibility left as
        // it was.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(backgroundImageUrl)) {
            imageView?.setImageBitmap(null)
            return
        }

        imageView?.apply {
            visibility = View.VISIBLE

            // A view tagged with no_placeholder is shown but cleared instead of loaded.
            if (getTag(R.id.no_placeholder) != null) {
                setImageBitmap(null)
                return
            }

            ImageLoader.load(imageUrl, imageView = imageView, imageViewBgUrl = backgroundImageUrl)
        }
    }

    protected fun currentNode(): JsonNode {
        return node ?: MissingNode.getInstance()
    }

    /**
     * May be overridden to provide alternative node/definition logic
     */
    protected open fun readRow(): JsonNode {
        val theme = themeHelper.getEventTheme()
        val rowRenderTy = rowRenderType
        val nojo = currentNode()
        // Throws if setUp has not supplied a nav doc.
        val override = renderableNavDoc!!.getRowThemeOverride()
        return theme.getRow(rowRenderTy, nojo, override)
    }

    /**
     * May be overridden to provide alternative theme logic
     */
    open fun applyTheme(holder: H?, row: I?) {
        val theme = readRow()
        val themeMap = rowRenderType?.let {
            StackHelper.contrastColors(it)
        } ?: emptyMap()

        Themer.themeBackground(holder!!.itemView, theme, themeMap["background"])

        holder.titleView?.let {
            Themer.themeText("title", it, theme, themeMap["title"])
        }

        holder.subtitleView?.let {
            Themer.themeText("subtitle", it, theme, themeMap["subtitle"])
        }

        holder.badgeView?.let {
            Themer.themeText("badge", it, theme, themeMap["badge"])
        }

        holder.arrowView?.let {
            Themer.themeIcon("list_row", it, theme)
        }

        holder.image?.let {
            Themer.themeImage("image_view", it, theme)
        }

        holder.dividerView?.let {
            Themer.themeView("title", it, theme, themeMap["divider"])
        }
    }

    fun setUp(navDoc: RenderableNavDoc?, rowRenderType: RowRenderType) {
        this.navDoc = navDoc
        // The layout choice is made on the render type before storing it, so later inflate calls
        // use the grid cell or row resource.
        if (renderableNavDoc!!.useGridLayout()) {
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }
        this.rowRenderType = rowRenderType
    }

    private fun createRootLayout(activity: Context): ViewGroup {
        val root = LinearLayout(activity)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = params
        return root
    }

    companion object {
        protected const val TAG = "BaseRowInflater"
        private val themeHelper = ThemeHelper.getInstance()

        private fun setTextOrHide(text: String, textView: TextView?) {
            if (textView == null) {
                return
            }

            var title = text
            // Empty text or a view allowing no lines hides the view but keeps its layout space.
            if (TextUtils.isEmpty(title) || textView.maxLines <= 0) {
                textView.visibility = View.INVISIBLE
            } else {
                // Text is cut to 150 characters per allowed line, so a 2-line view holds at most
                // 300 characters before ellipsizing; the positive check guards overflow for very
                // large maxLines.
                val maxEllipsizeLines = 150 * textView.maxLines
                if (maxEllipsizeLines > 0 && title.length > maxEllipsizeLines) {
                    title = title.substring(0, maxEllipsizeLines)
                    textView.ellipsize = TextUtils.TruncateAt.END
                }

                textView.text = title
                textView.visibility = View.VISIBLE

            }

            // The content description always follows the text actually set, including the
            // truncated or empty case.
            textView.contentDescription = title
        }

        fun <H : RowViewHolder, I : BaseRowInfo> renderRows(
            inflater: BaseRowInflater<H, I>,
            root: ViewGroup,
            rows: List<BaseRowInfo>
        ) {
            val firstItem = rows.firstOrNull()
            // The whole root is hidden when there are no rows or the first row's render values set
            // visible to false.
            val shouldHide = rows.isEmpty() || firstItem?.renderValues?.get("visible") == false
            root.visibility = if (shouldHide) { View.GONE } else { View.VISIBLE }

            rows.forEachIndexed { i, m ->
                @Suppress("UNCHECKED_CAST") val row = m as I
                // Existing children are reused by position; only missing positions are inflated
                // and appended.
                val childView = root.getChildAt(i)
                val viewHolder: H = if (childView == null) {
                    val logicRowId = inflater.rowRenderType!!.getResourceId()
                    val view = inflater.inflate(logicRowId, root)
                    root.addView(view)
                    inflater.createHolder(view)
                } else {
                    val holder = inflater.createHolder(childView)
                    // Reused holders are themed before and after bind, while new ones are themed
                    // only after bind.
                    inflater.applyTheme(holder, row)
                    holder
                }

                inflater.bind(viewHolder, row)
                inflater.applyTheme(viewHolder, row)
            }

            // Removes children beyond the row count from the end, so indices stay valid while
            // removing.
            for (i in root.childCount - 1 downTo rows.size) {
                root.removeViewAt(i)
            }
        }

        fun <H : RowViewHolder, I : BaseRowInfo> navigate(
            inflater: BaseRowInflater<H, I>,
            renderValues: RenderValues?,
            context: Context?
        ) {
            inflater.renderableNavDoc!!.getNavEventSpecs().handleEvent(null, renderValues, context)
        }
    }

    override fun createInfoObject(): I {
        return newRowInfo()
    }

    /**
     * Routes pre-calculation through renderRow so that overrides of renderRow take effect.
     */
    override fun preCalculateRow(renderValues: RenderValues): I {
        return renderRow(renderValues)
    }

    /**
     * Override this method if you want to add any custom fields to the RowInfo inflated in your
     * extending class.
     *
     * @return a new row info object
     */
    protected open fun newRowInfo(): I {
        return BaseRowInfo() as I
    }

    /**
     * Render the values from the NavDoc
     *
     * @param renderValues the values to render
     * @return the rendered values in RowInfo
     */
    open fun renderRow(renderValues: RenderValues): I {
        // Calls the base version directly to get the info object, since this class's own
        // preCalculateRow calls back into renderRow.
        val info = super.preCalculateRow(renderValues)

        info.title = renderString(renderValues, "title")
        info.subtitle = renderString(renderValues, "subtitle")
        info.badge = renderString(renderValues, "badge")
        info.img = renderString(renderValues, "img")
        info.placeholderImg = renderString(renderValues, "placeholder_img")
        info.imgScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"))
        info.backgroundImg = renderString(renderValues, "background_img")

        val swipeActions = renderValues["swipe_actions"]
        // When swipe_actions is absent, swipeActions keeps whatever value newRowInfo set.
        if (swipeActions != null) {
            info.swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(swipeActions, SwipeActionListType())
        }
        return info
    }

}
