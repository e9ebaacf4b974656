/*
 * Rebuilds a LivestreamScreenState from the list that QnAStateSaver produces, taking each
 * constructor argument from a fixed position; it is the restore half of
 * LivestreamScreenState.stateSaver.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

object QnAStateRestorer : (List<Any>) -> LivestreamScreenState {
    override fun invoke(value: List<Any>): LivestreamScreenState {
        val slotTableRecord = value
        // Each index must match the saver's order. A shorter list throws
        // IndexOutOfBoundsException, and a wrong type at a position throws ClassCastException. The
        // ArrayList<String> cast at index 15 does not check the list's elements.
        return LivestreamScreenState(
            slotTableRecord[0] as Boolean,
            slotTableRecord[1] as Boolean,
            slotTableRecord[2] as Boolean,
            slotTableRecord[3] as String,
            slotTableRecord[4] as Boolean,
            slotTableRecord[5] as Boolean,
            slotTableRecord[6] as Boolean,
            slotTableRecord[7] as Boolean,
            slotTableRecord[8] as Boolean,
            slotTableRecord[9] as Boolean,
            slotTableRecord[10] as Boolean,
            slotTableRecord[11] as Boolean,
            slotTableRecord[12] as Boolean,
            slotTableRecord[13] as Boolean,
            slotTableRecord[14] as Boolean,
            slotTableRecord[15] as ArrayList<String>,
            slotTableRecord[16] as Boolean,
            slotTableRecord[17] as Boolean,
            slotTableRecord[18] as Boolean,
            slotTableRecord[19] as Boolean,
            slotTableRecord[20] as Boolean,
            slotTableRecord[21] as QnASorting
        )
    }
}
