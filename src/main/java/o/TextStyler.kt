/*
 * Defines an abstract text applier and a builder that takes a callback. It also defines an item
 * layout contract exposing count and spacing values, per-item suspend processing, width-based
 * scaling, placement and lookup of an index by id.
 */
package o

import android.widget.TextView

abstract class TextStyler {

    abstract fun applyText(textView: TextView, text: String)

    interface Builder {
        fun setCallback(callback: LambdaCallback): Builder

        fun build(): TextStyler
    }

    interface ItemLayout {
        val count: Int

        val padding: Int

        val gravity: Int

        val offset: Int

        val width: Int

        suspend fun processAll(onEach: suspend (ScopeHolder) -> Unit)

        /**
         * Returns a scale factor from the available width and an offset, both in pixels.
         */
        fun measureScale(
            availableWidthPx: Int,
            offsetPx: Int
        ): Float

        fun place(placeable: ScopeHolder, minWidth: Int, i: Int)

        fun findIndex(otherId: Int): Int?

        fun getEmptyLambda(): SnapshotEmptyLambda
    }
}
