/*
 * A Quirk that records a camera's output sizes from its stream configuration map, queried with
 * SurfaceTexture before API 23 and with format 34 from API 23 on.
 */
package o;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SupportedSizes implements Quirk {
    public final List<Size> sizes;

    /**
     * True only for hardware level 2, the LEGACY constant; a missing value counts as false.
     */
    public static boolean isLegacy(CameraCharacteristicsCompat characteristics) {
        Integer num = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return num != null && num.intValue() == 2;
    }

    public SupportedSizes(CameraCharacteristicsCompat characteristics) {
        StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizeArr = null;
        if (Build.VERSION.SDK_INT < 23) {
            if (streamConfigurationMap != null) {
                sizeArr = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            }
        } else if (streamConfigurationMap != null) {
            // 34 is ImageFormat.PRIVATE
            sizeArr = streamConfigurationMap.getOutputSizes(34);
        }
        // The array is cloned before wrapping, so the fixed-size list shares no array with the
        // map; with no map or no sizes the list is empty.
        this.sizes = sizeArr != null ? Arrays.asList((Size[]) sizeArr.clone()) : Collections.emptyList();
    }
}
