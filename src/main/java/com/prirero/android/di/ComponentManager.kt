/*
 * Ties app-wide services to a lifecycle owner's start and stop. onStart registers a
 * connectivity-change receiver, starts content updates, registers storage, sends a usage event if
 * there is a user, observes the session, starts the session timer and updates the tracker. onStop
 * undoes the receiver, content updates and session observer, saves the repository, flushes
 * storage, resets lock state and flushes usage tracking. Calls must pair, because onStop
 * unregisters a receiver that only onStart registers. Resume and pause only refresh the long-task
 * monitor.
 */
package com.prirero.android.di

import android.content.IntentFilter
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import common.IpAddressMonitor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import common.LockController
import common.LongTaskMonitor
import common.Repository
import common.SessionHolder
import common.SessionObserver
import common.SessionTimer
import common.Settings
import common.Storage
import common.Tracker
import common.UsageTracker
import app.MainApplication
import o.ServiceLocator

class ComponentManager private constructor(
        private val appScriptsExecutor: AppScriptsExecutor,
        private val sessionHolder: SessionHolder,
        private val storage: Storage,
        private val tracker: Tracker,
        private val contentUpdateManager: ContentUpdateManager) : DefaultLifecycleObserver {

    /**
     * One instance per manager, so onStop removes exactly the observer that onStart added with
     * observeForever.
     */
    private val sessionObserver: Observer<Boolean> = SessionObserver(this)

    /**
     * Registered for connectivity changes from onStart to onStop; its listener stores each
     * reported IP under the "ip_address" render value and updates the tracker on each update.
     */
    private val ipAddressMonitor = IpAddressMonitor(object : IpAddressMonitor.Listener {
        override fun onIpAddress(ip: String) {
            RenderValues.put("ip_address", ip)
        }

        override fun onUpdate() {
            Tracker.update(tracker)
        }
    })

    /**
     * The primary constructor is private, so outside code builds a manager here, taking every
     * dependency from ServiceLocator.
     */
    constructor() : this(ServiceLocator.appScriptsExecutor,
            ServiceLocator.sessionHolder,
            ServiceLocator.storage,
            ServiceLocator.tracker,
            ServiceLocator.contentUpdateManager) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        val filter = IntentFilter(NETWORK_CHANGE_INTENT)
        // Android's unregisterReceiver throws if the receiver is not registered, so onStop must
        // only follow this call.
        MainApplication.getInstance().registerReceiver(this.ipAddressMonitor, filter)

        this.contentUpdateManager.start(false)

        Storage.register(this.storage)

        sendPendingUsage()

        // observeForever ignores any lifecycle, so the observer stays active until removeObserver
        // in onStop.
        this.sessionHolder.sessionLiveData.observeForever(this.sessionObserver)
        SessionTimer.start()

        Tracker.update(this.tracker)
    }

    override fun onResume(owner: LifecycleOwner) {
        LongTaskMonitor.instance().value.refresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        LongTaskMonitor.instance().value.refresh()
    }

    override fun onStop(owner: LifecycleOwner) {

        MainApplication.getInstance().unregisterReceiver(this.ipAddressMonitor)

        this.contentUpdateManager.stop()
        this.sessionHolder.sessionLiveData.removeObserver(this.sessionObserver)

        // Throws IllegalStateException when the repository has not been set up, which also skips
        // the storage flush, lock reset and usage steps below.
        val repository = Repository.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.save()
        this.storage.flush()

        // Clears the saved "appLockTime" setting and marks the lock controller inactive.
        val lockController = LockController.instance()
        Settings.clear("appLockTime")
        lockController.isActive = false

        // The usage event is sent before the pending list and current usage are cleared below.
        sendPendingUsage()

        val usageTracker = UsageTracker.instance()
        usageTracker.pending.clear()
        usageTracker.current = null

        this.tracker.log("going in background!")

        UsageTracker.instance().flush()

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Sends nothing without a user; otherwise builds a fresh UsageEvent and sends it only when
     * UsageTracker.canSend accepts it.
     */
    private fun sendPendingUsage() {
        // Only send usages from UsageTracker if there is a user.
        if (this.sessionHolder.user != null) {
            val usageTracker = UsageTracker.instance()

            // create a usage event
            val event: TimedEvent = UsageEvent()
            if (UsageTracker.canSend(event)) {
                // send usage event
                usageTracker.send(event)
            }
        }
    }

    companion object {

        private const val NETWORK_CHANGE_INTENT = "android.net.conn.CONNECTIVITY_CHANGE"

        /**
         * Static entry point that reaches the private appScriptsExecutor and runs its on-show
         * scripts.
         */
        @JvmStatic
        fun runAppScripts(manager: ComponentManager) {
            manager.appScriptsExecutor.executeOnShowAppScripts()
        }
    }
}
