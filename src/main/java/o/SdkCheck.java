/*
 * A Quirk that offers a static test for API levels below 23.
 */
package o;

import androidx.camera.core.impl.Quirk;

import android.os.Build;

public class SdkCheck implements Quirk {
    public static boolean isBeforeM() {
        return Build.VERSION.SDK_INT < 23;
    }
}
