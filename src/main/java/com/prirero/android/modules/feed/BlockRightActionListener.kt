/*
 * When an app script button returns a result, this finds the right action in the block's embedded
 * data whose order matches the returned action, swaps the returned action into that slot, and
 * rebinds the slot's icon and label through the block view's post on the UI thread. The list index
 * is also used as the child index in mRightActions, so the data list and the child views must stay
 * in the same order. Errors are ignored.
 */
package com.prirero.android.modules.feed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.vattenfall.prirero.R
import util.ImageLoader

class BlockRightActionListener : AppScriptButtonClickListener.OnResult {
    override fun onSuccess(
        viewHolder: BlockCreator.BlockViewHolder?,
        action: AppScriptButton?,
        blockInfo: BlockInfo<*, *>?,
        actions: List<AppScriptButton>
    ) {
        // Nothing to show when the action has neither an icon nor a label
        if (action?.iconUrl == null && action?.label == null) return

        // A null block, or one of any other type, fails this cast and throws.
        val adjustableSizeBlockInfo = blockInfo as AdjustableSizeBlockInfo

        adjustableSizeBlockInfo.embeddedBlockData.actions.rightActions.forEachIndexed { index, b ->
            val oldButton = TopLevelFeedBlockCreator.objectMapper.convertValue(b, AppScriptButton::class.java)
            // The action cannot be null here, because a null action makes both checks above true
            // and returns early.
            if (oldButton.order == action!!.order) {
                adjustableSizeBlockInfo.embeddedBlockData.actions.rightActions[index] = action
                (viewHolder as TopLevelFeedBlockCreator.FeedViewHolder).blockView.post {
                    bindRightAction(viewHolder, index, action)
                }
                // Only the first action with a matching order is replaced; if none matches,
                // nothing changes.
                return
            }
        }
    }

    override fun onError(
        error: Throwable?,
        viewHolder: BlockCreator.BlockViewHolder?,
        blockContent: BlockInfo<*, *>?
    ) {
    }

    private fun bindRightAction(
        holder: TopLevelFeedBlockCreator.FeedViewHolder,
        index: Int,
        button: AppScriptButton
    ) {
        // A null or empty icon URL hides the icon view instead of loading an image.
        if (!TextUtils.isEmpty(button.iconUrl)) {
            (holder.mRightActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon)!!).run {
                visibility = View.VISIBLE
                ImageLoader.loadImage(button.iconUrl, this, null)
            }
        } else {
            (holder.mRightActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon)!!).visibility =
                View.GONE
        }

        // A null or empty label hides the label view.
        if (!TextUtils.isEmpty(button.label)) {
            // Set title - button name
            (holder.mRightActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel)!!).run {
                text = button.label
                visibility = View.VISIBLE
            }
        } else {
            (holder.mRightActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel)!!).visibility =
                View.GONE
        }
    }
}
