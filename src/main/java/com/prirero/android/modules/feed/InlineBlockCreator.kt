/*
 * Builds and binds a feed block that shows a profile image, a name, a time, message text, an
 * optional image or video, a footer of script-driven action buttons and a nested list of child
 * blocks. setupBlockView fills the views from blockContent and actions, wires the footer through
 * setupFooter and then calls createInnerBlocks. createInnerBlocks rebuilds the child list and
 * reuses the child creators kept in cachedBlockCreators from the previous pass. A load-previous
 * button appears when the content has a non-empty previous page and a loadPrevious action; it runs
 * LoadMoreNestedBlocks on ServiceLocator.scope and then rebuilds the children on the main thread.
 * When a footer action succeeds with a label or icon, the listener swaps it into the left actions
 * by order and redraws the footer.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.actions
import com.prirero.android.models.block.blockContent
import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import androidx.constraintlayout.widget.ConstraintLayout as FeedLayout
import androidx.core.widget.TextViewCompat
import androidx.navigation.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.BlockBackgrounds
import o.InitialsAvatar
import o.Localizer
import o.MediaUrlResolver
import o.NameInitials
import o.ServiceLocator
import util.ImageLoader
import o.Logger as LogHelper

/**
 * The generic arguments tie this creator to InlineContent data and InlineBlockViewHolder views, so
 * blockContent and viewHolder are cast to or used as those types throughout.
 */
class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {
    companion object {

        /**
         * Blocks whose level differs from this value lose the profile image's left margin in
         * setupBlockView, and createInnerBlocks restarts viewId numbering from this value.
         */
        private const val TOP_LEVEL = 1
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }

    /**
     * This counter is passed to each new child creator's createNewBlockView and reset to 1 on each
     * rebuild. With three uncached children they get 1, 2 and 3, and cached children do not
     * advance it.
     */
    var viewId = 1
    /**
     * Holds the child creators from the latest createInnerBlocks pass, in display order. New
     * BlockInfo is matched against them with isFromBlockInfo so their views can be reused.
     */
    private val cachedBlockCreators = mutableListOf<BlockCreator<*, *, *>?>()
    /**
     * Set when the load-more button starts a load; while it is true, further clicks on that button
     * do nothing.
     */
    var isLoading: Boolean = false

    /**
     * Unregisters this creator through super, then each cached child creator, so nested blocks
     * stop receiving changes along with the parent.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (creator in cachedBlockCreators) {
            creator?.unregisterFromChanges()
        }
    }

    /**
     * setupVideoView must run before displayMedia, because displayMedia reads the videoUrlWithPath
     * and videoId it stores in the holder. Child blocks are built last, after the parent views are
     * bound.
     */
    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()
        // Clears the image left on a recycled holder, so a skipped or failed load does not show
        // the previous avatar.
        viewHolder.ivProfile.setImageDrawable(null)

        if (blockContent!!.level != TOP_LEVEL) {
            val params = viewHolder.ivProfile.layoutParams as FeedLayout.LayoutParams
            params.leftMargin = 0
            viewHolder.ivProfile.layoutParams = params
        }

        with(blockContent!!.avatarUrl) {
            // An avatar URL containing the placeholder path shows drawn initials instead of the
            // image when the misc setting allows it; a failed image load also falls back to
            // initials.
            if (contains("icon.nophoto/file.png") && ServiceLocator.miscUtils.shouldShowUserInitials) {
                showUserInitials()
            } else {
                ImageLoader.loadImage(this, viewHolder.ivProfile, object : ImageLoader.Listener() {
                    override fun onLoadingFailed(e: Exception?) {
                        showUserInitials()
                    }
                })
            }
        }
        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time
        viewHolder.tvComment.text = blockContent!!.message
        setupVideoView()

        blockContent!!.apply {
            FeedHelper.displayMedia(imageUrl, viewHolder.imageLayout, viewHolder.ivImage, isVideoContent, viewHolder.videoUrlWithPath, viewHolder.videoId, imageAspectRatio)
        }

        // An IndexOutOfBoundsException from applying links is logged, and the rest of the block
        // still binds.
        try {
            FeedHelper.applyLinks(viewHolder.tvComment, blockContent!!.links, actions!!.links)
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LogHelper.logError(javaClass.simpleName, "Error while applying feed links: ", indexOutOfBoundsException)
        }

        // Footer actions come from the block info's embedded data, not from blockContent. This
        // local shadows the actions property, so the feedProfile lookup below uses this.actions.
        val actions = blockInfo!!.embeddedBlockData!!.actions

        setupFooter(actions, viewHolder.llActions)

        // The profile image and the name share one click listener built from feedProfile. If an
        // IllegalArgumentException is thrown here, neither gets a listener and binding continues.
        try {
            this.actions!!.feedProfile.apply {
                val appScriptButtonClickListener = AppScriptButtonClickListener(this)
                viewHolder.ivProfile.setOnClickListener(appScriptButtonClickListener)
                viewHolder.tvName.setOnClickListener(appScriptButtonClickListener)
            }
        } catch (e: IllegalArgumentException) {
            // Ignore
        }

        createInnerBlocks()

        return this
    }

    /**
     * Takes initials from titleText and sets them as the profile view's background. Nothing
     * happens when the content or the title is null.
     */
    private fun showUserInitials() {
        (blockContent as InlineContent?)?.titleText?.let { title ->
            NameInitials.fromFullName(title).let { letter ->
                viewHolder.ivProfile.background = InitialsAvatar.factory.create(letter)
            }
        }
    }

    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    /**
     * Stores the resolved video URL and id in the holder only when the content has a videoUrl;
     * otherwise the holder's values stay as they were.
     */
    private fun setVideoUri() {
        viewHolder?.let {
            (blockContent as InlineContent).videoUrl?.let { videoUrl ->
                viewHolder.videoUrlWithPath = MediaUrlResolver.resolve(videoUrl)
                viewHolder.videoId = (blockContent as InlineContent?)?.videoId
            }
        }
    }

    /**
     * Only sets the icon visible for video content; it is not hidden here for other content.
     */
    private fun showPlayFullScreenVideoIcon() {
        viewHolder?.let {
            if ((blockContent as InlineContent).isVideoContent) {
                viewHolder.playFullScreenVideo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tapping the media area opens the player only after setVideoUri has stored a video URL.
     */
    private fun setVideoListeners() {
        if (viewHolder != null && viewHolder.videoUrlWithPath != null) {
            viewHolder.imageLayout.setOnClickListener {
                showExpandedVideoDialog()
            }
        }
    }

    private fun showExpandedVideoDialog() {
        viewHolder?.let {
            // Walks the ContextWrapper chain from the image view's context until it finds a
            // PrireRoActivity. Without one, no navigation happens.
            val activity: PrireRoActivity? = generateSequence(viewHolder.ivImage.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<PrireRoActivity>().firstOrNull()
            activity?.let {
                viewHolder.ivImage.findNavController().navigate(R.id.to_fragment_player,
                        PlayerFragment.createArguments(viewHolder.videoUrlWithPath!!, null, true), null, null)
            }
        }
    }

    /**
     * Shows or hides the container for the action list, empties it, then adds the actions. It runs
     * again whenever an action result changes the list, and emptying first keeps buttons from
     * doubling.
     */
    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions, actionContainer: ViewGroup) {

        val leftActions = getFooterActionList(multipleBlockDataActions)

        showOrHideActionContainer(leftActions, actionContainer)
        cleanActionsContainer(actionContainer)
        addLeftAppScriptActions(leftActions, actionContainer)
    }

    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        addAppScriptActions(leftActions, actionsContainer, initFooterToolbarAction(actionsContainer.context))
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        return FooterToolbarAction(context!!)
    }

    /**
     * An element that is already an AppScriptButton is used directly; any other element is
     * converted with the shared Jackson mapper. Only the first element sets the padding flags
     * (left padding removed, right kept), and all buttons share the one FooterToolbarAction.
     */
    fun addAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup?, footerToolbarAction: FooterToolbarAction) {
        leftActions.forEachIndexed { i, obj ->
            val button = if (obj is AppScriptButton) obj else ObjectMapperFactory.getMapper().convertValue(obj, AppScriptButton::class.java)

            if (i == 0) {
                footerToolbarAction.removeLeftParentPadding = true
                footerToolbarAction.removeRightParentPadding = false
            }

            button.addAction(actionsContainer, viewHolder, blockInfo, mBlockLeftActionListener, footerToolbarAction)
        }
    }

    /**
     * Receives results from the footer buttons added by addAppScriptActions.
     */
    private val mBlockLeftActionListener = object : AppScriptButtonClickListener.OnResult {
        override fun onSuccess(viewHolder: BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
            // Results with neither an icon nor a label are ignored. Otherwise the left action with
            // the same order is replaced: a returned action with order 2 replaces the first
            // element whose converted order is 2.
            if (action?.iconUrl != null || action?.label != null) {
                val leftActions = (blockInfo!! as AdjustableSizeBlockInfo).embeddedBlockData.actions.leftActions
                val actions = this@InlineBlockCreator.blockInfo!!.embeddedBlockData!!.actions
                for (i in leftActions.indices) {
                    if (ObjectMapperFactory.getMapper().convertValue(leftActions[i], AppScriptButton::class.java).order == action?.order) {
                        leftActions[i] = action
                        // The footer rebuild is posted to the item view's queue, so it runs on the
                        // UI thread after this callback returns.
                        viewHolder?.itemView?.post {
                            setupFooter(actions, (viewHolder!! as InlineBlockViewHolder).llActions)
                        }

                        break
                    }
                }
            }
        }
        // Errors from footer actions leave the block unchanged.
        override fun onError(error: Throwable?, viewHolder: BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {}

    }

    /**
     * Builds a centered, full-width load-previous row with 4dp vertical padding, labelled from
     * actions.loadPrevious.
     */
    protected fun addLoadMoreNestedBlocksButton() {
        val loadMoreButton = TextView(viewHolder.itemView.context)
        TextViewCompat.setTextAppearance(loadMoreButton, R.style.SocialFeed_InlineButton)
        val loadMoreButtonRow = loadMoreButton as View
        loadMoreButton.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER

            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            setPadding(0, padding, 0, padding)

            tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
            text = actions?.loadPrevious?.label
            setOnClickListener {
                if (isLoading) {
                    return@setOnClickListener
                }

                isLoading = true
                this.text = Localizer.translate("general.loading_data")
                // Grey text while the previous blocks are loading
                this.setTextColor(0xFF969696.toInt())
                this.background = null
                // Loading runs on ServiceLocator.scope, and createInnerBlocks is switched to
                // Dispatchers.Main because it changes views.
                ServiceLocator.scope.launch {
                    LoadMoreNestedBlocks(this@InlineBlockCreator).load()
                    withContext(Dispatchers.Main) { createInnerBlocks() }
                }
            }

            // A divider goes above the button, and another below it only when child blocks follow.
            addDivider(viewHolder.llInnerBlocks)
            viewHolder.llInnerBlocks.addView(loadMoreButtonRow)
            if ((blockContent as InlineContent).inlineBlocks.isNotEmpty()) {
                addDivider(viewHolder.llInnerBlocks)
            }
        }
    }

    /**
     * Clears all child views and rebuilds them. With two blocks and no load-more row the order is
     * divider, block 0, divider, block 1, with no trailing divider. With the load-more row, that
     * row's own dividers take the place of the leading one.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()
        if (canLoadMoreNestedBlocks()) {
            addLoadMoreNestedBlocksButton()
        }

        if (hasNestedBlocks()) {
            val newCachedBlockCreators = mutableListOf<BlockCreator<*, *, *>?>()
            viewId = TOP_LEVEL
            (blockContent as InlineContent).inlineBlocks.forEachIndexed { i, info ->
                if (i == 0 && !canLoadMoreNestedBlocks()) {
                    addDivider(viewHolder.llInnerBlocks)
                }
                var isFromCache = false
                // Reused creators keep their existing views; only new creators are created, set
                // up, themed and faded in.
                var blockCreator = getCachedBlockCreator(info)
                if (blockCreator == null) {
                    blockCreator = (info as InlineBlockInfo).newBlockCreator
                        .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                        .setupBlockView()
                        .themeBlockView()
                } else {
                    isFromCache = true
                }

                val view = blockCreator!!.viewHolder.blockView

                // removeAllViews above detaches cached views from llInnerBlocks, so they pass this
                // check and are added again.
                if (view.parent == null) {
                    viewHolder.llInnerBlocks.addView(view)
                }

                if (!isFromCache) {
                    // New children fade from 0.1 to full opacity over 400 ms.
                    ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f).apply {
                        duration = 400
                    }.start()
                }

                if (i < (blockContent as InlineContent).inlineBlocks.size - 1) {
                    addDivider(viewHolder.llInnerBlocks)
                }

                newCachedBlockCreators.add(blockCreator)
            }
            // The cache is replaced wholesale, so creators for blocks no longer present are
            // dropped from it.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(newCachedBlockCreators)
        }
    }

    /**
     * Returns the first cached creator whose isFromBlockInfo matches, or null. Both the cached
     * entries and the argument must be non-null.
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        cachedBlockCreators.forEach {
            if (it!!.isFromBlockInfo(blockInfo!!)) {
                return it
            }
        }

        return null
    }

    /**
     * Sets the name in bold and applies the "background" color from the FEED_INLINE backgrounds,
     * with a NullNode as the view's config.
     */
    override fun themeBlockView(): InlineBlockCreator {

        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.applyView(viewHolder.itemView, NullNode.instance, BlockBackgrounds.backgroundsFor(BlockType.FEED_INLINE)["background"] as ContrastModeColor?)

        return this
    }

    private fun hasNestedBlocks(): Boolean = (blockContent as InlineContent).inlineBlocks.isNotEmpty()

    /**
     * True only when a loadPrevious action exists and the previous page is non-null with at least
     * one item.
     */
    private fun canLoadMoreNestedBlocks() =
        actions?.loadPrevious != null &&
            (blockContent as InlineContent).previousPage != null &&
            (blockContent as InlineContent).previousPage?.size!! > 0

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    /**
     * Looks each view up once at construction, and a missing id throws. The block title points at
     * the name text.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        public override fun getBlockTitleId(): Int {
            return R.id.tvName
        }

        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)!!

        val tvName: TextView = blockView.findViewById(R.id.tvName)!!

        val tvTime: TextView = blockView.findViewById(R.id.tvTime)!!

        val tvComment: TextView = blockView.findViewById(R.id.tvComment)!!

        val ivImage: ImageView = blockView.findViewById(R.id.ivCommentImage)!!

        val llActions: LinearLayout = blockView.findViewById(R.id.llActions)!!

        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)!!

        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)!!

        /**
         * Set by setVideoUri and read by displayMedia and the media tap listener.
         */
        var videoUrlWithPath: String? = null

        var videoId: String? = null

        var playFullScreenVideo: ImageView = blockView.findViewById(R.id.playFullScreenVideo)!!

    }
}
