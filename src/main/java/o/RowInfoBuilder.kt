package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Builds row infos out of raw row data, using the row info calculator of each row's render type.
 */
open class RowInfoBuilder<I : BaseRowInfo> {
    private val navDoc: RenderableNavDoc
    val rowsRawData: List<Map<String, Any?>>

    constructor(navDoc: RenderableNavDoc) {
        this.rowsRawData = emptyList()
        this.navDoc = navDoc
    }

    constructor(navDoc: RenderableNavDoc,rowsRawData: List<Map<String, Any?>>) {
        this.rowsRawData = rowsRawData
        this.navDoc = navDoc
    }

    /**
     * An empty row list skips building a flow and dispatcher switch entirely.
     */
    fun rowInfoFlow(dispatcher: CoroutineDispatcher): Flow<I> = if (rowsRawData.isEmpty()) {
        emptyFlow()
    } else {
        // Rows are built in list order; rows without a calculator are skipped, not emitted as
        // null.
        flow<I> {
            rowsRawData.forEach { row ->
                buildRowInfo(row)?.also { emit(it) }
            }
        }.flowOn(dispatcher)
    }

    /**
     * Builds the rowInfo for the given raw row, or null when its render type has no calculator
     */
    fun buildRowInfo(rawRow: Map<String, Any?>): I? {
        // Returns null also when the calculator's result is not of type I.
        @Suppress("UNCHECKED_CAST")
        return rowInfoCalculatorFor(rawRow)?.preCalculateRow(RenderValues(rawRow)) as? I
    }

    private fun rowInfoCalculatorFor(rawRow: Map<String, Any?>): RowInfoCalculator<I>? {
        // A missing or null agenda_type is looked up as an empty render type string.
        @Suppress("UNCHECKED_CAST")
        return navDoc.getRowRenderType(rawRow["agenda_type"]?.toString().orEmpty()).getRowInfoCalculator(navDoc)
    }
}
