/*
 * Renders a select-style form block: a tappable row shows a placeholder or the chosen title and
 * opens a bottom sheet listing the block's items. setupBlockView writes the placeholder,
 * setupActions wires the click and themeBlockView colours the row. A click hides the keyboard and
 * builds the sheet through createBottomSheetDialog, withTitle and withItems. A listener made for
 * each sheet stores the pick in the view holder, updates the text and dismisses the sheet. The
 * pick is saved to and restored from a Bundle under "selectable", and the holder reports its id as
 * the block's input value after a runtime integrity check.
 */
package com.prirero.android.models.block.common.select

import com.prirero.android.models.block.blockContent
import com.prirero.android.models.block.blockInputKey
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.vattenfall.prirero.R

import o.ClassResolver
import o.DirectExecutor
import o.IntegrityFlags
import common.KeyboardHelper
import o.ServiceLocator

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Read once from ServiceLocator at construction; it tints the sheet and its title only while
     * hasAppearance() is true.
     */
    private val contrastModeHelper = ServiceLocator.contrastModeHelper

    /**
     * Reassigned on every showBottomListSheet call, so the selection listener always dismisses the
     * newest sheet; reading it before the first show throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    override fun setupBlockView(): SelectBlockCreator {
        super.setupBlockView()
        // Writes the placeholder; restoreFromBundle can later overwrite it with a restored title.
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    fun setupListeners() {
        viewHolder.blockView.setOnClickListener {
            onBlockClicked()
        }
    }

    override fun themeBlockView(): SelectBlockCreator {
        Themer.applyView(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextView(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.applyView(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
        return this
    }

    fun onBlockClicked() {
        hideKeyboard()
        // Casts blockContent to SelectContent, so content of any other type throws
        // ClassCastException here.
        showBottomListSheet(blockContent.listTitle, (blockContent as SelectContent).items)
    }

    internal fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        // With a null context no sheet is built and bottomSheetDialog keeps its previous value.
        viewHolder.itemView.context?.let {
            val selectBlockItemListener: SelectBlockItemListener = initSelectBlockItemListener()

            bottomSheetDialog = createBottomSheetDialog(it, title, items, selectBlockItemListener)
            bottomSheetDialog.show()
        }
    }

    /**
     * The listener reads bottomSheetDialog only when an item is picked, after showBottomListSheet
     * has assigned the dialog that shows this list.
     */
    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Only the current pick is stored; restoreFromBundle expects this bundle nested in the outer
     * one under "blocks_nav_" plus blockInputKey.
     */
    override fun getBundleToRestore(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("selectable", viewHolder.selectableContent)
        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_" + blockInputKey)?.let {
            val selectableContent = it.getParcelable<SelectableContent>("selectable")
            // A null entry or one with an empty id is ignored, so the row keeps its placeholder
            // and the holder keeps its current value.
            if (selectableContent != null && selectableContent.id.isNotEmpty()) {
                viewHolder.selectableContent = selectableContent
                viewHolder.selectBlockText.text = selectableContent.title
            }
        }
    }

    fun createBottomSheetDialog(
        context: Context,
        title: String,
        listOfItems: List<SelectableContent>,
        listener: SelectBlockItemListener
    ): BottomSheetDialog {
        val bottomSheet = BottomSheetDialog(context)
        bottomSheet.setContentView(R.layout.block_select_list)

        // design_bottom_sheet is the Material frame that hosts the sheet content; if the window is
        // null, the sheet keeps its default background.
        val bg = bottomSheet.window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bg?.setBackgroundResource(R.drawable.shape_block_select)

        // The tint is applied only in contrast mode; otherwise the drawable's own colours show.
        bg?.takeIf { contrastModeHelper.hasAppearance() }?.also {
            it.backgroundTintList = ColorStateList.valueOf(contrastModeHelper.colorOf(ContrastModeColor.Background3))
        }

        return bottomSheet
            .withTitle(title)
            .withItems(listOfItems, listener)
    }

    /**
     * Declared inside the class so it can reach contrastModeHelper; a missing title view is
     * skipped silently and the dialog is returned for chaining.
     */
    fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title

            takeIf { contrastModeHelper.hasAppearance() }
                ?.setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1))
        }

        return this
    }

    fun BottomSheetDialog.withItems(
        selectableItems: List<SelectableContent>,
        selectBlockItemListener: SelectBlockItemListener
    ): BottomSheetDialog {
        val listRecyclerView = findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // Each row calls the listener with its SelectableContent, which feeds
        // initSelectBlockItemListener's handler.
        val selectBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, ServiceLocator.contrastModeHelper)
        listRecyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        listRecyclerView?.adapter = selectBlockAdapter
        listRecyclerView?.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }

        return this
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    /**
     * Replaces the holder that every other method reads, so it must be called before the setup,
     * theme and restore methods.
     */
    fun setViewHolder(viewHolder: SelectBlockViewHolder) {
        this.viewHolder = viewHolder
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        var selectableContent: SelectableContent = SelectableContent()
            get() {
                // Runtime integrity check; a mismatch deliberately crashes.
                val refreshNeeded = try {
                    // Builds the arguments for a class resolved through ClassResolver, then reads
                    // its static long field "read" as the time of the last check.
                    val classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 29
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val lastCheckTime = (ClassResolver.loadClass(
                        classId,
                        packedPositionForGroup.compareTo(0L) + 129,
                        (3276 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                    ) as Class<*>).getField("read").getLong(null)
                    // A refresh is needed when the stored time is -1 or more than 2011 ms older
                    // than SystemClock.elapsedRealtime(); any reflection failure becomes a bare
                    // RuntimeException.
                    lastCheckTime == -1L || lastCheckTime + 2011L < Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val checksums: Array<*>
                // While fresh, the cached Array stored in the static "write" field is reused
                // instead of recomputed.
                if (!refreshNeeded) {
                    val classId = 29 - KeyEvent.getDeadChar(0, 0)
                    val classVariant = 129 - KeyEvent.keyCodeFromString("")
                    val complexToFloat = TypedValue.complexToFloat(0)
                    checksums = (ClassResolver.loadClass(
                        classId,
                        classVariant,
                        (3276 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>).getField("write").get(null) as Array<*>
                } else {
                    // The application Context is fetched reflectively from ActivityThread; without
                    // one the stored value is returned with no check.
                    var context = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return field
                    }
                    val identityHashCode = System.identityHashCode(this)
                    // A static write(Context, Int) is called with this holder's identity hash; an
                    // exception thrown inside it is rethrown as its cause.
                    checksums = try {
                        (ClassResolver.loadClass(
                            29 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 129,
                            (3275 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>).getMethod("write", Context::class.java, Int::class.java)
                            .invoke(null, context, identityHashCode) as Array<*>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (ClassResolver.loadClass(
                        29 - Color.alpha(0),
                        128 - TextUtils.lastIndexOf("", '0'),
                        (3276 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>).getField("write").set(null, checksums)
                    // After the new arrays are cached in "write", the current time goes into
                    // "read", so reads within the next 2011 ms skip recomputation.
                    val longValue = try {
                        Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val classId = TextUtils.indexOf("", '0') + 30
                    val classVariant = TextUtils.indexOf("", '0', 0) + 130
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.loadClass(
                        classId,
                        classVariant,
                        (3276 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>).getField("read").set(null, longValue)
                }
                // Only element 0 of each of the first two IntArrays is compared; when they are
                // equal, the stored selection is returned unchanged.
                val secondChecksum = (checksums[1] as IntArray)[0]
                val firstChecksum = (checksums[0] as IntArray)[0]
                if (firstChecksum != secondChecksum) {
                    // On a mismatch both values and IntegrityFlags.current are passed to
                    // DirectExecutor before the failing path runs.
                    DirectExecutor(firstChecksum, secondChecksum, IntegrityFlags.current)
                    val values = IntArray(firstChecksum)
                    val lastIndex = firstChecksum - 1
                    values[lastIndex] = 1
                    Toast.makeText(null, values[firstChecksum * lastIndex % 2 - 1], 1).show()
                }
                return field
            }
        /**
         * The !! makes construction fail with a NullPointerException if the block layout lacks
         * either id.
         */
        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)!!
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)!!

        /**
         * Every read goes through the selectableContent getter, so each input read runs the
         * integrity check before returning the id.
         */
        override val inputValue: Any
            get() = selectableContent.id
    }

    /**
     * Called by the adapter when a row is tapped; the creator supplies the handler through
     * initSelectBlockItemListener.
     */
    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }
}
