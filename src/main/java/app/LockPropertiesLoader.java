package app;

import com.prirero.android.lock.data.LockProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app lock's properties once they are known and hands them to the listeners waiting for them.
 */
public final class LockPropertiesLoader {
    private static final LockPropertiesLoader INSTANCE = new LockPropertiesLoader();

    private final List<Listener> listeners = new ArrayList<>();
    private LockProperties cached;

    public interface Listener {
        void onPropertiesLoaded(LockProperties lockProperties);
    }

    public static LockPropertiesLoader getInstance() {
        return INSTANCE;
    }

    public synchronized LockProperties getCached() {
        return cached;
    }

    /** Keeps the app lock's properties and hands them to the listeners waiting for them. */
    public synchronized void set(LockProperties lockProperties) {
        cached = lockProperties;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPropertiesLoaded(lockProperties);
        }
        listeners.clear();
    }

    public synchronized void load(Listener listener) {
        if (cached != null) {
            listener.onPropertiesLoaded(cached);
        } else {
            listeners.add(listener);
        }
    }
}
