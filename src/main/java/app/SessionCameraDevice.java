/*
 * Camera device wrapper that creates capture sessions by unwrapping the compat configuration to
 * the platform SessionConfiguration and converting CameraAccessException to the compat exception.
 */
package app;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

class SessionCameraDevice extends CameraDeviceWrapper {
    SessionCameraDevice(CameraDevice cameraDevice) {
        super(cameraDevice, null);
    }

    @Override
    public void createCaptureSession(SessionConfigurationCompat sessionConfig) throws CameraAccessExceptionCompat {
        try {
            // The cast requires unwrap() to return a platform SessionConfiguration, the form that
            // the API 28 createCaptureSession overload takes.
            this.cameraDevice.createCaptureSession((SessionConfiguration) sessionConfig.unwrap());
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
