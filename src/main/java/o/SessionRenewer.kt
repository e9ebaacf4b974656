/*
 * Checks and renews the server session of the current event, and tears that event down once the
 * server keeps refusing. isSessionValid fetches the current event from syncActivation and passes
 * it to renewSession, which posts to the node's renew-session endpoint up to three times. A
 * success returns at once. Three 401 or 404 replies invoke the failure callback, report a RUM
 * error, tear the event down and send a local broadcast saying whether any events remain.
 */
@file:Suppress("DEPRECATION_ERROR")

package o

import android.content.Intent
import androidx.room.withTransaction
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import o.MiscUtilsKt as SyncActivationUseCase
import o.PrireRoApi as SessionApi

internal class SessionRenewer(
    private val syncActivation: SyncActivationUseCase,
    private val sessionApi: SessionApi,
    private val appConfig: AppConfig,
) : SessionValidator {

    /**
     * Because the no-argument constructor is private, an instance can only be made with both
     * lateinit fields already set.
     */
    class Options private constructor() {
        lateinit var store: ByteStore
        lateinit var listener: EventListener

        constructor(store: ByteStore, listener: EventListener) : this() {
            this.store = store
            this.listener = listener
        }
    }

    /**
     * Returns true when there is no current event or renewal does not give up. It returns false
     * only when the callback fires after three rejections, so three 500 replies still leave it
     * true.
     */
    override suspend fun isSessionValid(): Boolean {
        var isValid = true
        syncActivation.getCurrentEvent()?.let { event ->
            renewSession(event) { isValid = false }
        }
        return isValid
    }

    override suspend fun renewSession(event: PrireRoEvent, onRenewalFailed: (() -> Unit)?) {
        // format applies only to the path literal, before concatenation: node URL N and eid 42
        // give N/api/v1/eid/42/renew-session.
        val url = event.nodeUrl + "/api/v1/eid/%s/renew-session".format(event.eid)
        val headers = event.serverAuthHeaders
        // Only 401 and 404 responses count towards giving up on the session
        var rejections = 0

        // Three attempts in total. Reaching three rejections needs every attempt to get 401 or
        // 404. Any other failing code moves to the next attempt without a delay, and when the loop
        // ends the method returns with no callback.
        for (i in 1..3) {
            val response = sessionApi.renewSession(url, emptyMap(), headers)
            when {
                response.isSuccessful -> {
                    return
                }
                response.code() in listOf(401, 404) -> {
                    rejections++
                    if (rejections == 3) {
                        onRenewalFailed?.invoke()
                        GlobalRum.get().addError(
                            "Impossible to renew session after 3 retries.",
                            RumErrorSource.NETWORK,
                            null,
                            emptyMap()
                        )

                        syncActivation.teardown(event)
                        // The count is read after teardown finishes, so the broadcast flag
                        // reflects the state after teardown.
                        val remainingEvents = syncActivation.database.withTransaction {
                            syncActivation.remainingEventCount()
                        }
                        // The extra is true only when no events remain: 0 remaining sends true, 2
                        // sends false.
                        appConfig.sendBroadcast(
                            Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
                                putExtra(
                                    "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                                    remainingEvents == 0
                                )
                            })
                        return
                    } else {
                        // Random wait of 0 to 1000 ms, both ends included, before the next attempt
                        // after a rejection.
                        delay((0L..1000L).random())
                    }
                }
            }
        }
    }
}
