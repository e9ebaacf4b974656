/*
 * Binds and styles one comment block in the feed from its CommentContent and the embedded data of
 * its CommentBlockInfo. setupBlockView fills the holder's views in order: avatar or initials, name
 * and channel, a joined details line, comment text with an expand button, media, attachments, then
 * contextual menu, footer and moderator toolbar from the embedded actions, and finally the profile
 * and menu click handlers. themeBlockView makes the name bold and sets the main layout background.
 * Both use the shared viewHolder and blockContent, so blockContent and blockInfo must be set
 * before either is called.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.blockContent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent
import com.vattenfall.prirero.R
import o.Localizer
import o.InitialsAvatar
import o.NameInitials
import o.ServiceLocator
import util.ImageLoader

internal class CommentBlockCreator :
    TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    class FeedCommentViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        /**
         * Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
         * when the holder is built, not later during binding.
         */
        val tvPaxName = titleView!!
        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)!!
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)!!
        val tvUserDetails: TextView = blockView.findViewById(R.id.tvInfo)!!
        val btnExpand: TextView = blockView.findViewById(R.id.btnExpand)!!
        val contextualMenuIcon: ImageView = blockView.findViewById(R.id.ivContextualMenu)!!

        override fun getBlockTitleId() = R.id.tvName
    }

    /**
     * Populate data in commentBlockContent layout
     */
    override fun setupBlockView() = apply {
        super.setupBlockView()
        // Clears any drawable and background left from earlier, so only the image or initials
        // chosen below are shown.
        viewHolder.ivProfile.setImageDrawable(null)
        viewHolder.ivProfile.background = null
        val avatar = blockContent!!.avatarUrl
        // Initials are used at once only when the URL contains that path and
        // shouldShowUserInitials is on; otherwise the URL is loaded, and initials are shown only
        // if loading fails.
        when {
            "icon.nophoto/file.png" in avatar && ServiceLocator.miscUtils.shouldShowUserInitials -> {
                showUserInitials()
            }
            else -> ImageLoader.loadImage(avatar, viewHolder.ivProfile, object : ImageLoader.Listener() {
                override fun onLoadingFailed(e: Exception?) {
                    // Fall back to the user's initials
                    showUserInitials()
                }
            })
        }
        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)
        // Joins time, company and position with " • ", skipping empty parts; for example, time
        // "2h", empty company and position "Engineer" give "2h • Engineer", and position alone
        // gives "Engineer".
        val details = StringBuilder()
        if (!TextUtils.isEmpty(blockContent!!.time)) {
            details.append(blockContent!!.time)
        }
        if (!TextUtils.isEmpty(blockContent!!.time) && !TextUtils.isEmpty(blockContent!!.company)) {
            details.append(" • ")
        }
        if (!TextUtils.isEmpty(blockContent!!.company)) {
            details.append(blockContent!!.company)
        }
        // A separator goes before the position only when something was already appended, so the
        // line never starts with " • ".
        if (!TextUtils.isEmpty(blockContent!!.company) || !TextUtils.isEmpty(blockContent!!.time)) {
            if (!TextUtils.isEmpty(blockContent!!.position)) details.append(" • ")
        }
        if (!TextUtils.isEmpty(blockContent!!.position)) {
            details.append(blockContent!!.position)
        }
        val userDetails: CharSequence = details
        // When all three parts are empty, the details view is hidden instead of taking up an empty
        // line.
        viewHolder.tvUserDetails.visibility = if (TextUtils.isEmpty(userDetails)) View.GONE else View.VISIBLE
        viewHolder.tvUserDetails.text = userDetails
        viewHolder.btnExpand.text = Localizer.translate("feed.text_expand")
        val commentText = blockContent!!.message
        // isShowFullText decides whether the message is shown in full or shortened behind the
        // expand button.
        placeText(commentText, viewHolder.tvComment, viewHolder.btnExpand, viewHolder.llAttachments, blockContent!!.isShowFullText)
        setupVideoView()
        val imageUrl = blockContent!!.commentImageUrl
        FeedHelper.displayMedia(imageUrl, viewHolder.imageLayout, viewHolder.imageView, blockContent!!.isVideoContent, viewHolder.videoUrlWithPath, blockContent?.videoId, blockContent!!.imageAspectRatio)
        addAttachments(viewHolder.llAttachments, blockContent!!.attachments)
        // The cast throws ClassCastException if the block info is not a CommentBlockInfo.
        val embeddedData = (blockInfo!! as CommentBlockInfo).embeddedBlockData
        setupContextualMenu(viewHolder.contextualMenuIcon, embeddedData.actions.feedContextualMenu)
        setupSupplementaryImage(viewHolder.supplementaryImage)
        setupFooter(embeddedData, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, embeddedData.actions.moderatorActions)
        applyBottomPadding()

        // If the listener constructor throws IllegalArgumentException, the exception is swallowed
        // and none of the four click handlers below are set.
        try {
            val profileClickListener = AppScriptButtonClickListener(embeddedData.actions.feedProfile)
            viewHolder.ivProfile.setOnClickListener(profileClickListener)
            viewHolder.tvUserDetails.setOnClickListener(profileClickListener)
            viewHolder.tvPaxName.setOnClickListener(profileClickListener)
            viewHolder.contextualMenuIcon.setOnClickListener { v: View? -> showContextualMenu(v!!, embeddedData.actions.feedContextualMenu) }
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun showUserInitials() {
        // If the title text or its initials are null, no background is set and the avatar stays
        // blank.
        val roundDrawable = blockContent?.titleText?.let { NameInitials.fromFullName(it) }
        roundDrawable?.let {
            viewHolder.ivProfile.background = InitialsAvatar.factory.create(it)
        }
    }

    override fun themeBlockView() = apply {
        super.themeBlockView()
        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // Applies the Background3 contrast color to the main layout, passing Jackson's null node
        // as the style input.
        Themer.applyView(viewHolder.mainLayout!!, NullNode.instance, ContrastModeColor.Background3)
    }
}
