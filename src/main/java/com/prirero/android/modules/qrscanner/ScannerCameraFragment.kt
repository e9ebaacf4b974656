/*
 * Runs a CameraX preview and image analysis on the back camera while the fragment is resumed. Each
 * frame goes to an ML Kit barcode scanner, and the first raw value found is forwarded to the
 * ScannerViewModel. The view model is injected through withViewModel before the view is created.
 * onViewCreated then mirrors its state into locked and its page flow into scanPage, and onCodeRead
 * checks both together with a start-delay job launched in each onResume. Camera permission is
 * checked on resume and requested if missing. startCamera builds the provider, scanner and
 * executor, and stopCamera releases them on pause.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerCameraBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.Logger as ErrorLogger
import o.PermissionObserver
import o.ScannerEvent
import o.ScannerViewModel

/**
 * Shows the back camera and hands every code read to the view model as [ScannerEvent.CodeScanned],
 * except during the first second after start, while the view model works on a code, and while
 * another page than the scan page is shown.
 */
internal class ScannerCameraFragment : Fragment(R.layout.fragment_scanner_camera) {
    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerCameraBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; startCamera checks _binding before it
     * reads this.
     */
    private val binding get() = _binding!!

    /**
     * startCamera creates a fresh single-thread executor on each run, so frames are analyzed one
     * at a time; stopCamera shuts it down.
     */
    private var analysisExecutor: ExecutorService? = null
    private var barcodeScanner: BarcodeScanner? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var startDelayJob: Job? = null
    /**
     * Mirrors the view model's state through ScannerCameraReadFlow while the view exists; while it
     * is true, onCodeRead forwards no code.
     */
    private var locked = false
    private var scanPage = true

    /**
     * Registered as a field because activity-result launchers must be registered before the
     * fragment is created.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            PermissionObserver.camera.refresh()
            // The camera starts only if permission was granted and the fragment is still resumed;
            // otherwise the check runs again on the next onResume.
            if (granted && isResumed) {
                startCamera()
            }
        }

    /**
     * Must be called before onViewCreated. Without a view model, the view shows but never
     * subscribes to state, and every code read is dropped.
     */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerCameraBinding.bind(view)
        val viewModel = viewModel ?: return
        // Both collectors run in the view lifecycle scope, so they stop at onDestroyView and start
        // again with the next view.
        ScannerCameraReadFlow(viewModel.stateFlow)
            .onEach { locked = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.isScanPageFlow
            .onEach { scanPage = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Launched before the camera on each resume; onCodeRead ignores frames read while this job
        // is still active.
        startDelayJob = lifecycleScope.launch(block = ScannerCameraFragmentStartDelayJobClosure())
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        // Releasing on every pause pairs with starting on every resume, so the camera, scanner and
        // executor are freed each time the fragment leaves the resumed state.
        stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }

    private fun startCamera() {
        val context = requireContext()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            // The provider future completes later on the main thread. By then the fragment may be
            // paused or its view gone, and binding the camera would then use a stale view.
            if (!isResumed || _binding == null) {
                return@addListener
            }
            val provider = try {
                providerFuture.get()
            } catch (e: Exception) {
                ErrorLogger.log(e, "Impossible to open the camera")
                return@addListener
            }
            cameraProvider = provider
            barcodeScanner = BarcodeScanning.getClient()
            val executor = Executors.newSingleThreadExecutor()
            analysisExecutor = executor
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(executor, ::analyze)
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraPreviewView.surfaceProvider)
            // Unbinds earlier use cases, so a repeated start does not try to bind a second preview
            // and analysis.
            provider.unbindAll()
            try {
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: IllegalArgumentException) {
                // A device without a back camera: no frames; codes can still be handed to scan().
                ErrorLogger.log(e, "Impossible to open the camera")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun stopCamera() {
        cameraProvider?.unbindAll()
        cameraProvider = null
        barcodeScanner?.close()
        barcodeScanner = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    private fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A frame without an image is closed at once; CameraX delivers no further frames to the
        // analyzer until the current proxy is closed.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // The proxy is closed only when the scan completes, so with the keep-latest strategy the
        // next frame waits for this read to end.
        scan(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)) { imageProxy.close() }
    }

    /**
     * Reads the codes in [image] and reports the first one with a raw value; [onDone] runs when the
     * read has ended, whatever its outcome.
     */
    internal fun scan(image: InputImage, onDone: () -> Unit = {}) {
        // Creates a scanner when there is none, so scan also works when called before startCamera
        // or after stopCamera.
        val scanner = barcodeScanner ?: BarcodeScanning.getClient().also { barcodeScanner = it }
        // Successful results are handled on the main thread, where the collectors write the flags
        // that onCodeRead reads. A read in which no barcode has a raw value forwards nothing.
        scanner.process(image)
            .addOnSuccessListener(ContextCompat.getMainExecutor(requireContext())) { barcodes ->
                barcodes.firstNotNullOfOrNull { it.rawValue }?.let(::onCodeRead)
            }
            .addOnCompleteListener { onDone() }
    }

    private fun onCodeRead(code: String) {
        // The start delay blocks only while its job is active; a null job does not block.
        if (locked || !scanPage || startDelayJob?.isActive == true) {
            return
        }
        viewModel?.onEvent(ScannerEvent.CodeScanned(code))
    }
}
