package o;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's base-URL setting (the string resource base_url, read by o.baseUrl()) pointed at the stand-in server
 * the test started on a free port. Tests using it list "o.BaseUrlKt" in instrumentedPackages.
 */
@Implements(className = "o.BaseUrlKt")
public class ShadowBaseUrl {
    public static String url;

    @Implementation
    protected static String baseUrl() {
        return url;
    }
}
