/*
 * Registers and unregisters this device's push token with a per-event push API, keeping per-event
 * state in PushTokenStorage under a key derived from the event. registerIfNeeded checks the stored
 * version, token and pending entries to decide whether register must run. register builds the
 * event URL, gathers the Firebase token and device fields, loads the register URL and stores the
 * returned token id and version, or queues the event as pending on failure. unregister sends a
 * request built from the stored token, and failed unregisters are queued with their URL so
 * retryPending can resend them. Network work runs as coroutines in ServiceLocator.scope, so
 * callers return before any result arrives.
 */
package app

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import common.DeviceInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import o.ClassResolver
import o.DeviceIdProvider
import o.Logger as ErrorLogger
import o.MiscUtilsKt
import o.PendingEventFilter
import o.ServiceLocator

object PushRegistration {
    /**
     * All launched network work runs on the IO dispatcher rather than the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    val storage: PushTokenStorage = PushTokenStorage()

    @JvmStatic
    fun retryPending() {
        // This launch is not awaited, so it runs concurrently with the unregister retries below.
        ServiceLocator.scope.launch(dispatcher, block = PendingEventFilter())
        // Retry every unregister that is still pending
        val initPushNotification = storage.pendingUnregistrations()
        if (initPushNotification != null) {
            initPushNotification.entries.forEach {
                // Each entry's key is the storage key and its value is the full unregister URL
                // recorded by addPendingUnregistration.
                sendUnregister(it.key, it.value.toString())
            }
        }
    }

    /**
     * Sends a register request to PrireRo push API when the current event has no
     * token registered for this app version.
     */
    @JvmStatic
    fun registerIfNeeded() {
        if (ServiceLocator.miscUtils.isEventSelected) {
            ServiceLocator.miscUtils.event.run {
                val versionName = "2.22.0"
                // For example, a stored version of "2.21.0" forces registration even when a token
                // exists, while a matching version with no token but a pending entry skips it.
                val needsToRegister = storage.versions.getString(storage.keyFor(this), null) != versionName ||
                        (!storage.tokens.contains(storage.keyFor(this)) &&
                                !storage.pending.contains(storage.keyFor(this)))

                if (needsToRegister) register(this)
            }
        }
    }

    @JvmStatic
    fun register(event: PrireRoEvent) {
        ServiceLocator.scope.launch(dispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // Resolves a class through ClassResolver and reflectively calls its static
                // write(nodeUrl, eid), whose String result is the base URL for the push endpoints.
                val eventUrl = try {
                    (ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0).toChar(),
                        ViewConfiguration.getScrollBarFadeDuration() shr 16,
                        32 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String
                } catch (e: Throwable) {
                    // Rethrows the cause of a reflective call failure where there is one, so the
                    // outer catch logs the underlying error rather than its wrapper.
                    throw e.cause ?: e
                }
                val url = "$eventUrl/push/register"

                val params = registrationParams()
                val result = ServiceLocator.miscUtils.load(url, params)

                if (result is NetworkResult.Success) {
                    //Registration success
                    val key = storage.keyFor(event)
                    // The response data is mapped into PushToken, and only its pushTokenId is kept
                    // for building the unregister URL later.
                    storage.tokens.edit().putString(key, MiscUtilsKt.mapper.convertValue(result.data, PushToken::class.java).pushTokenId).apply()
                    storage.versions.edit().putString(key, "2.22.0").apply()
                    storage.pending.edit().remove(key).apply()
                }
                //Registration errors
                if (result is NetworkResult.Error) {
                    ErrorLogger.logNetworkError(result.exception, result.httpCode.toString())
                    // Any failure leaves a pending entry under this event's key, and
                    // registerIfNeeded checks that entry alongside the token.
                    storage.addPendingRegistration(event)
                }
            } catch (e: Exception) {
                logError(e)
                storage.addPendingRegistration(event)
            }
        }
    }

    @JvmStatic
    fun logError(e: Throwable) {
        ErrorLogger.log(e)
    }

    suspend fun registrationParams(): Map<String, String> {
        // Suspends until the Firebase token task completes; a task failure resumes with its
        // exception, which register catches and turns into a pending registration.
        val token = suspendCoroutine<String> { continuation ->
            val task: Task<String> = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
        val device: String = DeviceInfo.getDeviceLongName()
        val device_id: String = DeviceIdProvider.getDeviceId()

        return mapOf(
            "platform" to "android",
            "app_version" to "2.22.0+1",
            "token" to token,
            "device_name" to device,
            "device_id" to device_id,
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    @JvmStatic
    fun unregister(event: PrireRoEvent) {
        val key = storage.keyFor(event)
        // The pending registration is cleared first, so it is dropped even when no token was ever
        // stored and no request is sent.
        storage.pending.edit().remove(key).apply()

        val token = storage.tokens.getString(storage.keyFor(event), null)
        if (token != null) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val eventUrl = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    View.getDefaultSize(0, 0),
                    (ViewConfiguration.getTouchSlop() shr 8) + 32
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Unlike register, this runs on the caller's thread with no surrounding catch, so
                // a failure here reaches the caller of unregister.
                throw e.cause ?: e
            }
            sendUnregister(key, "$eventUrl/push/$token")
        }
    }

    private fun sendUnregister(deleteToken: String, url: String) {
        ServiceLocator.scope.launch(dispatcher) {
            try {
                // On success, the pending unregister, token and version for the key are all
                // cleared, so a later registerIfNeeded would register again.
                val deleteResult = ServiceLocator.miscUtils.query(url)
                if (deleteResult is NetworkResult.Success) {
                    deleteResult.data
                    storage.pendingUnregisters.edit().remove(deleteToken).apply()
                    storage.tokens.edit().remove(deleteToken).apply()
                    storage.versions.edit().remove(deleteToken).apply()
                }
                if (deleteResult is NetworkResult.Error) {
                    ErrorLogger.logNetworkError(deleteResult.exception, deleteResult.httpCode.toString())
                    // Put the token into the pending unregister map
                    storage.addPendingUnregistration(deleteToken, url)
                }
            } catch (e: Exception) {
                logError(e)

                // Put the token into the pending unregister map
                storage.addPendingUnregistration(deleteToken, url)
            }

        }
    }
}
