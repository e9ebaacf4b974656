package app

import androidx.compose.runtime.Composable
import o.OfflineBanner as ScannerUI

/** The scanner nav's composable content, held once so recomposition matches it to its earlier instance. */
object ScannerNavComposables {
    @JvmStatic
    val scannerContent: @Composable () -> Unit = { ScannerUI() }
}
