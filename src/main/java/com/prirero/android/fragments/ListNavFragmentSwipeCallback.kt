/*
 * Adds per-row swipe gestures to a RecyclerView list: each row's swipe actions decide which
 * directions are allowed, what colored background and icon show under the sliding row, and which
 * app script runs when the swipe completes. getSwipeDirs runs before a swipe and loads one
 * background and icon per side, shared by all rows, which onChildDraw later paints. onSwiped then
 * picks the action and hands it to the script executor, while pull-to-refresh stays off during a
 * swipe.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import o.ServiceLocator
import util.ImageLoader

/**
 * Passing 0, 0 gives no drag directions and no default swipe directions, so a row can be swiped
 * only in the directions getSwipeDirs adds.
 */
class ListNavFragmentSwipeCallback(
    private val fragment: ListNavFragment
) :
    ItemTouchHelper.SimpleCallback(0, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows are never reordered by dragging.
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        val swipeRefresh = fragment.navView?.binding()?.swipeRefreshLayout
        // Refresh is disabled only in the swipe state; returning to idle re-enables it.
        swipeRefresh?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var dir = super.getSwipeDirs(recyclerView, viewHolder)
        // Rows without swipe actions, and holders with no position, keep the default, which is no
        // direction here.
        val swipeActions = swipeActionsFor(viewHolder) ?: return dir

        val allSwipeAction = swipeActions.find { it.direction == SwipeAction.Direction.ANY }
        if (allSwipeAction != null) {
            loadRightIcon(
                allSwipeAction.backgroundColor,
                allSwipeAction.icon,
                allSwipeAction.iconTint
            )
            loadLeftIcon(allSwipeAction.backgroundColor, allSwipeAction.icon, allSwipeAction.iconTint)
            // An ANY action allows both directions and fills both sides; because each side loads
            // only once, a RIGHT or LEFT action on the same row cannot replace those icons.
            dir = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        val rightSwipeAction = swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }
        if (rightSwipeAction != null) {
            // Swiping right uncovers the row's left edge, so a RIGHT action uses the left-side
            // icon; a row with only a RIGHT action returns just ItemTouchHelper.RIGHT.
            loadLeftIcon(rightSwipeAction.backgroundColor, rightSwipeAction.icon, rightSwipeAction.iconTint)
            dir = dir or ItemTouchHelper.RIGHT
        }

        val leftSwipeAction = swipeActions.find { it.direction == SwipeAction.Direction.LEFT }
        if (leftSwipeAction != null) {
            loadRightIcon(leftSwipeAction.backgroundColor, leftSwipeAction.icon, leftSwipeAction.iconTint)
            dir = dir or ItemTouchHelper.LEFT
        }

        return dir
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The row is reset before any script runs, whether or not an action is found.
        fragment.resetPosition.invoke(viewHolder)

        swipeActionsFor(viewHolder)?.let { swipeActions ->
            val executor = ServiceLocator.appScriptsExecutor

            val all = swipeActions.find { it.direction == SwipeAction.Direction.ANY }
            if (all != null) {
                executor.executeAppScript(all.action) { fragment.onASError() }
                // An ANY action wins over the swipe direction; script failures go to the
                // fragment's onASError.
                return
            }

            val sa = when (direction) {
                // Any direction other than RIGHT is treated as a left swipe.
                ItemTouchHelper.RIGHT -> swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }
                else -> swipeActions.find { it.direction == SwipeAction.Direction.LEFT }
            }
            if (sa != null) {
                executor.executeAppScript(sa.action) { fragment.onASError() }
            }
        }
    }

    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = holder.absoluteAdapterPosition
        // NO_POSITION yields null; otherwise the position indexes the navView's currently visible
        // rows.
        val row = if (RecyclerView.NO_POSITION == position) null else fragment.navView.state().visibleList[position]
        return (row as BaseRowInfo?)?.swipeActions
    }

    private var rightIcon: Drawable? = null
    private var rightBackground: ColorDrawable? = null
    /**
     * Shared by every row: set on the first load call, so later rows never change the right side's
     * background or icon.
     */
    private val rightLoaded = AtomicBoolean(false)

    // Runs only once; the icon itself arrives later through RightIconTarget.
    private fun loadRightIcon(backgroundColor: String?, icon: String?, iconTint: String?) {
        if (rightLoaded.getAndSet(true).not()) {
            // A null or unparseable color falls back to 0, fully transparent ARGB.
            rightBackground = ColorDrawable(fragment.themeHelper.parseColorOr(backgroundColor, 0))

            // 48 dp in pixels, cached and shared with the left side; density 2.5 gives 120 px.
            val size = iconSize ?: ((Resources.getSystem().displayMetrics.density * 48f).toInt()).also { iconSize = it }
            val finalIconTint = fragment.themeHelper.parseColorOr(iconTint, Color.WHITE)
            ImageLoader.load(icon, fragment.requireContext(), size, size, RightIconTarget(finalIconTint))
        }
    }

    inner class RightIconTarget(private val tint: Int) : ImageLoader.Listener() {
        override fun onLoadingComplete(resource: Drawable?) {
            super.onLoadingComplete(resource)
            resource?.setTint(tint)
            // Until this callback runs, onChildDraw paints only the background on this side.
            rightIcon = resource
        }
    }

    private var leftIcon: Drawable? = null
    private var leftBackground: ColorDrawable? = null
    private val leftLoaded = AtomicBoolean(false)

    // Runs only once; the icon itself arrives later through LeftIconTarget.
    private fun loadLeftIcon(backgroundColor: String?, icon: String?, iconTint: String?) {
        if (leftLoaded.getAndSet(true).not()) {
            leftBackground = ColorDrawable(fragment.themeHelper.parseColorOr(backgroundColor, 0))

            val size = iconSize ?: ((Resources.getSystem().displayMetrics.density * 48f).toInt()).also { iconSize = it }
            val finalIconTint = fragment.themeHelper.parseColorOr(iconTint, Color.WHITE)
            ImageLoader.load(icon, fragment.requireContext(), size, size, LeftIconTarget(finalIconTint))
        }
    }

    inner class LeftIconTarget(private val tint: Int) : ImageLoader.Listener() {
        override fun onLoadingComplete(resource: Drawable?) {
            super.onLoadingComplete(resource)
            resource?.setTint(tint)
            leftIcon = resource
        }
    }

    private var iconSize: Int? = null
    /**
     * Gap between the row edge and the icon, computed on first draw.
     */
    private var margin: Int? = null

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Background.
        if (dX > 0) {
            // dX > 0 means the row moves right; the background covers only the uncovered strip, so
            // dX 120 spans left to left + 120.
            leftBackground?.let { background ->
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                background.draw(c)
            }
        } else {
            // dX is zero or negative here, so right + dX lies left of the right edge; at dX 0 the
            // strip is empty.
            rightBackground?.let { background ->
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                background.draw(c)
            }
        }

        // 8 dp in pixels, 16 px at density 2.
        val finalMargin = margin ?: ((Resources.getSystem().displayMetrics.density * 8f).toInt()).also { margin = it }

        // Icons.
        if (dX > 0) {
            leftIcon?.let { icon ->
                val width = icon.intrinsicWidth
                val height = icon.intrinsicHeight
                // Centers the icon vertically: row top 100, bottom 200 and icon height 48 give
                // offset 126.
                val offset = (itemView.bottom - itemView.top - height) / 2 + itemView.top
                val left = finalMargin + itemView.left
                icon.setBounds(left, offset, left + width, offset + height)
                icon.draw(c)
            }
        } else {
            rightIcon?.let { icon ->
                val width = icon.intrinsicWidth
                val height = icon.intrinsicHeight
                val offset = (itemView.bottom - itemView.top - height) / 2 + itemView.top
                // The right icon ends margin pixels in from the row's right edge.
                val left = itemView.right - finalMargin - width
                icon.setBounds(left, offset, left + width, offset + height)
                icon.draw(c)
            }
        }

        // Called after the background and icon are painted, so the row's dX translation is applied
        // last.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
