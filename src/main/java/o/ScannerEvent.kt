package o

/**
 * What the scanner screens report to [ScannerViewModel.onEvent].
 */
sealed class ScannerEvent {
    /** A code read by the camera; [data] is its raw text. */
    class CodeScanned(val data: String) : ScannerEvent()

    /** The bottom sheet was closed or hidden. */
    object Close : ScannerEvent()

    object Expanded : ScannerEvent()

    object Collapsed : ScannerEvent()

    /** [page] is the pager index, an index into the state's screens. */
    class PageSelected(val page: Int) : ScannerEvent()
}
