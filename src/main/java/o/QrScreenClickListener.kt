package o

import android.view.View

/**
 * Tapping the full-screen QR code brings the camera back.
 */
class QrScreenClickListener(private val scanView: ScanView) : View.OnClickListener {
    override fun onClick(v: View?) {
        scanView.showCameraContainer()
    }
}
