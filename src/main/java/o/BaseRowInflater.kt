/*
 * Turns nav doc data into themed list rows. init keeps the templates and the doc, and has the
 * render type take a row or cell layout. renderRow turns render values into a row info, bind
 * writes it into a holder, and applyTheme styles it. fetchView and loadRowInfo take the first item
 * from the doc's source loader, or a fixed row for the events list, and either render it into a
 * root layout or return it.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.fragments.dispatchTap
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.image.ScaleMode
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.AppStateMonitor
import util.ImageLoader

open class BaseRowInflater<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo> : AbstractRowInflater<I>, RowInflater {

    /**
     * Item node set by fetchView and loadRowInfo; readRow looks rows up with it, or with a
     * MissingNode while it is null.
     */
    override var themeDirectives: JsonNode? = null
    /**
     * Starts false and is only ever set to true, by fetchView and loadRowInfo; bind adds click
     * listeners only after that.
     */
    private var clickable: Boolean = false
    /**
     * Set by setUp; inflateView and renderRows read it with !!, so init or setUp must run before
     * any view is inflated.
     */
    protected var rowRenderType: RowRenderType? = null
        private set
    private var navDoc: RenderableNavDoc? = null
    open val renderableNavDoc: RenderableNavDoc?
        get() = navDoc

    constructor(): this(ServiceLocator.contrastModeHelper)

    private constructor(contrastModeHelper: ContrastModeHelper) : super()

    /**
     * Finds each optional subview once by id; a layout without one of these ids leaves that field
     * null, and bind and applyTheme skip null views.
     */
    open class RowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        @JvmField var titleView: TextView? = null
        @JvmField var subtitleView: TextView? = null
        @JvmField var image: ImageView? = null
        @JvmField var badgeView: TextView? = null
        @JvmField var arrowView: ImageView? = null
        @JvmField var backgroundImageView: ImageView? = null
        @JvmField var backgroundOverlayView: View? = null
        @JvmField var dividerView: View? = null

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

    /** The row's nav doc as the kind of doc the row type reads. */
    @Suppress("UNCHECKED_CAST")
    fun <T : RenderableNavDoc> getDoc(): T? = renderableNavDoc as T?

    fun fetchView(jsonNodeItem: JsonNode?, viewGroup: ViewGroup? = null): ViewGroup {
        val rootView = viewGroup ?: createRootLayout(AppStateMonitor.currentActivity as Context)

        // Set before the launch, so rows bound inside it get click listeners and readRow sees this
        // item node.
        themeDirectives = jsonNodeItem
        clickable = true

        // The root is returned at once; rows are rendered into it only when the launched load
        // finishes.
        ServiceLocator.scope.launch {
            val navDoc = renderableNavDoc ?: return@launch

            // The events list shows one fixed row instead of loading its source.
            if (navDoc.id == "eventslist") {
                val row = RowInfoBuilder<BaseRowInfo>(navDoc).buildRowInfo(mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events"))
                renderRows(this@BaseRowInflater, rootView, mutableListOf(row!!))
                return@launch
            }

            val sourceLoader = navDoc.sourceLoader ?: return@launch

            // Only the first emitted map becomes a row; upstream errors go to ErrorLogLambda, and
            // a null or empty flow renders nothing.
            buildViewFlow(sourceLoader, true)
                ?.catch(ErrorLogLambda())
                ?.firstOrNull()
                ?.let {
                    val row = RowInfoBuilder<BaseRowInfo>(navDoc).buildRowInfo(it)
                    renderRows(this@BaseRowInflater, rootView, mutableListOf(row!!))
                }

        }

        return rootView
    }

    private suspend fun buildViewFlow(
        sourceLoader: SourceLoader,
        executeLocally: Boolean
    ): Flow<Map<String, Any>>? {
        // The loader does the whole load: it resets and counts itself busy, reads enum
        // sources, picks GET or POST from the data source and marks itself consumed.
        return sourceLoader.load<Map<String, Any>>(isHome = false, cache = executeLocally)
    }

    private suspend fun buildFlow(
        sourceLoader: SourceLoader,
        executeLocally: Boolean
    ): Flow<Map<String, Any>>? {
        // The loader does the whole load: it resets and counts itself busy, reads enum
        // sources, picks GET or POST from the data source and marks itself consumed.
        return sourceLoader.load<Map<String, Any>>(isHome = false, cache = executeLocally)
    }

    /**
     * Collects and returns one bindable row info from one data source
     *
     * @param jsonNodeItem represents the index item node metadata
     */
    suspend fun loadRowInfo(jsonNodeItem: JsonNode?): BaseRowInfo? {

        // As in fetchView, these are set first so later binds add click listeners and readRow uses
        // this item node.
        themeDirectives = jsonNodeItem
        clickable = true


        // Null comes back without loading when there is no doc or no source loader, and also when
        // the flow is null or ends without an item.
        val navDoc = renderableNavDoc ?: return null


        // 1. The events list gets a fixed "other events" row
        if (navDoc.id == "eventslist") {
            return RowInfoBuilder<BaseRowInfo>(navDoc).buildRowInfo(mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events"))
        }

        val sourceLoader = navDoc.sourceLoader ?: return null

        // 2. Build and execute
        return buildFlow(sourceLoader, true)
            ?.catch(ErrorHandlerLambda())
            ?.firstOrNull()
            ?.let { RowInfoBuilder<BaseRowInfo>(navDoc).buildRowInfo(it) }
    }

    override fun inflateView(parent: ViewGroup): View {
        return inflate(rowRenderType!!.getResourceId(), parent)
    }

    fun inflate(parent: ViewGroup, resId: Int): View {
        return inflate(resId, parent)
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller adds the
     * view, as renderRows does with addView.
     */
    protected open fun inflate(resId: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(resId, parent, false)
    }

    /**
     * Always builds a plain RowViewHolder; the cast to H is unchecked, so a subclass with its own
     * holder type must override this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createHolder(view: View): H {
        return RowViewHolder(view) as H
    }

    /**
     * Both arguments must be non-null; content is written here and styling is left to applyTheme.
     */
    open fun bind(holder: H?, row: I?) {
        val title = row!!.title
        setTextOrHide(title, holder!!.titleView)
        val subtitle = row.subtitle
        setTextOrHide(subtitle, holder.subtitleView)

        val badgeStrNumber = row.badge
        holder.badgeView?.apply {
            when {
                // A badge of exactly one space shows the badge view without changing its text.
                badgeStrNumber == " " -> {
                   visibility = View.VISIBLE
                }
                else -> {
                    // Any other badge shows only a non-zero number, cut to an int: "3.7" shows 3,
                    // while null, blank, "0" or a value asFloatOrNull returns null for hides the
                    // view as INVISIBLE, keeping its space.
                    val trimmed = badgeStrNumber?.trim() ?: ""
                    val numberOrNull = trimmed.takeIf { it.isNotEmpty() }
                        ?.let { CouchTyper.asFloatOrNull(it) }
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

        val imageUrl = row.img?.takeIf { it.isNotEmpty() }
        val backgroundImageUrl = row.backgroundImage?.takeIf { it.isNotEmpty() }
        loadImage(imageUrl, holder.image, row, backgroundImageUrl)

        // When clickable is false, whatever listener the item view already has is left in place.
        if (clickable) {
            val renderValues = row.rawData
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
        // With neither URL the image is cleared and its visibility is left as it was.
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
        return themeDirectives ?: MissingNode.getInstance()
    }

    /**
     * May be overridden to provide alternative node/definition logic
     */
    protected open fun readRow(): JsonNode {
        val theme = themeHelper.currentTheme()
        val rowRenderTy = rowRenderType
        val nojo = currentNode()
        val override = renderableNavDoc!!.getRowThemeOverride()
        return theme.getRow(rowRenderTy, nojo, override)
    }

    /**
     * May be overridden to provide alternative theme logic
     */
    open fun applyTheme(holder: H?, row: I?) {
        // Each part gets the theme node from readRow plus a color from RowColors under its key;
        // that color is null when there is no render type or no such key.
        val theme = readRow()
        val themeMap = rowRenderType?.let {
            RowColors.colorsFor(it)
        } ?: emptyMap()

        Themer.applyView(holder!!.itemView, theme, themeMap["background"])

        holder.titleView?.let {
            Themer.applyTextView("title", it, theme, themeMap["title"])
        }

        holder.subtitleView?.let {
            Themer.applyTextView("subtitle", it, theme, themeMap["subtitle"])
        }

        holder.badgeView?.let {
            Themer.applyTextView("badge", it, theme, themeMap["badge"])
        }

        holder.arrowView?.let {
            Themer.applyDisclosure("list_row", it, theme)
        }

        holder.image?.let {
            Themer.applyImageView("image_view", it, theme)
        }

        holder.dividerView?.let {
            Themer.applyView("title", it, theme, themeMap["divider"])
        }
    }

    fun setUp(navDoc: RenderableNavDoc?, rowRenderType: RowRenderType) {
        this.navDoc = navDoc
        // A null navDoc throws here unless a subclass's getter supplies a doc; a grid doc gets the
        // cell layout call, any other doc the row layout call.
        if (renderableNavDoc!!.useGridLayout()) {
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }
        this.rowRenderType = rowRenderType
    }

    override fun init(renderableNavDoc: RenderableNavDoc, rowRenderType: RowRenderType) {
        // Both steps are needed: the parent keeps the templates that renderString uses, and setUp
        // keeps the doc and the render type.
        super.init(renderableNavDoc, rowRenderType)
        setUp(renderableNavDoc, rowRenderType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindHolder(holder: RowViewHolder, info: BaseRowInfo) {
        bind(holder as H, info as I)
    }

    @Suppress("UNCHECKED_CAST")
    override fun afterBind(holder: RowViewHolder, info: BaseRowInfo) {
        applyTheme(holder as H, info as I)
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
            // Empty text, or a view limited to zero or fewer lines, hides the view as INVISIBLE
            // without clearing its old text.
            if (TextUtils.isEmpty(title) || textView.maxLines <= 0) {
                textView.visibility = View.INVISIBLE
            } else {
                // Text is cut to 150 characters per allowed line, so with maxLines 2 a
                // 400-character title keeps 300 and the view ellipsizes at the end. The > 0 check
                // skips cutting when the product overflows: 150 × Int.MAX_VALUE wraps to −150.
                val maxEllipsizeLines = 150 * textView.maxLines
                if (maxEllipsizeLines > 0 && title.length > maxEllipsizeLines) {
                    title = title.substring(0, maxEllipsizeLines)
                    textView.ellipsize = TextUtils.TruncateAt.END
                }

                textView.text = title
                textView.visibility = View.VISIBLE

            }

            // Set in both branches, so hidden empty text also empties the description.
            textView.contentDescription = title
        }

        fun <H : RowViewHolder, I : BaseRowInfo> renderRows(
            inflater: BaseRowInflater<H, I>,
            root: ViewGroup,
            rows: List<BaseRowInfo>
        ) {
            val firstItem = rows.firstOrNull()
            // The whole root is hidden with GONE when there are no rows or when the first row's
            // raw "visible" value is the Boolean false; a string "false" does not hide it.
            val shouldHide = rows.isEmpty() || firstItem?.rawData?.get("visible") == false
            root.visibility = if (shouldHide) { View.GONE } else { View.VISIBLE }

            rows.forEachIndexed { i, m ->
                @Suppress("UNCHECKED_CAST") val row = m as I
                // Rows map to children by index: a missing child is inflated and appended, and an
                // existing one is reused with a new holder over it.
                val childView = root.getChildAt(i)
                val viewHolder: H = if (childView == null) {
                    val logicRowId = inflater.rowRenderType!!.getResourceId()
                    val view = inflater.inflate(logicRowId, root)
                    root.addView(view)
                    inflater.createHolder(view)
                } else {
                    val holder = inflater.createHolder(childView)
                    inflater.applyTheme(holder, row)
                    holder
                }

                inflater.bind(viewHolder, row)
                inflater.applyTheme(viewHolder, row)
            }

            // Surplus children are removed from the end backwards so the indexes still to be
            // removed don't shift: 5 children and 3 rows removes index 4, then 3.
            for (i in root.childCount - 1 downTo rows.size) {
                root.removeViewAt(i)
            }
        }

        /**
         * Arguments are evaluated in order, so a null context returns before the doc's !! is
         * reached; null values become an empty RenderValues.
         */
        fun <H : RowViewHolder, I : BaseRowInfo> navigate(
            inflater: BaseRowInflater<H, I>,
            renderValues: RenderValues?,
            context: Context?
        ) {
            // Runs the nav doc's tap events with the row's values; without a context nothing runs.
            dispatchTap(context ?: return, inflater.renderableNavDoc!!, renderValues ?: RenderValues())
        }
    }

    override fun createInfoObject(): I {
        return newRowInfo()
    }

    /**
     * Callers of preCalculateRow get fully rendered rows; renderRow calls super.preCalculateRow
     * for the bare object, so there is no loop back here.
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
        // Starts from a bare info object holding the raw values; every templated field below is
        // null while there are no templates.
        val info = super.preCalculateRow(renderValues)

        info.title = renderString(renderValues, "title")
        info.subtitle = renderString(renderValues, "subtitle")
        info.badge = renderString(renderValues, "badge")
        info.img = renderString(renderValues, "img")
        info.placeHolder = renderString(renderValues, "placeholder_img")
        info.imageScaleMode = ScaleMode.fromName(renderString(renderValues, "img_scale_mode"))
        info.backgroundImage = renderString(renderValues, "background_img")

        // Swipe actions are converted by Jackson from the raw value into a List<SwipeAction>
        // rather than rendered; without the key the field keeps its default.
        val swipeActions = renderValues["swipe_actions"]
        if (swipeActions != null) {
            info.swipeActions = ObjectMapperFactory.getMapper().convertValue(swipeActions, SwipeActionListType())
        }
        return info
    }

}
