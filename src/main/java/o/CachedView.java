package o;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/** A web view kept by {@link ViewCache}: set up with its tag and data, and marked once destroyed. */
public class CachedView extends WebView {
    private boolean destroyed;
    private Map<String, String> data;

    public CachedView(Context context) {
        super(context);
    }

    public void setup(String tag, Map<String, String> data) {
        setTag(tag);
        this.data = data;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
