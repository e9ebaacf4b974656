package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import app.MainApplication;

/**
 * Caching factory for {@link CachedView} instances.
 */
public class ViewCache {

    /**
     * Lazily created single instance, guarded by the class lock in getInstance.
     */
    private static ViewCache instance;
    /**
     * Maps cache keys (hash of tag and content hash) to CachedView instances.
     */
    public Map<Integer, CachedView> views = new HashMap<>();
    /**
     * Bound to the main looper, so cleanup messages run on the UI thread.
     */
    public Handler handler = new CleanupHandler(Looper.getMainLooper());

    static {
        MainApplication context = MainApplication.getInstance();
    }

    public static ViewCache getInstance() {
        // Synchronizing on the class lets only one instance be created across threads.
        synchronized (ViewCache.class) {
            if(instance == null) {
                instance = new ViewCache();
            }

            return instance;
        }
    }

    /**
     * Retrieves the cached view for the given tag and content hash, or creates a new one.
     * @param context Context used to create a new view
     * @param tag The view tag
     * @param data Data used to set up a newly created view
     * @param cache Whether the view is taken from and stored in the cache
     * @param contentHash Hash of the view content, part of the cache key
     * @return the cached or newly created view
     */
    public final CachedView getView(Context context, String tag, Map<String, String> data, boolean cache, int contentHash) throws RuntimeException {
        Pair<String, Integer> cacheKey = new Pair<>(tag, contentHash);
        // The key is the Pair's hash code, so two tag/hash pairs with equal hash codes share one
        // slot.
        Integer tagHash = cacheKey.hashCode();

        // Obtain view for given type from cache or create a new view.
        CachedView cachedView = views.get(tagHash);

        // When cache is false, a fresh view is always created and never stored.
        if (cache && cachedView != null) {
            // Reused view: detach it from its current parent so it can be added to another one.
            if (cachedView.getParent() != null) {
                ((ViewGroup) cachedView.getParent()).removeView(cachedView);
            }
        }
        else {
            cachedView = new CachedView(context);
            cachedView.setup(tag, data);

            if (cache) {
                // If the slot is already taken, the stored view is returned and the new one is
                // dropped.
                if (!views.containsKey(tagHash)) {
                    views.put(tagHash, cachedView);
                } else {
                    cachedView = views.get(tagHash);
                }
            }
        }

        return cachedView;
    }
}
