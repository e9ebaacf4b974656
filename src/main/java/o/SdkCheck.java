package o;

import android.os.Build;

public class SdkCheck implements Feature {
    public static boolean isBeforeM() {
        return Build.VERSION.SDK_INT < 23;
    }
}
