package o;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SupportedSizes implements Feature {
    public final List<Size> sizes;

    public static boolean isLegacy(CharacteristicsProvider characteristics) {
        Integer num = (Integer) characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return num != null && num.intValue() == 2;
    }

    public SupportedSizes(CharacteristicsProvider characteristics) {
        StreamConfigurationMap streamConfigurationMap = characteristics.getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizeArr = null;
        if (Build.VERSION.SDK_INT < 23) {
            if (streamConfigurationMap != null) {
                sizeArr = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            }
        } else if (streamConfigurationMap != null) {
            // 34 is ImageFormat.PRIVATE
            sizeArr = streamConfigurationMap.getOutputSizes(34);
        }
        this.sizes = sizeArr != null ? Arrays.asList((Size[]) sizeArr.clone()) : Collections.emptyList();
    }
}
