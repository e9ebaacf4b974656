/*
 * Sends app analytics events to Mixpanel: track picks a helper by event subtype, the helper puts
 * that type's fields into a JSONObject, trackEvent adds the shared env, eid, pid and branding
 * fields, and sendToMixpanel hands the payload to the client. start must run first, because it
 * stores the context and sets the started flag that sendToMixpanel checks; stop flushes the client
 * and clears that flag. The token is looked up again on each send, so a change of session event
 * can switch the client between calls.
 */
package o

import android.content.Context
import android.text.TextUtils
import com.prirero.android.utils.analytics.events.AgendaFiltersEvent
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.CustomEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.FilterEvent
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.OpenSourceEvent
import com.prirero.android.utils.analytics.events.OpenUrlEvent
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import com.prirero.android.utils.analytics.properties.NavProperty
import com.mixpanel.android.mpmetrics.MixpanelAPI
import common.DefaultEventProperty
import common.FilterProperty
import common.SearchProperty
import common.ShareDocumentProperty
import org.json.JSONException
import org.json.JSONObject

/**
 * Mixpanel implementation of AnalyticsService
 */
class MixpanelAnalytics : AnalyticsService {

    companion object {
        private val TAG = "MixpanelAnalyticsService"
    }

    /**
     * Assigned only in start; sendToMixpanel reads it only after started is true, and only start
     * sets that, so it is always initialized when read.
     */
    private lateinit var context: Context
    /**
     * Null until start obtains a client; sendToMixpanel may replace it with the instance for a
     * newer token.
     */
    private var mixpanel: MixpanelAPI? = null
    /**
     * Gate for sendToMixpanel: true once start has found a non-empty token, and false again after
     * stop.
     */
    private var started = false
    /**
     * Read once at construction, so the environment name checks use the environment that was
     * current at that moment.
     */
    private val environment = AppEnvironment.current

    /**
     * Returns true only when the token is non-empty and getInstance returned a client; with an
     * empty token, started stays false and the client is untouched.
     */
    override fun start(context: Context): Boolean {
        this.context = context

        val token = mixpanelToken()
        if (token.isNotEmpty()) {
            mixpanel = MixpanelAPI.getInstance(this.context, token, false)
            // The path "mixpanel" is appended to baseUrl() with no separator added.
            mixpanel?.setServerURL(baseUrl() + "mixpanel")
            Logger.debug("set Mixpanel token with: $token")
            started = true

            if (mixpanel != null) {
                Logger.debug("Mixpanel service started")
                return true
            }
        }
        return false
    }

    /**
     * Environment names compare case-insensitively, so "DEV" also gets the fixed development
     * token. Elsewhere the current session event's token is used, falling back to the fixed
     * default string when there is no event or its token is null.
     */
    private fun mixpanelToken(): String {
        if (environment.getEnvironmentName().equals("dev", true) ||
            environment.getEnvironmentName().equals("testlio", true)
        ) {
            return "YOUR_MIXPANEL_DEV_TOKEN"
        }

        val e = PrireRoSession.current().event
        return e?.mixpanelToken ?: "YOUR_MIXPANEL_TOKEN"
    }

    /**
     * Returns false without touching started when start never created a client.
     */
    override fun stop(): Boolean {
        mixpanel?.let {
            started = false

            // Sends what the client still queues; this is the only call this class makes on stop.
            it.flush()

            Logger.debug("Mixpanel service stopped")

            return true
        }
        return false
    }

    /**
     * Returns true when the event was handed to the client or deliberately skipped, and false
     * otherwise.
     */
    override fun track(event: Event?): Boolean {
        if (event == null) {
            return false
        }
        // Branches are tested top to bottom, so a type matching more than one takes the first; any
        // unlisted subtype is sent with only the shared fields that trackEvent adds.
        return when (event) {
            is UsageEvent -> trackUsage(event)
            is NavEvent -> trackNav(event)
            is HomeEvent -> trackHome(event)
            is ShareDocumentEvent -> trackShareDocument(event)
            is CustomEvent -> trackEvent(event, event.getCustomProperties())
            is FilterEvent -> trackFilter(event)
            is SearchEvent -> trackSearch(event)
            is OpenSourceEvent -> trackOpenSource(event)
            is LegalRequirementEvent -> trackLegalRequirement(event)
            is AgendaFiltersEvent -> trackAgendaFilters(event)
            is PictureInPictureEvent -> trackPictureInPicture(event)
            is OpenUrlEvent -> trackOpenUrl(event)
            else -> trackEvent(event, JSONObject())
        }
    }

    /**
     * Each helper casts event.property to the type it reads and catches only JSONException, so an
     * event must carry that property type; a JSON error is logged and gives false.
     */
    private fun trackUsage(event: UsageEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as DefaultEventProperty).duration)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackUsageEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackNav(event: NavEvent): Boolean {
        // doNotTrack events return true, so callers treat a skip like a successful send.
        if ((event.property as NavProperty).doNotTrack) {
            // Don't report skipped navigation events
            return true
        }

        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).id)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            propsJson.put("document_type", (event.property as NavProperty).documentType)
            propsJson.put("connection_status", (event.property as NavProperty).connectionMode)

            // TextUtils.isEmpty is true for both null and "", so an empty dsType, asPath or
            // requestUrl leaves its key out of the payload rather than sending an empty value.
            if (!TextUtils.isEmpty((event.property as NavProperty).dsType)) {
                propsJson.put("ds_type", (event.property as NavProperty).dsType)
            }
            if (!TextUtils.isEmpty((event.property as NavProperty).asPath)) {
                propsJson.put("as_path", (event.property as NavProperty).asPath)
            }
            if (!TextUtils.isEmpty((event.property as NavProperty).requestUrl)) {
                propsJson.put("request_url", (event.property as NavProperty).requestUrl)
            }
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Works like trackNav but without the optional ds_type, as_path and request_url keys.
     */
    private fun trackHome(event: HomeEvent): Boolean {
        if ((event.property as NavProperty).doNotTrack) {
            // Don't report skipped navigation events
            return true
        }

        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).id)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            propsJson.put("document_type", (event.property as NavProperty).documentType)
            propsJson.put("connection_status", (event.property as NavProperty).connectionMode)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackShareDocument(event: ShareDocumentEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("document_id", (event.property as ShareDocumentProperty).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackSharedDocumentEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackFilter(event: FilterEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event.property as FilterProperty).isOldAgenda)
            propsJson.put(
                "filters_applied_or_changed",
                (event.property as FilterProperty).filtersAppliedOrChanged
            )
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackFilterEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackSearch(event: SearchEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event.property as SearchProperty).isOldAgenda)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackSearchEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Applies the same doNotTrack skip as navigation, then sends only duration, id and
     * document_id.
     */
    private fun trackOpenSource(event: OpenSourceEvent): Boolean {
        if ((event.property as NavProperty).doNotTrack) {
            // Don't report skipped navigation events
            return true
        }

        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).id)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackOpenSourceEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackLegalRequirement(event: LegalRequirementEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put(
                "is_from_class",
                (event.property as FromClassProperty).isFromClass
            )
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackLegalRequirementEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackAgendaFilters(event: AgendaFiltersEvent): Boolean {
        val propsJson = JSONObject()
        try {
            // The four TrackingProperty fields are sent unchanged under list_id, apply, filters
            // and query.
            propsJson.put("list_id", (event.property as TrackingProperty).listId)
            propsJson.put("apply", (event.property as TrackingProperty).apply)
            propsJson.put("filters", (event.property as TrackingProperty).filters)
            propsJson.put("query", (event.property as TrackingProperty).query)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackAgendaFiltersEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackPictureInPicture(event: PictureInPictureEvent): Boolean {
        val propsJson = JSONObject()
        try {
            val property = event.property as PipProperty
            // state is sent as its value field, not as the state object itself.
            propsJson.put("state", property.state.value)
            propsJson.put("duration", property.duration)

            // Extra params are copied after state and duration, so a param named "duration"
            // overwrites the duration above; a null value removes that key, as JSONObject.put does
            // with null.
            property.analyticsParams?.let {
                for (key in it.keys) {
                    propsJson.put(key, it[key])
                }
            }

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackPictureInPictureEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackOpenUrl(event: OpenUrlEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("url", (event.property as UrlProperty).url)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error(e)
        }
        return false
    }

    /**
     * The shared fields are put after the helper's fields, so they overwrite any helper key with
     * the same name, such as a picture-in-picture param called "env".
     */
    private fun trackEvent(event: AnalyticEvent, properties: JSONObject): Boolean {
        try {
            properties.put("env", event.property.env)
            properties.put("eid", event.property.eid)
            // the participant id is left out when the current event uses anonymous analytics
            val currentEvent = PrireRoSession.current().event
            // pid is sent when there is no session event, and left out only when the event exists
            // and has anonymous analytics turned on.
            val shouldSendPId = currentEvent == null || !currentEvent.isAnonymousAnalytics

            if (shouldSendPId) {
                properties.put("pid", event.property.pid)
            }

            properties.put("branding", event.property.branding)

            return sendToMixpanel(event.eventName, properties)
        } catch (e: JSONException) {
            Logger.error("track propsJson exception: $e")
        }
        return false
    }

    /**
     * When not started it returns false silently; with an empty token it logs a warning and
     * returns false.
     */
    private fun sendToMixpanel(message: String, properties: JSONObject): Boolean {
        if (started) {
            val token = mixpanelToken()
            if (token.isNotEmpty()) {
                // The token is recomputed on every send, and any token other than the default
                // fallback (compared case-insensitively) fetches the client again. In "dev", for
                // example, every send calls getInstance with the development token, while the
                // default token keeps the current client.
                if (!token.equals("YOUR_MIXPANEL_TOKEN", true)) {
                    mixpanel = MixpanelAPI.getInstance(this.context, token, false)
                    Logger.debug("set Mixpanel token with: $token")
                }
                mixpanel!!.track(message, properties)
                Logger.debug("trackWithMixpanelAPI - message: $message and properties: $properties")
                return true
            } else {
                Logger.warn(TAG, "Mixpanel token is empty, could not track!")
            }
        }
        return false
    }

}
