/*
 * Builds a list block: it sets the right button's label, then loads row data in a coroutine and
 * fills the row container with nested row views. setupBlockView takes the first emission from the
 * block's SourceLoader and cuts it to rowsNumber rows, or to one row when the block is single
 * height. It then clears the container and adds one view per nested creator. setupActions shows
 * and wires the right button only when there are actions.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ListBlockCreator : ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {

    /**
     * Maximum rows shown, 3 by default. setupBlockView sets it to 1 for single-height blocks, and
     * nothing here sets it back.
     */
    var rowsNumber: Int = 3

    override fun getBlockData(): ListBlockData = super.getBlockData() as ListBlockData

    override fun setupBlockView(): ListBlockCreator {
        super.setupBlockView()

        viewHolder!!.rightButtonView.text = optionalRender(getBlockContent().rightButtonText)

        // Rows load asynchronously, so this method returns before they exist. If there is no
        // loader or load returns null, the container is left as it was.
        ServiceLocator.scope.launch {

            val rowBlocksSourceLoader = rowBlocksSourceLoader ?: return@launch

            // Reset the consumed state and mark pending work before loading
            rowBlocksSourceLoader.consumed.set(false)
            rowBlocksSourceLoader.espressoIdlingResource.increment()

            val rowBlocksFlow = rowBlocksSourceLoader.load<List<ListRowBlockInfo>>() ?: return@launch
            // Only the first value of the flow is used. A null value or an empty flow leaves the
            // rows unchanged.
            val rowBlockSource = rowBlocksFlow.firstOrNull()

            if (rowBlockSource != null) {
                if (isSingleHeightBlock){
                    rowsNumber = 1
                }

                val fullList = rowBlockSource
                // For example, with 5 rows and rowsNumber 3, subList(0, 3) keeps rows 0 to 2,
                // while 2 rows are used as they are.
                val partList = if (fullList.size > rowsNumber) {
                    fullList.subList(0, rowsNumber)
                } else {
                    fullList
                }
                val nestedBlockCreators = buildNestedBlockCreators(partList, viewHolder!!.rowBlocksContainer)


                // First clear the list as we received an update of contents
                viewHolder!!.rowBlocksContainer.removeAllViews()

                // Then recreate the list
                nestedBlockCreators.forEach { nestedBlockCreator ->

                    val nestedBlockView = nestedBlockCreator.viewHolder!!.blockView

                    // In single-height mode each row view fills the container.
                    if (isSingleHeightBlock) {
                        nestedBlockView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }

                    viewHolder!!.rowBlocksContainer.addView(nestedBlockView)
                }
            }
        }
        return this
    }

    override fun setupActions(): BlockCreator<*, *, *> {
        // The button is visible and clickable only for a non-null, non-empty list. INVISIBLE still
        // keeps its layout space, and both paths end in super.setupActions().
        rightButtonActions?.let { buttonActions ->
            if (buttonActions.isNotEmpty()) {
                viewHolder!!.rightButtonView.setOnClickListener {
                    // This reads the property again on each click, so the current block data's
                    // actions are used.
                    ActionManager.handleActions(rightButtonActions, it)
                }
                viewHolder!!.rightButtonView.isClickable = true
                viewHolder!!.rightButtonView.visibility = View.VISIBLE
                return super.setupActions()
            }
        }
        viewHolder!!.rightButtonView.isClickable = false
        viewHolder!!.rightButtonView.visibility = View.INVISIBLE
        return super.setupActions()
    }

    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()
        Themer.applyButton("button", viewHolder!!.rightButtonView, blockDirectives)
        viewHolder!!.blockView.isClickable = false

        return this
    }

    /**
     * Compares the container's laid-out pixel height with a dimension resource as exact floats.
     * Before layout the height is 0.
     */
    override val isSingleHeightBlock: Boolean
            get() = viewHolder!!.blockListContainer.height.toFloat() == viewHolder!!.blockListContainer.context.resources.getDimension(2131165278)

    /**
     * Read from getBlockData() on every access, not cached.
     */
    val rowBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader

    val rightButtonActions: List<String>?
        get() = getBlockData().rightButtonActions

    class ListBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * The non-null assertions throw if the layout lacks any of these ids.
         */
        val blockListContainer: RelativeLayout = blockView.findViewById(R.id.block_list_container)!!
        val rightButtonView: Button = blockView.findViewById(R.id.block_right_button)!!
        val rowBlocksContainer: ViewGroup = blockView.findViewById(R.id.list_row_blocks_container)!!
    }
}
