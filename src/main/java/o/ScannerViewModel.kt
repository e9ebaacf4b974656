/*
 * Drives a QR scanner screen with a pager of scan and QR pages and a bottom sheet that shows the
 * results of scripts. The init block builds the first ScannerViewState from the nav doc and the
 * camera permission, then keeps permissionGranted in step with the permission flow. A scanned code
 * runs the nav doc's scan action through AppScriptsExecutor, and closing the sheet runs its
 * dismiss action. Each result updates the state and is published on a replaying flow. The lastData
 * and scanning values together suppress duplicate scans, and a reset job clears lastData two
 * seconds after each scan script completes.
 */
package o

import android.os.Bundle
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import o.Logger as AppLogger
import androidx.lifecycle.AbstractSavedStateViewModelFactory as StateViewModelFactory
import androidx.lifecycle.SavedStateHandle as StateHandle
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner

class ScannerViewModel(
    private val eventSession: PrireRoRepository = ServiceLocator.repository,
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor,
    private val permissions: PermissionObserver,
    savedStateHandle: StateHandle
) : NavDocViewModel<ScannerNavDoc>(savedStateHandle) {

    /**
     * Last code sent to the scan script. An identical code is ignored until this is cleared by
     * closing the sheet, a script failure, or the reset job.
     */
    private var lastData : String? = null
    /**
     * Pending reset job. It is cancelled before a new scan starts, so it cannot clear lastData
     * while that scan runs.
     */
    private var scanJob : Job? = null

    /**
     * Starts true whatever page comes first, and changes only on PageSelected.
     */
    private val isScanPage = MutableStateFlow(true)
    val isScanPageFlow : StateFlow<Boolean> = isScanPage.asStateFlow()

    /**
     * A replay of 1 lets a collector that subscribes late, for example after the initial content
     * emitted from init, still receive the latest result.
     */
    private val scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResultsFlow : SharedFlow<ScanResult> = scanResults.asSharedFlow()

    private val state : MutableStateFlow<ScannerViewState>
    val stateFlow : StateFlow<ScannerViewState>

    init {
        // The init block requires the nav doc from saved state and throws if it is missing.
        val title = navDoc!!.title

        // Without camera permission, the badge QR code is built from the current event
        val qrCode = if (!permissions.isActive() && eventSession.isEventInitialized) {
            "DB${eventSession.event.pid}-${eventSession.event.privateKey}"
        } else {
            navDoc!!.qr
        }

        val qrImageUrl = if (!permissions.isActive() && eventSession.isEventInitialized) {
            "${eventSession.event.userId}-photo/photo"
        } else {
            navDoc!!.qrImageUrl
        }

        // Screen order: no permission gives QR only; permission with no qr in the nav doc gives
        // Scan only; otherwise isQrCodeFirst decides. For example, granted, qr "x" and
        // isQrCodeFirst false give [Scan, QR].
        val screens = if (permissions.status.value != PermissionStatus.Granted) {
            listOf(ScannerScreen.QR)
        } else if (navDoc!!.qr.isNullOrEmpty()) {
            listOf(ScannerScreen.Scan)
        } else if (navDoc!!.isQrCodeFirst) {
            listOf(ScannerScreen.QR, ScannerScreen.Scan)
        } else {
            listOf(ScannerScreen.Scan, ScannerScreen.QR)
        }

        // Initial content is converted to a ScanResult with Jackson and emitted in a coroutine, so
        // the emission runs after init. The sheet starts COLLAPSED to show it.
        val visibility = if (navDoc!!.initialContentToExpand.isNullOrEmpty()) {
            BottomSheetVisibility.HIDDEN
        } else {
            viewModelScope.launch {
                val mapper : ObjectMapper = ObjectMapperFactory.getMapper()
                val content : Map<String, Any> = navDoc!!.initialContentToExpand
                scanResults.emit(mapper.convertValue(content, object : TypeReference<ScanResult>() {}))
            }
            BottomSheetVisibility.COLLAPSED
        }

        val granted = permissions.status.value == PermissionStatus.Granted
        state = MutableStateFlow(ScannerViewState(title, qrCode, qrImageUrl, screens, visibility, granted))
        stateFlow = state.asStateFlow()

        // On each permission emission, status.value is read again and only permissionGranted
        // changes.
        permissions.status.onEach {
            state.update { current ->
                current.copy(permissionGranted = permissions.status.value == PermissionStatus.Granted)
            }
        }.launchIn(viewModelScope)
    }

    fun onEvent(event : ScannerEvent)
    {
        when (event) {
            is ScannerEvent.CodeScanned -> onScanResult(event.data)
            ScannerEvent.Close -> onCloseClick()
            ScannerEvent.Expanded -> expandBottomSheet()
            ScannerEvent.Collapsed -> collapseBottomSheet()
            is ScannerEvent.PageSelected -> onPageSelected(event.page)
        }
    }

    private fun onPageSelected(page : Int)
    {
        // The pager index maps into screens, and an index outside it throws. With [QR, Scan], page
        // 1 gives true.
        isScanPage.value = state.value.screens[page] == ScannerScreen.Scan
    }

    private fun collapseBottomSheet()
    {
        state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
    }

    private fun expandBottomSheet()
    {
        state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED) }
    }

    private fun onCloseClick()
    {
        // Clearing lastData lets the same code be scanned again after closing.
        lastData = null
        state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN) }

        // Without a dismiss action, closing only hides the sheet.
        val dismiss = navDoc!!.actions.dismiss ?: return

        // Setting scanning to true blocks onScanResult while the dismiss script runs.
        state.update { it.copy(scanning = true) }

        try {
            dismiss.params = dismiss.params ?: emptyMap()

            viewModelScope.launch {
                try {
                    // The catch operator clears lastData and ends the flow, so firstOrNull returns
                    // null. Exceptions raised outside the flow reach the surrounding catch.
                    val result = executor.executeAppScriptFlow<ScanResult>(dismiss)
                        .catch { lastData = null }
                        .firstOrNull()

                    // A dismiss result reopens the sheet collapsed and is published like a scan
                    // result.
                    if (result != null) {
                        state.update { it.copy(scanning = false, bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
                        scanResults.emit(result)
                    } else {
                        state.update { it.copy(scanning = false) }
                    }
                } catch (e : Exception) {
                    state.update { it.copy(scanning = false) }
                    AppLogger.error("Bottom sheet dismiss result exception", e)
                    lastData = null
                }
            }
        } catch (e : Exception) {
            // This outer catch covers failures before the coroutine is launched.
            state.update { it.copy(scanning = false) }
            AppLogger.error("Bottom sheet dismiss result exception", e)
            lastData = null
        }
    }

    private fun onScanResult(data : String)
    {
        // The camera can report the same code many times. It is dropped while it matches lastData
        // or while any script is running.
        if (lastData == data || state.value.scanning) {
            return
        }

        scanJob?.cancel()
        scanJob = null
        state.update { it.copy(scanning = true, borderColor = BorderColor.None) }

        lastData = data
        val scan = navDoc!!.actions.scan

        try {
            // The existing params are copied and "data" is added, overwriting any earlier "data"
            // entry. The copy is written back to the action, so the action keeps the last scanned
            // value.
            val params : MutableMap<String, Any> = HashMap()
            scan.params?.let { params.putAll(it) }
            params["data"] = data
            scan.params = params

            viewModelScope.launch {
                try {
                    val result = executor.executeAppScriptFlow<ScanResult>(scan)
                        .catch { lastData = null }
                        .firstOrNull()

                    // The sheet hides when the result has neither a header card nor nav. The
                    // border is red only for "red"; any other value, including null, gives green.
                    // A null result gives a red border.
                    if (result != null) {
                        state.update {
                            it.copy(
                                scanning = false,
                                bottomSheetVisibility = if (result.headerCardBlock == null && result.nav == null)
                                    BottomSheetVisibility.HIDDEN else BottomSheetVisibility.COLLAPSED,
                                borderColor = if (result.borderColor == "red") BorderColor.Red else BorderColor.Green
                            )
                        }
                        scanResults.emit(result)
                    } else {
                        state.update { it.copy(scanning = false, borderColor = BorderColor.Red) }
                    }

                    // The reset runs after both null and non-null results, but not after an
                    // exception, which clears lastData immediately.
                    restartResetJob()
                } catch (e : Exception) {
                    // A failure of the scan script ends scanning so the code can be scanned again
                    state.update { it.copy(scanning = false) }
                    lastData = null
                }
            }
        } catch (e : Exception) {
            state.update { it.copy(scanning = false) }
            lastData = null
        }
    }

    private fun restartResetJob()
    {
        scanJob?.cancel()
        scanJob = null
        scanJob = viewModelScope.launch {
            // For example, if "A" is scanned and its script finishes at 1 s, a rescan of "A" is
            // ignored until about 3 s.
            delay(2_000)
            lastData = null
        }
    }

    class Factory(owner : StateRegistryOwner, defaultArgs : Bundle?) : StateViewModelFactory(owner, defaultArgs) {

        /**
         * The camera permission observer is supplied here and the other dependencies come from
         * ServiceLocator. The cast is unchecked, so a modelClass other than ScannerViewModel still
         * gets a ScannerViewModel.
         */
        override fun <T : BaseViewModel> create(key : String, modelClass : Class<T>, handle : StateHandle) : T
        {
            val eventSession = ServiceLocator.repository
            val executor = ServiceLocator.appScriptsExecutor
            val permissions = PermissionObserver.camera
            @Suppress("UNCHECKED_CAST")
            return ScannerViewModel(eventSession, executor, permissions, handle) as T
        }
    }
}
