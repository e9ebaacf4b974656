/*
 * Single-method interface that maps a packed Long and a layout direction to a TextUpdateRequest,
 * or to null.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

public fun interface TextFieldDragFilter {
    public fun dragFilter(
        packedValue: Long,
        layoutDirection: LayoutDirection,
        snapshotEmptyLambda: SnapshotEmptyLambda,
    ): TextUpdateRequest?
}
