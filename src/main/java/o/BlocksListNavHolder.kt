/*
 * Drives one scrolling page of content blocks inside a fragment. The init block builds a staggered
 * grid from the page document's column counts and padding, and sets up pull-to-refresh, the
 * parallax header and landscape side padding. The fragment then hands over an adapter through
 * attachAdapter, which adds paging on scroll and the item decorations, and calls setupComposePost
 * and applyTheme to show the optional compose-post bar and colour the page. Every view reference
 * sits in one BlocksViews holder that onDestroy detaches and sets to null, so any method that
 * dereferences views with !! throws if called after onDestroy. Some branches compare the page id
 * with strings produced at run time by decryptString.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.vattenfall.prirero.R
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.graphics.drawable.toBitmap
import core.Units
import kotlin.math.max
import kotlin.math.min
import app.MainApplication
import o.Logger as ErrorLogger
import util.ImageLoader

class BlocksListNavHolder(fragment: BlocksListNavFragment, doc: BlocksListNavDoc, view: View) : BaseNavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, doc, view) {

    /**
     * Only the listener from the latest addOffsetChangedListener call is kept here, so onDestroy
     * removes that one alone; listeners added by earlier calls stay registered on the app bar.
     */
    private var parallaxCallback: AppBarLayout.OnOffsetChangedListener? = null

    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    private val spanPositions = IntArray(1)
    /**
     * Nullable because onDestroy clears it. It is declared before the init block, so the holder
     * already exists when init runs.
     */
    private var views: BlocksViews? = BlocksViews(getContentView())

    /**
     * Kept so the scroll listener can read the span count and last visible positions without
     * casting the RecyclerView's manager.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    init {
        // Every orientation other than landscape, including undefined, uses the portrait count.
        // The count is read once here, so it changes only when a new holder is built.
        val columnCount = if (getFragment().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            doc.portraitColumnCount
        }
        else {
            doc.landscapeColumnCount
        }
        layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        views!!.recyclerView!!.layoutManager = layoutManager
        // The document's padding is in dp; it is converted to pixels here and truncated to Int
        // when passed on.
        val horizontalPadding = Units.dpToPx(doc.listPadding.horizontal.toFloat())
        val verticalPadding = Units.dpToPx(doc.listPadding.vertical.toFloat())
        // The decoration also gets a fixed 16 dp value, converted to pixels and truncated like the
        // document padding.
        views!!.recyclerView!!.addItemDecoration(PaddingDecoration(horizontalPadding.toInt(), verticalPadding.toInt(),
                Units.dpToPx(16.0f).toInt()))
        // A zero change duration makes item updates redraw in place instead of playing the default
        // change animation.
        views!!.recyclerView!!.itemAnimator!!.changeDuration = 0L

        // When disabled the list cannot be pulled at all. When enabled, the fragment reloads only
        // while online; offline, the spinner is stopped at once so it does not keep spinning.
        if (!doc.isPullToRefreshEnabled) {
            views!!.swipeRefresh!!.isEnabled = false
        }
        else {
            views!!.swipeRefresh!!.setOnRefreshListener {
                if (NetworkWatcher.isOnline()) getFragment().refreshPage()
                else views!!.swipeRefresh!!.setRefreshing(false)
            }
        }
        // Set whether or not refresh is enabled; Themer.resolveDefaultColor must be non-null here
        // or init throws.
        views!!.swipeRefresh!!.setColorSchemeColors(Themer.resolveDefaultColor!!)
        // Both calls run after the recycler has its layout manager and decorations;
        // setupLandscapePadding reads the recycler's current size.
        setupParallaxHeader()
        setupLandscapePadding()
    }

    /**
     * Returns the same holder as getBlocksViews, which is null after onDestroy.
     */
    override fun getViewHolder(): BaseNavView.NavViewHolder? = getBlocksViews()

    fun getRefreshLayout(): SwipeRefreshLayout? = views!!.swipeRefresh

    /**
     * Does nothing unless the document has a parallax header with a non-empty image URL.
     */
    private fun setupParallaxHeader() {
        val parallaxHeader = doc.parallaxHeader ?: return

        if (TextUtils.isEmpty(parallaxHeader.imageUrl)) return

        ImageLoader.load(parallaxHeader.imageUrl, views!!.headerImage,
                object : ImageLoader.Listener() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)

                        if (drawable == null) return

                        val bitmap = drawable.mutate().toBitmap()

                        val headerImage = this@BlocksListNavHolder.views!!.headerImage
                        val width = headerImage.width.toFloat()
                        // Height the image would need at the header's current width. Example: a
                        // 2000x1000 bitmap in a 1080 px wide header gives 1000/2000*1080 = 540.
                        val wideHeader = bitmap.height.toFloat() / bitmap.width * width
                        val normalHeader = width / 2.15f

                        // Caps the header at the smaller of the two heights, but never below its
                        // current height. Continuing the example: min(540, 1080/2.15 ≈ 502.3) =
                        // 502.3; a header now 400 px tall gets maxHeight 502, one now 600 px tall
                        // gets 600.
                        headerImage.maxHeight = max(headerImage.height.toFloat(), min(wideHeader, normalHeader)).toInt()
                    }
                })

    }

    fun getBlocksViews(): BlocksViews? = views

    /**
     * Call after construction. When the page id matches neither of the two run-time strings, the
     * collapsing layout's scroll flags are cleared, so the header stays fixed instead of scrolling
     * away with the list.
     */
    fun setupComposePost() {
        val firstId = arrayOfNulls<Any>(1)
        // The seed depends on the calling thread id shifted right by 22, so it is 18583 for any
        // thread id below 2^22.
        decryptString((Process.myTid() shr 22) + 18583, charArrayOf(), firstId)
        if ((firstId[0] as String).intern() != doc.id) {
            val complexToFloat = TypedValue.complexToFloat(0)
            val secondId = arrayOfNulls<Any>(1)
            // TypedValue.complexToFloat(0) returns 0, so the sign term adds nothing and the seed
            // is 39821.
            decryptString(39821 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    charArrayOf(), secondId)
            if ((secondId[0] as String).intern() != doc.id) {
                (views!!.collapsingLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        // The last compose-post action wins
        var action: NavigationBarAction? = null
        for (candidate in doc.navigationBarActions) {
            if ("actions/compose-post" == candidate.path) {
                action = candidate
            }
        }
        val views = views!!
        // The inline write-a-post container and the floating button are shown or hidden together,
        // depending only on whether a compose-post action exists.
        views.writePostContainer.visibility = if (action != null) View.VISIBLE else View.GONE
        views.fab!!.visibility = if (action != null) View.VISIBLE else View.GONE
        if (action != null) {
            val composeAction: NavigationBarAction = action
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                val color = contrastHelper.colorOf(ContrastModeColor.Background3, -1)
                // The container background changes only in a non-default contrast appearance; in
                // the default appearance it keeps its layout colour.
                views.writePostContainer.setBackgroundColor(color)
                views.fab!!.backgroundTintList = ColorStateList.valueOf(color)
            } else {
                views.fab!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.colorOf(ContrastModeColor.Primary, -1))
            }
            val hasCustomAppearance = contrastHelper.appearance != ContrastModeHelper.Appearance.Default
            // Colour source for the default appearance: the theme's navigation bar settings.
            // parseColorOr falls back to -1, which as an ARGB int is opaque white.
            val navigationBar = themeHelper.theme.default.path("navigation_bar")
            val backgroundTint = if (hasCustomAppearance) contrastHelper.colorOf(ContrastModeColor.Primary, -1)
                    else themeHelper.parseColorOr(navigationBar.path("background_color").asText(), -1)
            views.fab!!.backgroundTintList = ColorStateList.valueOf(backgroundTint)
            // In contrast modes the icon uses Foreground1, falling back to black; otherwise it
            // uses the navigation bar title's font colour.
            val iconTint = if (hasCustomAppearance) contrastHelper.colorOf(ContrastModeColor.Foreground1, Color.BLACK)
                    else themeHelper.parseColorOr(navigationBar.path("title").path("font_color").asText(), -1)
            views.fab!!.imageTintList = ColorStateList.valueOf(iconTint)
            val photoUrl = profilePhotoUrl()
            // The photo is skipped only when it is the placeholder image and initials are
            // preferred. With no event selected photoUrl is null; userInitials is then null too,
            // so no avatar is set at all.
            if (photoUrl != null && (!photoUrl.contains("icon.nophoto/file.png")
                            || !ServiceLocator.miscUtils.shouldShowUserInitials)) {
                ImageLoader.load(photoUrl, views.profilePicture, null, false,
                        object : ImageLoader.Listener() {
                            // A failed photo load falls back to the initials avatar, so the user
                            // never sees an empty picture there.
                            override fun onLoadingFailed(e: Exception?) {
                                super.onLoadingFailed(e)
                                showInitialsAvatar()
                            }
                        })
            } else {
                showInitialsAvatar()
            }
            views.postButton!!.text = Localizer.translate("feed.write_a_post")
            // The button and the floating button run the same action object found in the loop
            // above.
            views.postButton!!.setOnClickListener { ServiceLocator.appScriptsExecutor.executeAppScript(composeAction) }
            views.fab!!.setOnClickListener { ServiceLocator.appScriptsExecutor.executeAppScript(composeAction) }
            // Returning here means the header's bottom margin is reset to 0 only when the page has
            // no compose-post action.
            return
        }
        (views.headerImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
    }

    private fun showInitialsAvatar() {

        // Sets nothing when userInitials returns null.
        userInitials()?.let {
            views!!.profilePicture.background = InitialsAvatar.factory.create(it)
        }
    }

    private fun profilePhotoUrl(): String? {
        if (!ServiceLocator.miscUtils.isEventSelected) return null
        val event = ServiceLocator.miscUtils.event
        // The URL is built from the selected event's pid alone; null means no event is selected.
        return "${event.pid}-photo/photo"
    }

    private fun userInitials(): String? {
        if (!ServiceLocator.miscUtils.isEventSelected) return null
        val userDetails = ServiceLocator.miscUtils.event
        // First and last name are joined with one space before NameInitials reduces them to
        // initials.
        return (NameInitials.fromFullName("${userDetails.userFirstName} ${userDetails.userLastName}"))
    }

    fun setAppBarExpanded(expanded: Boolean) {
        views!!.appBar!!.setExpanded(expanded)
    }

    fun addOffsetChangedListener(listener: AppBarLayout.OnOffsetChangedListener?) {
        views!!.appBar!!.addOnOffsetChangedListener(listener)
        parallaxCallback = listener
    }

    /**
     * Each call adds another scroll listener and another set of decorations, so it is meant to be
     * called once per holder.
     */
    fun attachAdapter(adapter: BlocksListRecyclerAdapter) {
        views!!.recyclerView!!.adapter = adapter
        views!!.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging waits while the fragment is busy, so a page already loading is not
                // requested again on every scroll event.
                if (!fragment.isBusy) {
                    try {
                        val list = adapter.list
                        val spanCount = layoutManager!!.spanCount
                        val positions = IntArray(spanCount)
                        // Fills one last-visible position per span. Example: with 2 spans, 20
                        // items and positions [19, 18], span 0 shows the last item, and item 19's
                        // nextPage is passed to loadMore.
                        layoutManager!!.findLastVisibleItemPositions(positions)
                        // Load the next page once the last item is on screen
                        for (index in 0 until spanCount) {
                            val position = positions[index]
                            if (position == adapter.itemCount - 1) {
                                val info = list[position]
                                if (info.nextPage != null) {
                                    fragment.loadMore(info.nextPage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while checking for the next page is logged and dropped, so
                        // scrolling goes on.
                        ErrorLogger.log(e)
                    }
                }
            }
        })
        // RecyclerView runs decorations in the order they are added: sticky headers, then card
        // margins, then the optional divider.
        views!!.recyclerView!!.addItemDecoration(StickyHeaderDecoration(adapter))
        views!!.recyclerView!!.addItemDecoration(CardMarginDecoration(adapter))
        if (doc.listDivider != null) {
            views!!.recyclerView!!.addItemDecoration(DividerDecoration(adapter, doc.listDivider))
        }
    }

    fun updateSpanPositions() {
        layoutManager?.findFirstVisibleItemPositions(spanPositions)
    }

    /**
     * Detaches adapter, layout manager and every listener before dropping the references. After
     * this, every method that uses views!! throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        val views = views!!
        views.recyclerView!!.adapter = null
        views.recyclerView!!.layoutManager = null
        views.recyclerView!!.clearOnScrollListeners()
        views.swipeRefresh!!.setOnRefreshListener(null)
        views.appBar!!.removeOnOffsetChangedListener(parallaxCallback)
        views.postButton!!.setOnClickListener(null)
        views.fab!!.setOnClickListener(null)
        views.button.setOnClickListener(null)
        // Only the nullable holder fields are cleared one by one; the holder itself is released at
        // the end, along with the non-null fields.
        views.recyclerView = null
        views.swipeRefresh = null
        views.appBar = null
        views.postButton = null
        views.fab = null
        this.views = null
        parallaxCallback = null

    }

    override fun applyTheme() {
        super.applyTheme()
        val app = MainApplication.getInstance()
        val views = views!!
        // mutate() gives this button its own drawable state, so the colour filter does not tint
        // other views that share the same background drawable.
        val buttonBackground = views.newBlocksButton.background.mutate()
        buttonBackground.setColorFilter(Themer.resolveDefaultColor!!, PorterDuff.Mode.SRC_ATOP)
        views.newBlocksButton.background = buttonBackground
        views.newBlocksButton.setTextColor(app.resources.getColor(android.R.color.white))
        val hasCustomAppearance = contrastHelper.appearance != ContrastModeHelper.Appearance.Default

        // usesNavBackground ends up true only when the page id differs from both run-time strings.
        // A matching id with the default appearance gets the plain background in the else branch.
        val id = doc.id
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val firstId = arrayOfNulls<Any>(1)
        // complexToFraction(0, 0, 0) returns 0, so the seed is 10651.
        decryptString((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 10651,
                charArrayOf(), firstId)
        var usesNavBackground = false
        if (!id.equals((firstId[0] as String).intern())) {
            val pageId = doc.id
            val uptimeMillis = SystemClock.uptimeMillis()
            val secondId = arrayOfNulls<Any>(1)
            // uptimeMillis is positive on a running device, so the seed is 11350 + 1.
            decryptString((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 11350,
                    charArrayOf(), secondId)
            usesNavBackground = !pageId.equals((secondId[0] as String).intern())
        }
        if (usesNavBackground || hasCustomAppearance) {
            Themer.applyView("view", views.root,
                    ThemeHelper.getInstance().theme.getNav(doc), ContrastModeColor.Background4)
        } else {
            views.root.setBackgroundColor(ThemeHelper.getInstance().parseColorOr("", -1))
        }

        if (hasCustomAppearance) {
            // Contrast modes recolour the empty-state panel and both texts; the default appearance
            // changes only the panel background.
            views.noDataLayout.setBackgroundColor(contrastHelper.colorOf(ContrastModeColor.Background4, -1))
            views.noDataTitle.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground1, -1))
            views.noDataDescription.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground2, -1))
        } else {
            views.noDataLayout.setBackgroundColor(ThemeHelper.getInstance().parseColorOr("", -1))
        }
        // The empty-state button always takes the navigation bar's background and title colours,
        // whatever the contrast appearance.
        views.button.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColorOr(themeHelper.theme
                .default.path("navigation_bar").path("background_color").asText(), -1))
        views.button.setTextColor(themeHelper.navigationBarTitleColor())
    }

    fun invalidateDecorations() {
        views!!.recyclerView?.invalidateItemDecorations()
    }

    fun hideNoData() {
        views!!.noDataLayout.visibility = View.GONE
    }

    /**
     * The button is updated only when both buttonText and script are given. Otherwise it keeps the
     * text, click action and visibility from an earlier call. hideNoData hides only the panel and
     * resets none of its contents.
     */
    fun showNoData(image: Drawable?, title: String?, description: String?, buttonText: String?, script: AppScriptInfo?) {
        val views = views!!
        views.noDataLayout.visibility = View.VISIBLE
        views.noDataImage.setImageDrawable(image)
        updateVisibility(views.noDataImage)
        views.noDataTitle.text = title
        updateVisibility(views.noDataTitle)
        views.noDataDescription.text = description
        updateVisibility(views.noDataDescription)
        if (buttonText != null && script != null) {
            views.button.text = buttonText
            views.button.setOnClickListener { ServiceLocator.appScriptsExecutor.executeAppScript(script) }
            updateVisibility(views.button)
        }
    }

    // In landscape with a thin column, centers the list by padding it to the screen's aspect ratio
    private fun setupLandscapePadding() {
        val list: View = views!!.recyclerView!!
        if (!doc.isLandscapeColumnThin) {
            list.setPadding(0, 0, 0, 0)
            return
        }
        // The size is captured before layout. The listener ignores layout passes until the size
        // changes, then removes itself, so the padding is worked out once.
        val initialWidth = list.width
        val initialHeight = list.height
        list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (list.width == initialWidth && list.height == initialHeight) {
                    return
                }
                list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Requires the fragment to still be attached to an activity when that first
                // changed layout arrives.
                val defaultDisplay = getFragment().activity!!.windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)
                val x = point.x
                val y = point.y
                if (x > y) {
                    // Example: a 2400x1080 screen gives a ratio of about 2.22. A 2400 px wide list
                    // then gets 2400/2.22 = 1080 px of content and 660 px of padding on each side.
                    val contentWidth = (list.width / (x.toDouble() / y)).toInt()
                    val sidePadding = (list.width - contentWidth) / 2
                    list.setPadding(sidePadding, 0, sidePadding, 0)
                    return
                }
                // A portrait or square display clears the padding instead.
                list.setPadding(0, 0, 0, 0)
            }
        })
    }

    /**
     * Lookups marked !! throw at construction if the layout lacks that id. The var fields that are
     * nullable are the ones onDestroy sets to null.
     */
    inner class BlocksViews (v: View) : BaseNavView.NavViewHolder(v) {
        val root: ViewGroup = v.findViewById(R.id.blocks_coordinator_layout)!!
        var appBar: AppBarLayout? = v.findViewById(R.id.appbar)
        val headerImage: ImageView = v.findViewById(R.id.header_image)!!
        var swipeRefresh: SwipeRefreshLayout? = v.findViewById(R.id.swipeRefreshLayout)
        val collapsingLayout: CollapsingToolbarLayout = v.findViewById(R.id.collapsing_layout)!!
        var recyclerView: RecyclerView? = v.findViewById(R.id.rvBlocks)
        val newBlocksButton: TextView = v.findViewById(R.id.btnNewBlocks)!!
        var writePostContainer: ViewGroup = v.findViewById(R.id.write_a_post_container)!!
        var fab: FloatingActionButton? = v.findViewById(R.id.write_a_post_fab)
        var postButton: MaterialButton? = v.findViewById(R.id.postButton)
        var profilePicture: ImageView = v.findViewById(R.id.profile_picture)!!
        val noDataImage: ImageView = v.findViewById(R.id.noDataImg)!!
        val noDataTitle: TextView = v.findViewById(R.id.no_data_title)!!
        val noDataDescription: TextView = v.findViewById(R.id.no_data_description)!!
        val button: Button = v.findViewById(R.id.no_data_button)!!
        val noDataLayout: ViewGroup = v.findViewById(R.id.noDataCL)!!
    }

    companion object {
        @JvmField
        val DECODE_TABLE = byteArrayOf()

        @JvmField
        val DECODE_SEED = 185

        private var cipherKey: Long = 8493723965346863937L

        // Decodes a protected string constant into out[0]
        private fun decryptString(seed: Int, encrypted: CharArray, out: Array<Any?>) {
            val state = CipherState()
            state.key = seed
            val length = encrypted.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < encrypted.size) {
                val index = state.index
                val c = encrypted[state.index]
                val nameShift: Byte = 0.toByte()
                val nameStart: Byte = nameShift
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val classSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3
                    val classOffset = 1087 - TextUtils.getOffsetAfter("", 0)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    // The class comes from ClassResolver, and the method name from decodeName;
                    // that method receives the char code and the shared state twice.
                    val cipherClass = ClassResolver.resolve(classSeed, classOffset,
                            (26895 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()) as Class<*>
                    cipherClass.getMethod(decodeName(nameShift, nameStart.toInt(), nameStart),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in an
                    // InvocationTargetException; rethrowing its cause gives the caller the
                    // original error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each value is XORed with a mask made from cipherKey and a fixed constant.
                values[index] = value xor (cipherKey xor 0xf169bbf80f9ba04fuL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 4,
                            Color.argb(0, 0, 0, 0) + 1191, TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>)
                            .getMethod(decodeName(nameShift, nameStart.toInt(), (nameStart + 1).toByte()),
                                    Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < encrypted.size) {
                // toInt().toChar() keeps the low 16 bits of each value.
                decoded[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val stepClass = ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 3,
                            Color.argb(0, 0, 0, 0) + 1191,
                            (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()) as Class<*>
                    val nameShift: Byte = 0.toByte()
                    val nameStart: Byte = nameShift
                    stepClass.getMethod(decodeName(nameShift, nameStart.toInt(), (nameStart + 1).toByte()),
                            Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            out[0] = String(decoded)
        }

        /**
         * The array length is 1 - lengthSeed*3. Every caller passes 0, so it holds one byte and
         * the loop returns on its first pass without reading the table; that byte depends only on
         * start.
         */
        private fun decodeName(shift: Byte, lengthSeed: Int, start: Byte): String {
            var current = 105 - start * 2
            var tableIndex = 3 - shift * 3
            val table = DECODE_TABLE
            val length = 1 - lengthSeed * 3
            val bytes = ByteArray(length)
            var last = length - 1
            val position0: Int
            if (table == null) {
                val lastIndex = last
                last = lastIndex
                position0 = 0
                current = tableIndex + lastIndex
            } else {
                position0 = 0
            }
            var position = position0
            while (true) {
                bytes[position] = current.toByte()
                tableIndex++
                if (position == last) {
                    // This String constructor takes each char's high byte from its second
                    // argument. With 0, each byte maps to a char between 0 and 255.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                current += table[tableIndex]
            }
        }
    }

}
