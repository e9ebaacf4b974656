package o

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera preview of the scan screen on CameraX: [openCamera] gets the camera provider off the main
 * thread, [startPreview] binds the preview and a frame analyzer to a lifecycle, [close] unbinds them.
 */
class CameraPreview(context: Context?, attrs: AttributeSet?) : FrameLayout(requireNotNull(context), attrs) {

    /**
     * The camera the scan screen opens: the back one.
     */
    val camera: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private val previewView = PreviewView(getContext())
    private var provider: ProcessCameraProvider? = null
    private var selector: CameraSelector = camera
    private var analysisExecutor: ExecutorService? = null

    @Volatile
    private var oneShotCallback: ImageAnalysis.Analyzer? = null

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Blocks until CameraX is ready, so it runs off the main thread; throws when the device has no
     * such camera.
     */
    fun openCamera(selector: CameraSelector) {
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()
        if (!cameraProvider.hasCamera(selector)) {
            throw IllegalStateException("No camera to open")
        }
        this.selector = selector
        provider = cameraProvider
    }

    /**
     * The preview fills its container, so the container's size is the one used; null when no camera
     * was opened or the container has not been measured.
     */
    fun optimalSize(width: Int, height: Int): Size? {
        if (provider == null || width <= 0 || height <= 0) {
            return null
        }
        return Size(width, height)
    }

    /**
     * Binds the preview and the frame analyzer to [owner]; does nothing before [openCamera].
     */
    fun startPreview(owner: LifecycleOwner) {
        val cameraProvider = provider ?: return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        val executor = Executors.newSingleThreadExecutor()
        analysisExecutor = executor
        val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
        analysis.setAnalyzer(executor) { image ->
            val callback = oneShotCallback
            oneShotCallback = null
            if (callback != null) callback.analyze(image) else image.close()
        }

        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(owner, selector, preview, analysis)
    }

    /**
     * The next frame goes to [callback], which must close it; later frames are dropped until a
     * callback is set again.
     */
    fun setOneShotPreviewCallback(callback: ImageAnalysis.Analyzer) {
        oneShotCallback = callback
    }

    fun close() {
        provider?.unbindAll()
        provider = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
        oneShotCallback = null
    }
}
