package o;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The app's base-URL setting pointed at the stand-in server a test started (instrument "o.BaseUrlKt"). */
@Implements(className = "o.BaseUrlKt")
public class ShadowBaseUrl {
    public static String url;

    @Implementation
    protected static String baseUrl() {
        return url;
    }
}
