/*
 * Binds a top-level feed item's content to its view holder: supplementary text and icon, a colored
 * title line, video, nested inline blocks, truncated text, footer and side action buttons, a
 * moderator toolbar, attachments and a contextual popup menu. setupBlockView fills the
 * supplementary text, stops any video and rebuilds the inline blocks through createInnerBlocks.
 * The inline block creators are kept in cachedBlockCreators, so a rebuild reuses matching creators
 * and unregisterFromChanges can reach them. Loading an earlier page runs an app script on
 * ServiceLocator.scope, prepends its result to blockContent.inlineBlocks on the main thread and
 * rebuilds, with isLoading blocking overlapping requests. Colors come from contrastModeHelper
 * whenever its appearance isn't Default, and the nested FeedViewHolder plays video through
 * PlaybackControl depending on how much of the video view is on screen.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.actions
import com.prirero.android.models.block.blockContent
import com.prirero.android.models.block.blockData
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.ColorInt
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.Localizer
import o.Logger as AppLogger
import androidx.constraintlayout.widget.ConstraintLayout as FeedMainLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView as StrokedLayout
import common.PlayerBridgeProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.ErrorReporter
import util.ImageLoader
import o.MediaUrlResolver
import o.PlaybackControl
import o.PlayerOverlayView
import o.ServiceLocator

/**
 * Base creator for top-level feed blocks with content C and holder H. contrastModeHelper defaults
 * to the ServiceLocator instance, and each color choice below checks its appearance before any
 * theme value.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper) : BaseFeedBlockCreator<C, H>() {

    /**
     * Id counter for newly created inline block creators. createInnerBlocks resets it to 1 on
     * every rebuild, and reused cached creators don't consume an id, so with two new blocks and
     * one reused one the new ones get 1 and 2.
     */
    var viewId = 1

    /**
     * Creators from the last createInnerBlocks run, in display order. The list is replaced as a
     * whole at the end of each run, so creators whose BlockInfo no longer appears are dropped.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = ArrayList()

    /**
     * True while a load-previous request is in flight. It is set on click and cleared on the main
     * thread after the rebuild, so taps in between are ignored.
     */
    internal var isLoading = false

    /**
     * Supplementary text is shown only when non-empty, and it is clickable only when
     * actions.supplementary exists. viewHolder.stop() then shows the thumbnail and detaches any
     * player controller before the inline blocks are rebuilt. Returns this so the call can be
     * chained, as createInnerBlocks chains setupBlockView, themeBlockView and
     * registerReloadTriggers on inline creators.
     */
    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()
        if (blockContent?.supplementaryText?.isNotEmpty() == true) {
            viewHolder.supplementaryText.apply {
                visibility = View.VISIBLE
                text = blockContent?.supplementaryText
                // With a supplementary action the text opens it. Without one, only clickability is
                // turned off.
                actions?.supplementary?.let {
                    setOnClickListener(AppScriptButtonClickListener(appScriptInfo = it))
                    isClickable = true
                } ?: let {
                    isClickable = false
                }
            }
        } else {
            viewHolder.supplementaryText.apply {
                visibility = View.GONE
                isClickable = false
            }
        }
        viewHolder.stop()
        createInnerBlocks()
        return this
    }

    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        return this
    }

    /**
     * Sets the video URL first and then the autoplay flag. Both values come from blockContent.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * True when the block theme carries THEME_TEXT_COLOR_TOPIC_KEY. Subclasses may override this.
     */
    open fun hasTextColor(): Boolean {
        return blockData.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Tries color first and falls back to defaultColor. The result is null when the helper parses
     * neither.
     */
    fun parseColor(color: String?, defaultColor: String?) =
            ThemeHelper.getInstance().let { helper ->
                helper.parseColorOrNull(color) ?: helper.parseColorOrNull(defaultColor)
            }

    /**
     * Three cases in priority order: any non-Default contrast appearance gives Foreground1, a
     * theme text color gives the parsed theme value, and otherwise a fixed constant is used. The
     * !! in the middle case requires that either the theme value or DEFAULT_BLACK_TEXT_COLOR
     * parses.
     */
    val textTopicColor: Int
        get() {
            return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastModeHelper.colorOf(ContrastModeColor.Foreground1)
            else if (hasTextColor())
                parseColor(blockData.blockTheme[THEME_TEXT_COLOR_TOPIC_KEY].asText(), DEFAULT_BLACK_TEXT_COLOR)!!
            else {
                -0xebebec
            }
        }

    /**
     * Builds "<title> <preposition> <channel name>", with all three pieces colored by
     * textTopicColor. For example, title "T", preposition "in" and channel "Sports" give "T in
     * Sports". With no channel, or a channel with an empty name, only the title is shown.
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val paxName = blockContent?.titleText
        val color = textTopicColor
        val spannablePaxName = SpannableString(paxName ?: "").apply {
            // A null title becomes an empty string with a zero-length span, so the span range
            // always fits the text.
            setSpan(ForegroundColorSpan(color), 0, paxName?.length ?: 0, 0)
        }

        val feedChannel = blockContent?.feedChannel
        if (feedChannel != null && feedChannel.name.isNotEmpty()) {
            val spannableFeedChannelPreposition = SpannableString(feedChannel.preposition).apply {
                setSpan(ForegroundColorSpan(color), 0, feedChannel.preposition.length, 0)
            }

            val spannableFeedChannelName = SpannableString(feedChannel.name).apply {
                setSpan(ForegroundColorSpan(color), 0, feedChannel.name.length, 0)
            }
            // TextUtils.concat keeps each piece's spans. The plain " " separators carry no color.
            textView.text = TextUtils.concat(spannablePaxName, " ", spannableFeedChannelPreposition, " ", spannableFeedChannelName)
        } else {
            textView.text = spannablePaxName
        }
    }

    /**
     * An empty URL clears videoUrlWithPath and hides the player. A cleared URL makes isPlayable
     * false and makes start() hide the player. Otherwise the URL is resolved through
     * MediaUrlResolver and the videoId is stored as well.
     */
    private fun setVideoUri() {
        if (viewHolder == null) {
            return
        }
        if (blockContent?.videoUrl.isNullOrEmpty()) {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
        } else {
            viewHolder.videoUrlWithPath = MediaUrlResolver.resolve(blockContent?.videoUrl ?: "")
            viewHolder.videoId = blockContent?.videoId
            viewHolder.playerVideoView.visibility = View.VISIBLE
        }
    }

    /**
     * A missing flag counts as false. setVideoPlayerRepeatMode reads the stored value each time
     * start() runs.
     */
    private fun setVideoAutoPlay() {
        viewHolder?.apply {
            setAutoPlayVideo(blockContent?.isAutoPlayVideo ?: false)
        }
    }

    /**
     * Both are needed: an action to call and a previousPage to pass as its "page" parameter.
     */
    private fun canLoadPrevious() = (actions?.loadPrevious != null) && (blockContent?.previousPage != null)

    /**
     * Rebuilds the inline block list from scratch. When there is no content or no blocks, the
     * container is hidden. The layout is: an optional load-previous button framed by dividers, a
     * leading divider only when there is no button, and dividers between blocks but not after the
     * last. Example with three blocks and no button: divider, B1, divider, B2, divider, B3.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()
        val blocks = blockContent?.inlineBlocks
        if (blockContent == null || blocks.isNullOrEmpty()) {
            viewHolder.llInnerBlocks.visibility = View.GONE
            return
        }

        viewHolder.llInnerBlocks.visibility = View.VISIBLE
        if (canLoadPrevious()) {
            addLoadPreviousButton(viewHolder.llInnerBlocks)
        }

        val blockCreators = mutableListOf<InlineBlockCreator>()
        viewId = 1
        for ((index, blockInfo) in blocks.withIndex()) {
            if (index == 0 && !canLoadPrevious()) {
                addDivider(viewHolder.llInnerBlocks)
            }
            // Reuses a cached creator that matches this BlockInfo. Otherwise a new one is created
            // with the next viewId and goes through setup, theming and reload-trigger
            // registration.
            var creator = getCachedBlockCreator(blockInfo)
            if (creator == null) {
                creator = blockInfo.newBlockCreator.createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                        .setupBlockView().themeBlockView().registerReloadTriggers() as InlineBlockCreator
            }
            val view = (creator.viewHolder as InlineBlockCreator.InlineBlockViewHolder).blockView
            (view.parent as? ViewGroup?)?.removeView(view)
            viewHolder.llInnerBlocks.addView(view)
            if (index < blocks.size - 1) {
                addDivider(viewHolder.llInnerBlocks)
            }
            blockCreators += creator
        }
        // The cache is replaced only after the loop, so lookups during the loop still see the
        // previous creators.
        cachedBlockCreators.clear()
        cachedBlockCreators.addAll(blockCreators)
        return
    }

    /**
     * Returns the first cached creator whose isFromBlockInfo matches, or null.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? =
            cachedBlockCreators.find { it.isFromBlockInfo(blockInfo!!) }

    /**
     * Also unregisters every cached inline creator, so nested blocks stop listening together with
     * this block.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        cachedBlockCreators.forEach {
            it.unregisterFromChanges()
        }
    }

    /**
     * Adds a centered TextView showing the loadPrevious label, with 4dp padding above and below.
     * At a density of 2.0, dp4 is 8px.
     */
    private fun addLoadPreviousButton(container: LinearLayout) {
        val loadPrevious = TextView(viewHolder.blockView.context).apply {
            TextViewCompat.setTextAppearance(this, R.style.SocialFeed_Description)
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            val dp4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            setPadding(0, dp4, 0, dp4);
            tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
            text = actions?.loadPrevious?.label
            setOnClickListener {
                // While a request runs, further taps do nothing. The loading text, gray color and
                // removed background last until createInnerBlocks recreates the button.
                if (!isLoading) {
                    isLoading = true
                    text = Localizer.getString("general.loading_data")
                    setTextColor(Color.parseColor("#969696"))
                    background = null
                    // Runs on ServiceLocator.scope. The UI changes are then moved to
                    // Dispatchers.Main.
                    ServiceLocator.scope.launch {
                        val loadPrevious = actions.loadPrevious
                        // The page before the current content is asked for and put above the shown blocks.
                        loadPrevious.params = loadPrevious.cloneParams().apply { put("page", blockContent.previousPage) }
                        // Takes the first list the flow emits. On an error,
                        // LoadPreviousErrorHandler gets the flow collector and the exception, and
                        // the result is null unless the handler emits.
                        val previous = ServiceLocator.appScriptsExecutor.executeAppScriptFlow<List<InlineBlockInfo>>(loadPrevious)
                                .catch { LoadPreviousErrorHandler(this@TopLevelFeedBlockCreator)(this, it) }
                                .firstOrNull()
                        // Inserting at index 0 places the earlier page above the current blocks.
                        // The rebuild runs even when nothing came back, which restores the
                        // button's label and style.
                        withContext(Dispatchers.Main) {
                            previous?.let { blockContent.inlineBlocks.addAll(0, it) }
                            createInnerBlocks()
                            isLoading = false
                        }
                    }
                }
            }

        }

        // Dividers above and below the button. The only caller passes viewHolder.llInnerBlocks as
        // the container, so the dividers land in the same layout.
        addDivider(viewHolder.llInnerBlocks)
        container.addView(loadPrevious)
        addDivider(viewHolder.llInnerBlocks)
    }

    /**
     * Picks one of two dimension resources, converted to whole pixels by truncation.
     */
    fun getBottomPadding(hasActionBtn: Boolean): Int {
        var paddingWithActions = viewHolder.itemView.context.resources.getDimension(2131165432).toInt()
        val paddingWithoutActions = viewHolder.itemView.context.resources.getDimension(2131165434).toInt()
        return if (hasActionBtn) paddingWithActions else paddingWithoutActions
    }

    /**
     * A null or empty text hides both views. When the text is collapsed and longer than
     * ELLIPSIZE_MAX_CHARS, it is cut and "show more" appears. For example, 250 characters show the
     * first 200 plus "...", while exactly 200 characters are shown whole. contentDescription
     * always holds the full text.
     */
    fun placeText(textToShow: String?, description: TextView, showMore: TextView, bottomLayout: View?, showFullText: Boolean) {
        if (textToShow == null || TextUtils.isEmpty(textToShow)) {
            description.visibility = View.GONE
            showMore.visibility = View.GONE
            return
        }
        description.visibility = View.VISIBLE
        description.text = textToShow
        description.contentDescription = textToShow
        if (!showFullText) {
            if (textToShow.length > ELLIPSIZE_MAX_CHARS) {
                description.text = "${textToShow.substring(0, ELLIPSIZE_MAX_CHARS)}..."
                showMore.setTextColor(ThemeHelper.getInstance().navigationBarColor())
                showMore.visibility = View.VISIBLE
                // Stores the expanded state in blockContent and redraws with showFullText set to
                // true, which hides "show more".
                showMore.setOnClickListener {
                    blockContent?.isShowFullText = true
                    placeText(textToShow, description, showMore, bottomLayout, true)
                }
            } else {
                showMore.visibility = View.GONE
            }
        } else {
            showMore.visibility = View.GONE
        }
        // Links are applied to whatever text is shown. An IndexOutOfBoundsException from
        // FeedHelper.applyLinks is logged and not rethrown.
        try {
            FeedHelper.applyLinks(description, blockContent?.links, actions?.links)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.error(javaClass.simpleName, "Error while applying feed links: ", e)
        }
    }

    /**
     * Clears the container, adds the buttons with a contrast-aware label style and the shared left
     * listener, then shows the footer block.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)
        addFooterBlockAppScriptActions(initFooterToolbarLabel(footerContainer.context), actions, footerContainer)
        showFooterBlock()
    }

    /**
     * Needs a non-null context. The label color is changed only for non-Default appearances.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val footerToolbarLabel = FooterToolbarLabel(context!!)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            footerToolbarLabel.textColor = contrastModeHelper.colorOf(ContrastModeColor.Foreground1)
        return footerToolbarLabel
    }

    fun addFooterBlockAppScriptActions(footerToolbarText: FooterToolbarText?, actions: List<*>, footerContainer: ViewGroup?) {
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Visibility is decided from the list before the container is cleared and refilled.
     * addRightActions follows the same steps for the right container.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)
        addLeftAppScriptActions(actions, viewHolder.mLeftActions, FooterToolbarAction(viewHolder.mLeftActions.context))
    }

    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)
        addRightAppScriptActions(actions, viewHolder.mRightActions, FooterToolbarAction(viewHolder.mRightActions.context))
    }

    fun addLeftAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockLeftActionListener, footerToolbarText)
    }

    fun addRightAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
    }

    /**
     * Each untyped entry is converted to AppScriptButton with objectMapper.convertValue. Each
     * button then adds itself to the container with this holder, blockInfo, the listener and the
     * text style.
     */
    fun addAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, actionListener: AppScriptButtonClickListener.OnResult?, footerToolbarText: FooterToolbarText?) {
        if (isActionListEmpty(actions)) return
        actions.forEach { action ->
            val appScriptButton = objectMapper.convertValue(action, AppScriptButton::class.java)
            appScriptButton.addAction(actionsContainer, viewHolder, blockInfo, actionListener, footerToolbarText)
        }
    }

    /**
     * Clears the old listener first, so a reused ImageView never keeps a previous action. The
     * image is hidden and non-clickable when there is no icon URL, and it is clickable only when a
     * supplementary action exists.
     */
    fun setupSupplementaryImage(image: ImageView) {
        image.setOnClickListener(null)
        val path = blockContent?.supplementaryIconUrl
        if (path.isNullOrEmpty()) {
            image.visibility = android.view.View.GONE
            image.isClickable = false
            return
        }
        image.visibility = android.view.View.VISIBLE
        loadImage(path, image)
        actions?.supplementary?.also {
            image.setOnClickListener(AppScriptButtonClickListener(appScriptInfo = it))
            image.isClickable = true
        } ?: let {
            image.isClickable = false
        }
    }

    /**
     * The icon is shown only when a menu exists and has an icon URL. No click handling is set
     * here; showContextualMenu opens the menu.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
        } else {
            val path = feedContextualMenu.iconUrl
            if (!path.isNullOrEmpty()) {
                contextualMenuIcon.visibility = View.VISIBLE
                loadImage(path, contextualMenuIcon)
            } else {
                contextualMenuIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Order: footer block, then its separator, then the footer or side actions, all read from
     * blockData.actions.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    /**
     * When the toolbar has block actions, the footer block shows footerBlock. Otherwise it is
     * hidden.
     */
    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) = with(feedActions.feedToolbarActions) {
        if (hasBlockActions(this)) {
            addFooterBlockActions(footerBlock, footerContainer)
        } else hideFooterBlock()
    }

    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) = with(feedActions.feedToolbarActions) {
        if (hasFooterActions(this)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * With footer actions, the left container is stretched to full width and gets footerActions,
     * and the right container is untouched. With neither footer nor block actions, the left and
     * right lists fill their containers. With block actions only, neither container changes here.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) = with(feedActions.feedToolbarActions) {
        if (hasFooterActions(this)) {
            expandLeftActionContainerLayout()
            addLeftActions(footerActions)
        } else {
            if (!hasBlockActions(this)) {
                addLeftActions(feedActions.leftActions)
                addRightActions(feedActions.rightActions)
            }
        }
    }

    /**
     * Assigning the edited params back through layoutParams makes the view request a new layout.
     * The cast requires the parent of mLeftActions to be a ConstraintLayout.
     */
    fun expandLeftActionContainerLayout() {
        val containerLayoutParams: FeedMainLayout.LayoutParams = viewHolder.mLeftActions.layoutParams as FeedMainLayout.LayoutParams
        containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.mLeftActions.layoutParams = containerLayoutParams
    }

    /**
     * An empty list hides the toolbar and its separator. Otherwise the toolbar is cleared and
     * refilled.
     */
    fun setupModeratorToolbar(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
            return
        }
        moderatorFooterLayout.visibility = View.VISIBLE
        showModeratorBlockLineSeparator()
        cleanActionsContainer(moderatorFooterLayout)
        addModeratorButtons(moderatorFooterLayout, moderatorActions)
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * Each button is created and added only inside its icon's onLoadingComplete. Buttons therefore
     * appear in the order those callbacks run, and a null drawable gives a button without an
     * image.
     */
    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val context = moderatorFooterLayout.context

        moderatorActions.forEach { moderatorAction ->
            ImageLoader.load(moderatorAction.iconUrl, context, callback = object : ImageLoader.Listener() {
                override fun onLoadingComplete(resource: Drawable?) {
                    val bitmap = resource?.toBitmap()
                    val button = createModeratorButton(context, bitmap, moderatorAction)
                    moderatorFooterLayout.addView(button)
                }
            })
        }
    }

    fun createModeratorButton(context: Context, image: Bitmap?, appScriptButton: AppScriptButton): ViewGroup {
        val moderatorButton = initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButton, appScriptButton)
        return moderatorButton
    }

    /**
     * Inflated without a parent, then given width 0 and weight 1, so the buttons split the row
     * equally; three buttons each get a third. Only a selected button gets a background color.
     * Both states set their own label color.
     */
    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        val moderatorButton = LayoutInflater.from(context).inflate(2131624067, null) as ViewGroup
        val containerLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        containerLayoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        containerLayoutParams.weight = 1f

        moderatorButton.layoutParams = containerLayoutParams

        val actionImage = moderatorButton.findViewById<ImageView>(R.id.feedModeratorActionImage)!!
        val actionLabel = moderatorButton.findViewById<TextView>(R.id.feedModeratorActionLabel)!!

        actionLabel.text = label
        actionImage.setImageBitmap(image)
        if (!isSelected) {
            moderatorButton.isSelected = false
            actionLabel.setTextColor(-0x787879)
        } else {
            moderatorButton.isSelected = true
            moderatorButton.setBackgroundColor(-0xd0d0e)
            actionLabel.setTextColor(-0xb4b4b5)
        }
        return moderatorButton
    }

    /**
     * A successful action rebinds the whole block through setupBlockView, so the moderator toolbar
     * is rebuilt with the new state. Failures are ignored.
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        val clickListener = AppScriptButtonClickListener(
                null,
                blockInfo,
                appScriptButton,
                viewHolder,
                object : AppScriptButtonClickListener.OnResult {
                    override fun onSuccess(newAppScriptButtonState: Any?) {
                        setupBlockView()
                    }

                    override fun onFailure(message: String?) {
                    }
                })
        moderatorButtonView.setOnClickListener(clickListener)
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * The padding is applied to the ConstraintLayout parent of mLeftActions. The with-actions
     * padding is used only when a side action container is visible and the inline blocks are not;
     * every other case uses the without-actions padding.
     */
    fun applyBottomPadding() {
        viewHolder.apply {
            //bottom paddings
            if (mLeftActions.visibility == View.VISIBLE || mRightActions.visibility == View.VISIBLE) {
                if (llInnerBlocks.visibility != View.VISIBLE) {
                    (mLeftActions.parent as FeedMainLayout).setPadding(0, 0, 0, getBottomPadding(true))
                } else {
                    (mLeftActions.parent as FeedMainLayout).setPadding(0, 0, 0, getBottomPadding(false))
                }

            } else {
                (mLeftActions.parent as FeedMainLayout).setPadding(0, 0, 0, getBottomPadding(false))
            }
        }
    }

    /**
     * A null or empty list hides the container. Otherwise the container is emptied and gets one
     * inflated row per attachment, inflated with attachToRoot false and then added explicitly.
     */
    fun addAttachments(container: ViewGroup, attachments: List<FeedAttachment>?) {
        if (attachments == null || attachments.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        container.removeAllViews()

        for (fa in attachments) {
            val attachment = LayoutInflater.from(container.context)
                    .inflate(2131624159, container, false) as ViewGroup
            styleAttachmentForContrastMode(attachment)

            val image = attachment.findViewById<ImageView>(R.id.ivIcon)!!

            if (!fa.iconUrl.isNullOrEmpty()) {
                image.visibility = View.VISIBLE
                // The icon loads asynchronously. The drawable is set only when loading completes.
                ImageLoader.load(fa.iconUrl, image, object : ImageLoader.Listener() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        image.setImageDrawable(resource)
                    }
                })
            } else {
                image.setImageDrawable(null)
                image.visibility = View.GONE
            }

            // The title is set only when non-empty, so an empty title leaves the inflated layout's
            // own text.
            if (!fa.title.isNullOrEmpty()) {
                attachment.findViewById<TextView>(R.id.tvTitle)!!.apply {
                    text = fa.title
                    contentDescription = "feed attachment${fa.title}"
                }
            }

            if (fa.subtitle.isNullOrEmpty()) {
                attachment.findViewById<View>(R.id.tvDescription)!!.visibility = View.GONE
            } else {
                attachment.findViewById<TextView>(R.id.tvDescription)!!.text = fa.subtitle
            }

            // Only attachments with an action get a click listener. An exception from running the
            // script is reported, not thrown.
            if (fa.action != null) {
                attachment.setOnClickListener {
                    try {
                        ServiceLocator.appScriptsExecutor.executeAppScript(fa.action)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }

            container.addView(attachment)
        }
    }

    /**
     * Does nothing for the Default appearance. Otherwise it recolors the wrapping layout's
     * background, its stroke when it is a MaterialCardView, and the title text.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        attachmentLayout.findViewById<View>(R.id.wrappingLayout)?.apply {
            setBackgroundColor(contrastModeHelper.colorOf(ContrastModeColor.Background3))
            if (this is StrokedLayout) {
                setStrokeColor(ColorStateList.valueOf(contrastModeHelper.colorOf(ContrastModeColor.Foreground2)))
            }
        }
        attachmentLayout.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1))
        }
    }

    /**
     * Looks up every view once, when the holder is constructed. Each cast to a non-null type
     * throws if the id is missing from the layout. The holder also keeps the video URL, the video
     * id, the autoplay flag and the stopped state that start() and stop() use.
     */
    open class FeedViewHolder(itemView: ViewGroup) : BlockCreator.BlockViewHolder(itemView), PlaybackControl {
        @JvmField val supplementaryText: TextView = itemView.findViewById<View>(R.id.tvSupplementary) as TextView
        @JvmField var mainLayout: FeedMainLayout? = itemView.findViewById<View>(R.id.tvMainLayout) as FeedMainLayout?
        @JvmField val supplementaryImage: ImageView = itemView.findViewById<View>(R.id.ivSupplementary) as ImageView
        @JvmField var llFooterBlock: LinearLayout = itemView.findViewById<View>(R.id.llFooterBlock) as LinearLayout
        val footerBlockLineSeparatorView: View = itemView.findViewById(R.id.footerBlockLineSeparator)!!
        @JvmField var mLeftActions: LinearLayout = itemView.findViewById<View>(R.id.llLeftActions) as LinearLayout
        @JvmField val llAttachments: LinearLayout = itemView.findViewById<View>(R.id.llAttachments) as LinearLayout
        @JvmField val llInnerBlocks: LinearLayout = itemView.findViewById<View>(R.id.llInnerBlocks) as LinearLayout
        @JvmField val moderatorFooter: LinearLayout = itemView.findViewById<View>(R.id.llModeratorFooter) as LinearLayout
        val moderatorBarBlockLineSeparatorView: View = itemView.findViewById(R.id.moderatorBarBlockLineSeparator)!!
        @JvmField val imageLayout: ViewGroup = itemView.findViewById<View>(R.id.rlImage) as ViewGroup
        @JvmField val imageView: ImageView = itemView.findViewById<View>(R.id.ivImage) as ImageView
        @JvmField val playerVideoView: PlayerOverlayView = itemView.findViewById<View>(R.id.pvVideo) as PlayerOverlayView
        @JvmField var videoId: String? = null
        @JvmField var videoUrlWithPath: String? = null

        @JvmField var mRightActions: LinearLayout = itemView.findViewById<View>(R.id.llRightActions) as LinearLayout

        /**
         * False until stop() runs. start() resets it only when there is a URL.
         */
        private var stopped = false
        private var isAutoPlayVideo = false

        fun isAutoPlayVideo(): Boolean = isAutoPlayVideo

        fun setAutoPlayVideo(isAutoPlayVideo: Boolean) {
            this.isAutoPlayVideo = isAutoPlayVideo
        }

        // Playable only when at least 85% of the video view is on screen
        override val isPlayable: Boolean
            get() {
                if (videoUrlWithPath.isNullOrEmpty()) return false
                val videoView: View = playerVideoView
                var visibleFraction = 0f
                if (itemView.parent != null) {
                    val drawingRect = Rect()
                    videoView.getDrawingRect(drawingRect)
                    // Compares on-screen area with full area. For example, a 400x300 view with
                    // 400x260 visible gives 104000/120000, about 0.87, which is playable; with
                    // 400x250 visible it gives about 0.83, which is not. A detached item or a
                    // zero-area view stays at 0.
                    val totalArea = drawingRect.width() * drawingRect.height()
                    val visibleRect = Rect()
                    if (videoView.getGlobalVisibleRect(visibleRect, Point()) && totalArea > 0) {
                        visibleFraction = (visibleRect.height() * visibleRect.width()).toFloat() / totalArea
                    }
                }
                return visibleFraction >= 0.85
            }

        /**
         * Without a URL, the player is just hidden. With one, the holder clears stopped, sets the
         * repeat mode, enables tap-to-expand, plays on the shared player bridge, attaches that
         * player as controller and hides the thumbnail.
         */
        override fun start() {
            if (!videoUrlWithPath.isNullOrEmpty()) {
                stopped = false
                setVideoPlayerRepeatMode()
                addListeners()
                PlayerBridgeProvider.getPlayerBridge().also { mediaPlayer ->
                    mediaPlayer.playMovie(videoUrlWithPath!!)
                    playerVideoView.setController(mediaPlayer)
                    hideThumbnail()
                }
            } else {
                playerVideoView.visibility = View.GONE
            }
        }

        override val isStopped: Boolean get() = stopped

        /**
         * Reverses start(): marks stopped, shows the thumbnail, drops the tap listener and
         * detaches the controller. It is safe to call whether or not playback started.
         */
        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        /**
         * The repeat mode follows isAutoPlayVideo. It is set on the bridge's player at every
         * start.
         */
        private fun setVideoPlayerRepeatMode() {
            PlayerBridgeProvider.getPlayerBridge().also { mediaPlayer ->
                mediaPlayer.player.repeatMode = if (isAutoPlayVideo) 1 else 0
            }
        }

        fun addListeners() {
            playerVideoView.setOnClickListener {
                showExpandedVideoDialog(it)
            }
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        /**
         * Walks the context chain through ContextWrapper.baseContext until a PrireRoActivity is
         * found. Without one, nothing happens. Inline playback is stopped before the dialog opens.
         */
        private fun showExpandedVideoDialog(view: View) {
            generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<PrireRoActivity>().firstOrNull()?.let { activity ->
                stop()
                FeedHelper.showVideoDialog(activity, videoId, videoUrlWithPath!!)
            }
        }

        private fun hideThumbnail() {
            // INVISIBLE, not GONE, so the thumbnail keeps its layout space under the video.
            imageView.visibility = View.INVISIBLE
        }

        private fun showThumbnail() {
            imageView.visibility = View.VISIBLE
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    /**
     * A null menu does nothing. Only the Dark appearance wraps the context in DarkPopupTheme;
     * every other appearance uses the view's own context.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) return
        val context = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme) else view.context
        val popupMenu = PopupMenu(context, view)
        addContextualMenuItems(popupMenu, feedContextualMenu.actions)
        popupMenu.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
        popupMenu.show()
    }

    /**
     * Items are added by label only. The click listener maps a clicked item back to its action
     * through the same label.
     */
    fun addContextualMenuItems(popupMenu: PopupMenu, feedContextualMenuActions: List<FeedContextualMenuAction>) {
        for ((label) in feedContextualMenuActions) {
            popupMenu.menu.add(label)
        }
    }

    /**
     * Finds the first action whose label equals the item title and runs its script, so duplicate
     * labels all run the first such action. The listener always returns false and never reports
     * the click as consumed.
     */
    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { menuItem ->
            feedContextualMenuActions ?: return@OnMenuItemClickListener false

            runContextualMenuAppScript(feedContextualMenuActions.first { it.label == menuItem.title })
            false
        }
    }

    /**
     * Builds AppScriptInfo from the action's path and params. An exception from running it is
     * reported, not thrown.
     */
    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val appScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)
        try {
            ServiceLocator.appScriptsExecutor.executeAppScript(appScriptInfo)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Also makes the item view itself non-clickable.
     */
    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()
        viewHolder.itemView.isClickable = false
    }

    /**
     * Keeps the RGB of mainColor and sets the alpha to 20 out of 255. For example, opaque red
     * becomes red at about 8% opacity.
     */
    @ColorInt
    private fun getAttachmentBackgroundColor(@ColorInt mainColor: Int): Int {
        return Color.argb(20, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    }

    /**
     * Load a small icon (contextual menu, supplementary image)
     */
    fun loadImage(path: String?, imageView: ImageView?) {
        // Requires a non-null ImageView. It loads with no listener, so nothing runs on completion.
        ImageLoader.load(path, imageView!!, null)
    }

    override fun onReloadTriggered() {
    }

    companion object {
        const val DEFAULT_BLACK_TEXT_COLOR = ""

        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"

        /**
         * Character limit that placeText uses before cutting the text and adding "...".
         */
        const val ELLIPSIZE_MAX_CHARS = 200

        /**
         * One mapper is shared by every creator, and addAppScriptActions uses it to convert raw
         * action entries.
         */
        val objectMapper = ObjectMapperFactory.getMapper()

        /**
         * These listeners live in the companion, so both are shared by every creator, and
         * assigning a new one changes it for all of them. Both currently do nothing on success or
         * failure.
         */
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(newAppScriptButtonState: Any?) {
            }

            override fun onFailure(message: String?) {
            }
        }
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(newAppScriptButtonState: Any?) {
            }

            override fun onFailure(message: String?) {
            }
        }
    }
}
