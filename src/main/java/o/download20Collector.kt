/*
 * Reacts to diagnostics events one at a time, turning each into a snackbar, an error display, a
 * device status update or a view model refresh. Event types not matched here are ignored.
 */
package o

import androidx.compose.material.ScaffoldState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import com.prirero.android.ui.diagnostics.DiagnosticsEvent as DownloadEvent
import com.prirero.android.ui.diagnostics.DiagnosticsEvent.ErrorEvent
import com.prirero.android.ui.diagnostics.DiagnosticsEvent.SchemaErrorEvent
import com.prirero.android.ui.diagnostics.DiagnosticsEvent.RefreshEvent
import com.prirero.android.ui.diagnostics.DiagnosticsEvent.ReconnectEvent
import androidx.compose.material.SnackbarDuration
import coil.memory.MemoryCache
import com.prirero.android.models.DeviceStatus
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.FlowCollector

internal class download20Collector(
    private val hostState: ScaffoldState,
    private val owner: download
) : FlowCollector<DownloadEvent> {
    override suspend fun emit(value: DownloadEvent) {
        val type = value
        if (type is ErrorEvent) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the next
            // event isn't handled until then. The early return keeps the other branches from
            // running.
            this.hostState.snackbarHostState.showSnackbar(type.message, null, SnackbarDuration.Short)
            return
        }
        if (type is SchemaErrorEvent) {
            download.showError(this.owner, type.error)
        } else if (Intrinsics.areEqual(type, RefreshEvent)) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (Intrinsics.areEqual(type, ReconnectEvent)) {
            owner.viewModel.refresh()
        }
    }
}
