package o

import android.view.View

/**
 * Tapping the small QR code flips between the camera and the full-screen QR code.
 */
class QrClickListener(private val scanView: ScanView) : View.OnClickListener {
    override fun onClick(v: View?) {
        scanView.toggleCameraContainer()
    }
}
