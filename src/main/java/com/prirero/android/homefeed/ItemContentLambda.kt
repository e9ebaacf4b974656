package com.prirero.android.homefeed

import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Intrinsics
import o.ColumnMeasurePolicyHolder
import o.Composer
import o.DataPayload
import ui.ItemState

class ItemContentLambda(
    private var rows: List<DataPayload>,
    private var viewModel: HomeFeedComposeFragment,
    private var itemState: ItemState
) : Function4<PreferenceGroup.read, Int, Composer, Int, Unit> {
    override fun invoke(
       item: PreferenceGroup.read,
       index: Int,
       composer: Composer,
       flags: Int
    ) {
        // Bits 1-3 track whether item changed and bits 4-6 whether index changed; a
        // caller-supplied state in those bits is kept as given.
        var dirty: Int
        if ((flags and 14) == 0) {
            dirty = flags or (if (composer.changed(item)) 4 else 2)
        } else {
            dirty = flags
        }
        if ((flags and 112) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        // Masked value 146 means both parameters are known unchanged, so an active skip may reuse
        // the previous output.
        if ((dirty and 731) != 146 || !composer.isSkipping()) {
            // composition trace marker
            val tracer = ColumnMeasurePolicyHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    "")
            }
            // Renders the row at index; an index outside rows throws.
            this.viewModel.toComposable(
                this.rows[index], HomeFeedComposeFragment.itemState(this.itemState), composer, 0x208)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
