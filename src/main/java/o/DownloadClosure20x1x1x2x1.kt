/*
 * A coroutine body that forwards every event of the diagnostics view model's event flow to a
 * download20Collector bound to the scaffold state and the activity.
 */
package o

import androidx.compose.material.ScaffoldState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel as DownloadViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsEvent as DownloadEvent
import o.DiagnosticsCompose.download20Items
import coil.memory.MemoryCache
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class DownloadClosure20x1x1x2x1(
    private val viewModel: Lazy<DownloadViewModel>,
    private val hostState: ScaffoldState,
    private val owner: download
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow: SharedFlow<DownloadEvent> = download20Items.viewModel(this.viewModel).eventFlow
        val collector = download20Collector(this.hostState, this.owner)
        // Collecting a SharedFlow never completes normally, so this call suspends until the
        // surrounding coroutine is cancelled.
        flow.collect(collector)
    }
}
