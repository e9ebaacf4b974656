/*
 * Fills a lazy list with one entry per diagnostics section from the observed state, and each entry
 * is drawn by download20ItemContent.
 */
package o

import androidx.compose.foundation.lazy.LazyListScope as ItemListScope
import androidx.compose.runtime.State as ObservedState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel as DownloadViewModel
import o.DiagnosticsSection as firstByte
import o.DiagnosticsCompose.download20ItemList
import common.ComposableLambda
import o.DiagnosticsCompose.items
import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DownloadClosure20x1x1x2x2(
    private val items: ObservedState<List<firstByte>>,
    private val owner: download,
    private val viewModel: Lazy<DownloadViewModel>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val scope = o1 as ItemListScope
        // The state is read once here, so the size, the per-index lookup and the item content all
        // share this same list and their indices stay consistent.
        val list = download20ItemList.itemsOf(this.items)
        val download = this.owner
        val lazy = this.viewModel
        val function: Function1<Any?, Any?> = download20ItemKeyNull
        val size = list.size
        // Maps an index to download20ItemKeyNull applied to that section, which yields null for
        // every item.
        val function11: Function1<Int, Any?> = download20ItemAt(function, list)
        val realItem = download20ItemContent(list, download, lazy)
        val realItem2 = ComposableLambda(-632812321, true)
        realItem2.update(realItem)
        scope.items(size, null, function11, realItem2)
        return Unit
    }
}
