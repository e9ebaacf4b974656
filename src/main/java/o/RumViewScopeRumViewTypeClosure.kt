package o

import android.graphics.Bitmap
import android.view.View
import com.google.zxing.BarcodeFormat
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues

/**
 * Draws the scan screen's own QR code off the main thread: the data source's qr "code" mapping,
 * rendered with the current values, shown in the small and the full-screen QR views. Without a code,
 * or when it cannot be encoded, the QR container is hidden.
 */
class RumViewScopeRumViewTypeClosure(private val scanView: ScanView, private val scan: DataSource) : BaseTask() {

    private var bitmap: Bitmap? = null

    @Throws(Exception::class)
    override fun doInBackground() {
        val code = TemplateRenderer.render(scan.getQRMapping("code"), RenderValues())
        if (code.isNullOrEmpty()) {
            throw IllegalStateException("No QR code in the data source")
        }
        bitmap = QrCodeEncoder.encode(code, BarcodeFormat.QR_CODE, QR_SIZE)
    }

    override fun onSuccess() {
        val holder = scanView.viewHolder as? ScanView.Holder ?: return
        holder.qrCode.setImageBitmap(bitmap)
        holder.qrCodeScreen.setImageBitmap(bitmap)
        holder.qrContainer.visibility = View.VISIBLE
    }

    override fun onError(error: Throwable) {
        Logger.warn("ScanView", "No QR code shown: " + error.message)
        val holder = scanView.viewHolder as? ScanView.Holder ?: return
        holder.qrContainer.visibility = View.GONE
    }

    companion object {
        private const val QR_SIZE = 512
    }
}
