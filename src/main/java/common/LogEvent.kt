package common

import app.AppLifecycleObserver
import app.AppStateMonitor

/** Where the user is when a scheduled notification is due: [Usr] is enabled while the app is in the foreground. */
enum class LogEvent {
    Usr;

    fun isEnabled(): Boolean = (AppStateMonitor.getLifecycleObserver() as AppLifecycleObserver).isInForeground
}
