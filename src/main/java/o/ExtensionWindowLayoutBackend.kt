/*
 * Passes window layout updates from the extension component on to callbacks. Each activity gets
 * one consumer, registered once with the component, and each callback is mapped back to its
 * activity so it can be unregistered. The backend lock guards both maps. Each consumer has its own
 * lock for its listener set and its last translated info. Incoming WindowLayoutInfo is translated
 * and sent to all of that activity's listeners.
 */
package o

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

/**
 * [WindowBackend] that listens to the window layout of each activity through the
 * [WindowLayoutComponent] and passes every change on to the registered callbacks.
 */
class ExtensionWindowLayoutBackend(
    private val component: WindowLayoutComponent
) : WindowBackend {

    private val lock = ReentrantLock()
    private val consumers = mutableMapOf<Activity, ActivityWindowLayoutConsumer>()
    private val listenerActivities = mutableMapOf<UriCallback<WindowLayout.Info>, Activity>()

    override fun registerLayoutChangeCallback(
        activity: Activity,
        executor: Executor,
        callback: UriCallback<WindowLayout.Info>
    ) {
        lock.withLock {
            // An existing consumer for this activity is reused, so the component holds one
            // listener per activity no matter how many callbacks register.
            consumers[activity]?.also { consumer ->
                consumer.addListener(callback)
                listenerActivities[callback] = activity
            } ?: run {
                val consumer = ActivityWindowLayoutConsumer(activity)
                consumers[activity] = consumer
                listenerActivities[callback] = activity
                consumer.addListener(callback)
                // The callback is added before the consumer is attached to the component, so an
                // update delivered right away already reaches it.
                component.addWindowLayoutInfoListener(activity, consumer)
            }
        }
    }

    override fun unregisterLayoutChangeCallback(callback: UriCallback<WindowLayout.Info>) {
        lock.withLock {
            // A callback that was never registered, or was already removed, is ignored.
            val activity = listenerActivities[callback] ?: return
            val consumer = consumers[activity] ?: return
            consumer.lock.withLock {
                consumer.listeners.remove(callback)
            }
            listenerActivities.remove(callback)
            // When the activity's last callback is gone, its consumer is detached from the
            // component. A later registration creates a new consumer.
            if (consumer.listeners.isEmpty()) {
                consumers.remove(activity)
                component.removeWindowLayoutInfoListener(consumer)
            }
        }
    }

    private class ActivityWindowLayoutConsumer(
        private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {

        val lock = ReentrantLock()
        val listeners = mutableSetOf<UriCallback<WindowLayout.Info>>()
        private var lastInfo: WindowLayout.Info? = null

        override fun accept(newLayoutInfo: WindowLayoutInfo) {
            lock.withLock {
                lastInfo = WindowLayoutInfoTranslator
                    .translate(activity, newLayoutInfo)
                listeners.forEach {
                    it.accept(lastInfo)
                }
            }
        }

        fun addListener(callback: UriCallback<WindowLayout.Info>) {
            lock.withLock {
                // A callback added after an update first receives the last translated info, so it
                // does not wait for the next change.
                lastInfo?.also {
                    callback.accept(it)
                }
                listeners.add(callback)
            }
        }
    }
}
