/*
 * Holds the QR scanner screen state as an immutable data class. The primary constructor is
 * private, so outside code can build states only through the secondary constructor, which fixes
 * scanning and borderColor.
 */
package o

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * The generated equals, hashCode and toString cover all eight properties, including the private
 * permissionGranted.
 */
data class ScannerViewState private constructor(
    val scanning: Boolean,
    val title: String?,
    val qrCode: String?,
    val qrAvatarUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    val borderColor: BorderColor,
    private val permissionGranted: Boolean,
) {
    /**
     * Every state built from outside starts not scanning and with no border color; permissionGranted
     * is kept but not exposed.
     */
    constructor(
        title: String?,
        qrCode: String?,
        qrAvatarUrl: String?,
        screens: List<ScannerScreen>,
        bottomSheetVisibility: BottomSheetVisibility,
        permissionGranted: Boolean,
    ) : this(
        scanning = false,
        title = title,
        qrCode = qrCode,
        qrAvatarUrl = qrAvatarUrl,
        screens = screens,
        bottomSheetVisibility = bottomSheetVisibility,
        borderColor = BorderColor.None,
        permissionGranted
    )
}
