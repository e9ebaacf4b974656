/*
 * A SurfaceView that shows a preview from the android.hardware.Camera API, acting as both its
 * holder's callback and the camera's error callback. openCamera must run before the surface
 * changes, because surfaceChanged does nothing unless a camera is open. When a camera is open,
 * surfaceChanged stops the preview, applies focus, flash and the size saved by chooseSize, sets
 * the display orientation, rebinds the holder and starts the preview. openCamera and releaseCamera
 * manage the single Camera and the isReleased flag, and a camera error releases it. Flash and
 * torch setters only store values that the next surfaceChanged applies.
 */
package o

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException
import o.Logger as CameraLog

class DatadogUserInfoProvider(
    context: Context,
    attrs: AttributeSet?
) : SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.ErrorCallback {

    /**
     * Null before openCamera and after releaseCamera; most methods return early when it is null.
     */
    private var camera: Camera? = null
    /**
     * Exposed as a plain field for Java callers, and also set by setCameraIndex;
     * displayOrientation reads it on each call.
     */
    @JvmField
    var cameraIndex = 0
    /**
     * Set only by setTorchMode; when true and torch is supported, it overrides flashMode in
     * surfaceChanged.
     */
    private var torchEnabled = false
    /**
     * Attached on openCamera and re-armed as a one-shot callback on each surface creation or
     * change.
     */
    private var previewCallback: Camera.PreviewCallback? = null
    /**
     * Holds auto, on or off, the only values setFlashMode takes; it is applied only if the camera
     * lists it as supported.
     */
    private var flashMode = "auto"
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * The camera's real size from chooseSize, kept apart because chooseSize overwrites the
     * returned Size; while null, surfaceChanged leaves the sizes alone.
     */
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    /**
     * True from releaseCamera until the next openCamera; surface callbacks check it before
     * touching the camera.
     */
    private var isReleased = false
    /**
     * Construction throws unless the context is an Activity, which displayOrientation needs for
     * the screen rotation.
     */
    private val activity: Activity = context as Activity


    init {
        // Surface lifecycle events drive binding and preview start, so the view registers for them
        // at once.
        holder.addCallback(this)
    }

    /**
     * Chooses the best size for the picture using the currently open camera.
     * @param width the minimum requested width
     * @param height the minimum requested height
     * @return the best picture size to use
     */
     fun chooseSize(width: Int, height: Int): Camera.Size? {
        // Returns null when no camera is open.
        val camera = this.camera ?: return null

        var finalWidth = width
        var finalHeight = height
        var previewSize: Camera.Size? = null

        // can we do 0x0?
        if (finalWidth == 0 || finalHeight == 0) {
            return null
        }

        try {
            val params = camera.parameters

            // keep the last of the leading sizes that cover the request and
            // also exist as a picture size
            val sizes = params.supportedPreviewSizes
            if (sizes != null) {
                for (size in sizes) {
                    // do we fit inside requested size?
                    if (size.width < finalWidth || size.height < finalHeight) {
                        // The first too-small size ends the search, so a size is kept only if it
                        // comes before that point. For example, a request of 1000x700 with sizes
                        // 1920x1080, 1280x720 and 640x480, all with picture sizes, keeps 1280x720.
                        break
                    }

                    // does this size have a picture option?
                    val picSizes = camera.parameters.supportedPictureSizes
                    var hasPicture = false

                    for (pSize in picSizes) {
                        if (size.width == pSize.width && size.height == pSize.height) {
                            hasPicture = true
                            break
                        }
                    }

                    if (hasPicture) {
                        previewSize = size
                    }
                }

                if (previewSize == null) {
                    // This fallback can be smaller than requested or have no matching picture
                    // size.
                    previewSize = sizes[0]
                }
            }

            if (previewSize == null) {
                // Thrown only when the camera lists no preview sizes; the catch below logs it and
                // returns null.
                throw IOException("Unable to get supported sizes from camera")
            }

            // With a 1280x720 preview, portrait and a width of 1000 give a height of 1777 (1777.7
            // truncated). Landscape and a height of 700 give a width of 1244.
            val displayRotation = displayOrientation()

            // if it's portrait, we need to flip things around.
            if (displayRotation == 90 || displayRotation == 270) {
                // portrait
                finalHeight =
                    (previewSize.width * finalWidth.toDouble() / previewSize.height).toInt()
            } else {
                // landscape
                finalWidth =
                    (previewSize.width * finalHeight.toDouble() / previewSize.height).toInt()
            }

            // Saved before the Size object is overwritten below, because surfaceChanged needs the
            // camera's own dimensions.
            previewWidth = previewSize.width
            previewHeight = previewSize.height

            // The caller gets the requested side plus the other side scaled to the preview's
            // aspect, not a size the camera lists.
            previewSize.width = finalWidth
            previewSize.height = finalHeight
            return previewSize
        } catch (ignored: Exception) {
            // Any failure here, including the IOException above, ends with a warning and a null
            // result.
            CameraLog.warn("Unable to apply camera preview size", ignored)
        }

        return null
    }

    /**
     * Without an open camera this only stores the holder, which openCamera binds later.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        val openCamera = camera
        if (openCamera != null && !isReleased) {
            try {
                openCamera.setPreviewDisplay(holder)
                setOneShotPreviewCallback(previewCallback)
            } catch (e: IOException) {
                CameraLog.error("Unable to start display", e)
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // if the surface is not existing, the preview can not be started
        if (holder.surface == null) return

        // if no camera, we can't do anything
        val openCamera = camera ?: return
        if (!isReleased) {
            // Preview size can only change while the preview is stopped, so the preview stops
            // before new parameters are set.
            openCamera.stopPreview()
        }

        camera?.let {
            // set some parameters over the already open link
            try {
                // set camera parameters
                val parameters = it.parameters

                // now, setup the best we can.
                try {
                    val supportedFocusModes = parameters.supportedFocusModes
                    // Prefers continuous-picture focus, then macro, then auto; if none is
                    // supported, the focus mode stays as it was.
                    if (supportedFocusModes.contains(
                            Camera.Parameters
                                .FOCUS_MODE_CONTINUOUS_PICTURE
                        )
                    ) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                    } else if (supportedFocusModes.contains(
                            Camera.Parameters
                                .FOCUS_MODE_AUTO
                        )
                    ) {
                        // the typical autofocus
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                    }
                } catch (ignored: Exception) {
                    // unable to set auto focus
                    CameraLog.warn("Unable to set Auto Focus", ignored)
                }

                try {
                    // try to set the flash mode to the one requested.
                    val supportedFlashMode = parameters.supportedFlashModes
                    // For example, torch enabled with flashMode auto gives FLASH_MODE_TORCH if
                    // listed, and otherwise auto if that is listed.
                    if (torchEnabled && supportedFlashMode.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        // use torch
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    } else if (supportedFlashMode.contains(flashMode)) {
                        // use assigned flash mode
                        parameters.flashMode = flashMode
                    }
                } catch (ignored: Exception) {
                    CameraLog.warn("Unable to set flash mode: ${ignored.message}")
                }

                try {
                    val width = previewWidth
                    val height = previewHeight

                    // Both preview and picture get the saved size; chooseSize checks that pair in
                    // its loop.
                    if (width != null && height != null) {
                        parameters.setPreviewSize(width, height)
                        parameters.setPictureSize(width, height)
                    }
                } catch (ignored: Exception) {
                    CameraLog.warn("Unable to apply camera photo size", ignored)
                }

                // set parameters to the camera
                it.parameters = parameters
            } catch (ex: Exception) {
                CameraLog.error("Unable to setCameraParameters.", ex)
            }
        }

        try {
            val openedCamera = camera
            checkNotNull(openedCamera)
            // Uses the same rotation that chooseSize used to orient its result.
            openedCamera.setDisplayOrientation(displayOrientation())
        } catch (ignored: Exception) {
            CameraLog.warn("Unable to set display orientation: $ignored")
        }

        // Rebinds the holder and re-arms the one-shot callback before the preview starts.
        setHolder(holder)
        setOneShotPreviewCallback(previewCallback)

        try {
            if (camera == null) {
                openCamera(cameraIndex)
            }

            val openedCamera = camera
            checkNotNull(openedCamera)
            // A failure to start is only logged; the view keeps the camera open.
            openedCamera.startPreview()
        } catch (e: Exception) {
            CameraLog.warn("Unable to start camera preview!", e)
        }
    }

    /**
     * Leaves the camera open when the surface goes away; callers must call releaseCamera
     * themselves.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
    interface ResultListener {
        fun onResult(resultCode: Int,
                     intent: Any?,
                     animation: List<SpiralItem>): ExitCallback
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Measures to the suggested minimum size limited by the specs: EXACTLY uses the spec size,
     * AT_MOST the smaller of the two, UNSPECIFIED the minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Stores the holder so a later openCamera binds to it; a bind failure now is only logged at
     * debug level.
     */
    fun setHolder(surfaceHolder: SurfaceHolder) {
        this.surfaceHolder = surfaceHolder
        camera?.let {
            try {
                it.setPreviewDisplay(surfaceHolder)
            } catch (e: Exception) {
                // Unable to bind the holder.
                CameraLog.debug("Unable to bind camera to holder")
            }
        }
    }

    private fun displayOrientation(): Int {
        // get rotation
        val info = Camera.CameraInfo()
        // Reads facing and sensor orientation for the current index, which can differ from the
        // open camera once setCameraIndex changes it.
        Camera.getCameraInfo(cameraIndex, info)

        val rotation = activity.windowManager.defaultDisplay.rotation
        // An unknown rotation value leaves degrees at 0.
        var degrees = 0

        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        val displayRotation: Int

        // Back camera at 90 with ROTATION_0 gives (90 - 0 + 360) % 360 = 90. Front camera at 270
        // with ROTATION_90 gives (360 - 360 % 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // compensate the mirror
            displayRotation = (360 - (info.orientation + degrees) % 360) % 360
        } else {
            // back-facing
            displayRotation = (info.orientation - degrees + 360) % 360
        }

        return displayRotation
    }

    @Throws(Exception::class)
    fun openCamera(cameraIndex: Int): Camera {
        // The camera is stored before the holder is bound, so if setPreviewDisplay throws, the
        // exception reaches the caller with the camera already set.
        val camera = Camera.open(cameraIndex) ?: throw Exception("Camera not open")
        this.camera = camera

        camera.setPreviewCallback(previewCallback)
        camera.setErrorCallback(this)
        surfaceHolder?.let { camera.setPreviewDisplay(it) }
        // Clears the released state so surface callbacks and one-shot callbacks act again; the
        // preview itself starts only in surfaceChanged.
        isReleased = false

        return camera
    }

    fun releaseCamera() {
        val cam = camera ?: return
        // The preview callback is cleared before release, and the field is nulled afterwards, so
        // later calls return early.
        cam.setPreviewCallback(null)
        cam.release()
        camera = null
        isReleased = true
    }

    fun setFlashMode(flashMode: String?) {
        // Null or any other value keeps the current mode; the next surfaceChanged applies it.
        when (flashMode) {
            "auto" -> this.flashMode = "auto"
            "on" -> this.flashMode = "on"
            "off" -> this.flashMode = "off"
        }
    }

    fun setPreviewCallback(previewCallback: Camera.PreviewCallback?) {
        this.previewCallback = previewCallback
    }

    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        // When no camera is open, the callback is not even stored.
        val cam = camera ?: return
        if (!isReleased) {
            // Storing it here means later surface changes re-arm this same callback.
            previewCallback = callback
            cam.setOneShotPreviewCallback(callback)
        }
    }

    /**
     * Takes effect only at the next surfaceChanged.
     */
    fun setTorchMode(mode: String?) {
        // Only "on" and "off" change the state; other values are ignored.
        when (mode) {
            "on" -> torchEnabled = true
            "off" -> torchEnabled = false
        }
    }

    fun setCameraIndex(cameraIndex: Int) {
        // The open camera is not reopened; only displayOrientation sees the new index at once.
        this.cameraIndex = cameraIndex
    }

    override fun onError(error: Int, camera: Camera?) {
        // Every error code releases the camera, and nothing here reopens it.
        releaseCamera()
    }
}
