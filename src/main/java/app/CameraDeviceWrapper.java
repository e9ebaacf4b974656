package app;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

/** A camera device with the parameters it was opened with; subclasses create its capture sessions. */
abstract class CameraDeviceWrapper {
    final CameraDevice cameraDevice;
    final Object implParams;

    CameraDeviceWrapper(CameraDevice cameraDevice, Object implParams) {
        this.cameraDevice = cameraDevice;
        this.implParams = implParams;
    }

    public abstract void createCaptureSession(SessionConfigurationCompat sessionConfig) throws CameraAccessExceptionCompat;
}
