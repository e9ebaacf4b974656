package common

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.MainApplication
import com.prirero.android.di.ComponentManager
import com.prirero.android.utils.analytics.events.TimedEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The services com.prirero.android.di.ComponentManager starts and stops with the app (defined nowhere else; written
 * from its calls).
 */

/** The app lock's state while the app runs; going to the background ends it. */
class LockController private constructor() {
    @Volatile
    var isActive: Boolean = false

    companion object {
        private val instance = LockController()

        @JvmStatic
        fun instance(): LockController = instance
    }
}

/** Watches the main thread for long tasks in windows; [refresh] starts a new window. */
class LongTaskMonitor private constructor() {
    @Volatile
    var windowStart: Long = SystemClock.uptimeMillis()
        private set

    fun refresh() {
        windowStart = SystemClock.uptimeMillis()
    }

    companion object {
        private val instance: Lazy<LongTaskMonitor> = lazy { LongTaskMonitor() }

        @JvmStatic
        fun instance(): Lazy<LongTaskMonitor> = instance
    }
}

/** Values of the running app, saved to its preferences; none until [setup]. */
class Repository private constructor(private val preferences: SharedPreferences) {
    val values: MutableMap<String, String> = ConcurrentHashMap()

    fun save() {
        preferences.edit().apply { values.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    companion object {
        @Volatile
        private var instance: Repository? = null

        @JvmStatic
        fun setup(context: Context) {
            instance = Repository(context.getSharedPreferences("repository", 0))
        }

        @JvmStatic
        fun instance(): Repository? = instance
    }
}

/** The signed-in user, and whether a session is open. */
class SessionHolder {
    val sessionLiveData: LiveData<Boolean> = MutableLiveData(false)

    @Volatile
    var user: String? = null

    companion object {
        @JvmStatic
        val instance = SessionHolder()
    }
}

/** Runs the manager's app scripts when a session opens. */
class SessionObserver(private val manager: ComponentManager) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            ComponentManager.runAppScripts(manager)
        }
    }
}

/** When the app's current session started. */
object SessionTimer {
    @Volatile
    var startedAt: Long = 0L
        private set

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}

/** The app's settings in its lock preferences. */
object Settings {
    @JvmStatic
    fun clear(key: String) {
        MainApplication.getInstance().getSharedPreferences("appLockPreferences", 0).edit().remove(key).apply()
    }
}

/** Values written out by [flush]; [register] makes one the current store. */
class Storage(private val preferences: SharedPreferences) {
    val values: MutableMap<String, String> = ConcurrentHashMap()

    fun flush() {
        preferences.edit().apply { values.forEach { (key, value) -> putString(key, value) } }.commit()
    }

    companion object {
        @Volatile
        var current: Storage? = null
            private set

        @JvmStatic
        fun register(storage: Storage) {
            current = storage
        }
    }
}

/** Logs what the app does, with the time of its last update. */
class Tracker {
    @Volatile
    var updatedAt: Long = 0L
        private set

    fun log(message: String) {
        Log.i("Tracker", message)
    }

    companion object {
        @JvmStatic
        fun update(tracker: Tracker) {
            tracker.updatedAt = System.currentTimeMillis()
        }
    }
}

/** Usage events: sent to the analytics services, kept pending while none takes them. */
class UsageTracker private constructor() {
    val pending: MutableList<TimedEvent> = CopyOnWriteArrayList()

    @Volatile
    var current: TimedEvent? = null

    fun send(event: TimedEvent) {
        current = event
        if (!AnalyticsTracker.getInstance().track(event)) {
            pending.add(event)
        }
    }

    fun flush() {
        for (event in pending) {
            if (AnalyticsTracker.getInstance().track(event)) {
                pending.remove(event)
            }
        }
    }

    companion object {
        private val instance = UsageTracker()

        @JvmStatic
        fun instance(): UsageTracker = instance

        @JvmStatic
        fun canSend(event: TimedEvent): Boolean = AnalyticsTracker.shouldTrack(event)
    }
}
