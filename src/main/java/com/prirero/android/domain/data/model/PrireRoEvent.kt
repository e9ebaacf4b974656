/*
 * Holds one event profile, keyed by eid and pid, as a mutable data class that Jackson maps from
 * JSON, with most content kept as loose maps. Those maps are filled later by setNodeInfo,
 * setSessionData and setBootstrapData. Computed properties read typed values out of the maps, and
 * most of them fall back to defaults for missing entries. getAuthKey gates the stored key behind a
 * cached check whose state and timestamp live in static fields of classes resolved at run time.
 * isUserTargeted matches target and exclusion rule lists against the user map.
 */
package com.prirero.android.domain.data.model

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties
import o.ActivationCodes
import o.ClassResolver
import o.DirectExecutor
import o.IntegrityFlags
import o.Localizer
import o.StringFields
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * fields:
 *    - eid: event identifier
 *    - pid: personal identifier. identifies a profile within an event.
 */
data class PrireRoEvent(
    val eid: String,
    val pid: String,
    val appEIDPID: String = "$eid-$pid",

    var actCode: String = "",
    @JsonProperty("auth_key")
    private val authKey: String = "",
    val imgUrl: String = "",
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,

    var isTestEvent: Boolean = false,
    var languages: List<String> = listOf(),

    @JsonProperty("mixpanel-pid")
    val mixPanelPID: String = "",
    @JsonProperty("activation_uuid")
    val activationUUID: String = "",
    @JsonProperty("private_key")
    val privateKey: String = "",
    var manifest: Map<String, Any> = mapOf(),

    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    @JsonProperty("description")
    var eventDescription: Map<String, Any> = mapOf(),
    var eventSettings: Map<String, Any> = mapOf(),
    var eventConfig: Map<String, Any> = mapOf(),
    var eventActions: Map<String, Any> = mapOf(),
    var i18n: Map<String, Any> = mapOf(),
    var analyticsEndpoint: String = "",
    var theme: Map<String, Any> = mapOf(),

    var allNavs: Map<String, Any> = mapOf(),
    var menuItems: Map<String, Any> = mapOf(),
    var bottomBarItems: Map<String, Any> = mapOf(),

    var offlineBannerUrl: String = "",
    var offlineAgenda: Map<String, Any> = mapOf(),
    var lastOfflineRefreshMillis: Long = 0,
    var dynamicExtensions: Map<String, Any> = mapOf(),

    var config: Map<String, Any> = mapOf(),
    var user: MutableMap<String, Any> = mutableMapOf(),
    var timeZoneName: String = "",
    val stage: String = "UNKNOWN",

    var activeEvent: Boolean = false,

    var isActivationStoryboardChecked: Boolean = false,

    @JsonProperty("enable_id3")
    val streamID3Enabled: Map<String, Any> = mapOf(),

    @JsonProperty("anonymized_pid")
    val anonymizedPid: String = "",
) {
    // Runs an integrity check against a cached state before handing out the key.
    fun getAuthKey(): String {
        // Ends up as an array of two IntArrays: the first element of index 0 is the actual value
        // and the first element of index 1 is the expected one, compared at the end.
        val state: Array<*>
        // True when the stored timestamp is set (not -1) and is no more than 2040 ms of
        // elapsedRealtime old. In that case the cached state is reused instead of being rebuilt.
        // Any reflection failure here becomes a bare RuntimeException.
        val isFresh = try {
            val lastCheck = (ClassResolver.resolve(
                View.MeasureSpec.getSize(0) + 29,
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 130,
                (3276 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar()
            ) as Class<*>).getField("read").getLong(null)
            lastCheck != -1L && lastCheck + 2040L >= Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (isFresh) {
            // Fresh path: reuse the array already held in the static write field without
            // recomputing it.
            state = (ClassResolver.resolve(
                (ViewConfiguration.getScrollBarSize() shr 8) + 29,
                128 - TextUtils.indexOf("", '0'),
                (3275 - android.os.Process.getGidForName("")).toChar()
            ) as Class<*>).getField("write").get(null) as Array<*>
        } else {
            // Stale path: the current Application is fetched through ActivityThread by reflection,
            // so no Context needs to be passed in.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // Without a context the state can't be rebuilt, so the key is returned without the
                // comparison below.
                return authKey
            }
            // The identity hash of this instance goes with the context to the resolved write
            // method, which returns the new state array.
            val identityHash = System.identityHashCode(this)
            state = try {
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 29,
                    130 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                    (3277 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
                ) as Class<*>).getMethod("write", Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, context, identityHash) as Array<*>
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause
                // surfaces the underlying exception.
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                29 - (ViewConfiguration.getTouchSlop() shr 8),
                Color.red(0) + 129,
                (3275 - TextUtils.indexOf("", '0')).toChar()
            ) as Class<*>).getField("write").set(null, state)
            // The new state was stored in the static write field just above, and the timestamp is
            // stored after it. A later call within the 2040 ms window therefore finds both and
            // takes the fresh path.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 29,
                View.resolveSizeAndState(0, 0, 0) + 129,
                (3276 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
            ) as Class<*>).getField("read").set(null, now)
        }
        // Only the first element of each IntArray is compared; equal values let the key through.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch the pair is handed to DirectExecutor together with the current
            // IntegrityFlags.
            DirectExecutor(actual, expected, IntegrityFlags.current)
            // None of these lines can finish normally. actual*(actual-1) is a product of
            // consecutive integers, so it is even even after Int overflow, and the index is 0 - 1
            // = -1. For example, actual 3 gives 6 % 2 - 1 = -1. A zero or negative actual already
            // throws at the array size or at the write below.
            val crash = IntArray(actual)
            crash[actual - 1] = 1
            Toast.makeText(null, crash[actual * (actual - 1) % 2 - 1], 1).show()
        }
        // Reached only when the actual and expected values match.
        return authKey
    }

    // This is the activation code as formatted by ActivationCodes. The stored actCode itself is left
    // unchanged.
    val shortCode: String
        get() = ActivationCodes.shortCodeFor(actCode)

    // Each user getter casts with as String. A missing key gives an empty string, but a non-string
    // value throws ClassCastException.
    val userFirstName: String
        get() = user.getOrDefault("fname", "") as String
    val userLastName: String
        get() = user.getOrDefault("lname", "") as String
    val userId: String
        get() = user.getOrDefault("_id", "") as String
    val userEmail: String
        get() = user.getOrDefault("email", "") as String
    val eventName: String
        get() = Localizer.translate("title", eventDescription)

    // A non-empty but unrecognised zone ID makes DateTimeZone.forID throw
    // IllegalArgumentException.
    val timeZone: DateTimeZone
        get() = if (timeZoneName.isEmpty()) DateTimeZone.getDefault() else DateTimeZone.forID(timeZoneName)

    // start_time holds seconds since the epoch, as a string or a number. For example, 120 becomes
    // DateTime(120000 ms); a missing value or 0 gives UNKNOWN_DATE_TIME.
    val startDateTime: DateTime
        get() = dateValueOrUnknown(eventDescription["start_time"])

    val endDateTime: DateTime
        get() = dateValueOrUnknown(eventDescription["end_time"])

    // An empty nodeUrl yields the bare relative path /api/v1/.
    val nodeApiUrl: String
        get() = "$nodeUrl/api/v1/"

    val remoteDbName: String
        get() = "dbnode-ev-$eid"

    // Unlike the as? lookups elsewhere, a present but non-map event_lock value throws
    // ClassCastException at the cast.
    val eventLockProperties: LockProperties?
        get() {
            return if (eventSettings.containsKey("event_lock")) {
                val lockProperties = eventSettings["event_lock"] as Map<String, Any>
                LockProperties(lockProperties)
            } else null
        }

    // Only an explicit Boolean under the android key can turn this off; a missing key or a
    // non-Boolean value gives true.
    val id3Enabled: Boolean
        get() = streamID3Enabled["android"] as? Boolean ?: true

    // The checks run in order against nodeApiUrl, so a URL containing both eu- and us- maps to
    // eu-central-1. Note that au- maps to ap-southeast-2.
    val region: String
        get() = when {
            nodeApiUrl.contains("eu-") -> "eu-central-1"
            nodeApiUrl.contains("us-") -> "us-west-2"
            nodeApiUrl.contains("ap-") -> "ap-southeast-1"
            nodeApiUrl.contains("au-") -> "ap-southeast-2"
            else -> "none"
        }

    // Read from the event's person settings; defaults to true when unset.
    val shouldShowUserInitials: Boolean
        get() = runCatching { (eventSettings["person"] as? Map<*, *>)?.get("show_initials") as? Boolean }.getOrNull() ?: true

    // pid and activationUUID are joined with a slash. For example, pid p1 with UUID u1 gives
    // p1/u1, and an empty pid with u1 gives NA/u1. The authKey field is read directly, without the
    // getAuthKey check.
    val serverAuthHeaders: Map<String, String>
        get() {
            val pidOrNa = if (pid.isNotEmpty()) pid else "NA"
            val mapKeyValue = if (activationUUID.isNotEmpty()) "$pidOrNa/$activationUUID" else pidOrNa
            return mapOf(
                "X-Auth-Key" to authKey,
                "X-PrireRo-ID" to mapKeyValue,
            )
        }

    // A missing or non-map "analytics" entry gives the empty or false default.
    val mixpanelToken: String
        get() = (eventSettings["analytics"] as? Map<*, *>)?.get("mixpanel_token") as? String ?: ""

    val isAnonymousAnalytics: Boolean
        get() = (eventSettings["analytics"] as? Map<*, *>)?.get("anonymized") as? Boolean ?: false

    // Zero doubles as the missing marker, so it always maps to UNKNOWN_DATE_TIME.
    private fun dateValueOrUnknown(dateValue: Any?): DateTime {
        val time = valueToLong(dateValue)
        return if (time != 0L) DateTime(TimeUnit.SECONDS.toMillis(time)) else UNKNOWN_DATE_TIME
    }

    // A non-numeric string throws NumberFormatException from parseLong. Fractional numbers are
    // truncated by toLong, so 12.9 gives 12.
    private fun valueToLong(value: Any?): Long {
        return when (value) {
            is String -> java.lang.Long.parseLong(value)
            is Number -> value.toLong()
            else -> 0
        }
    }

    val isEventLocked: Boolean
        get() = eventLockProperties?.isLockEnabled ?: false

    // Reads the field directly, skipping the check in getAuthKey.
    fun hasAuthKey(): Boolean {
        return authKey.isNotEmpty()
    }

    private fun isUserTargetedInner(targetIdentifiers: JSONArray?, exclusionIdentifiers: JSONArray?): TargetingResult {
        // Starts true only for a missing or empty target list. Otherwise it turns true only when
        // some target key matches the user.
        var shouldBeIncluded = targetIdentifiers == null || targetIdentifiers.length() == 0 // Everything being null or empty produces default true value.

        if (targetIdentifiers != null && targetIdentifiers.length() != 0) {
            for (index in 0..maxOf(targetIdentifiers.length() - 1, 0)) {
                val obj = targetIdentifiers.getJSONObject(index)
                // Keys are ORed both within one object and across objects. A reserved key or an
                // uncomparable value aborts the whole check as Unknown, even after an earlier
                // match.
                for (key in obj.keys()) {
                    if (!StringFields.keyFilter.isReserved(key)) {
                        val matchesPax = obj.get(key).matchesPaxOrNull(key, user) ?: return TargetingResult.Unknown
                        if (matchesPax) shouldBeIncluded = true
                    } else {
                        return TargetingResult.Unknown
                    }
                }
            }
        }

        // Nothing targeted the user, so the exclusions are not consulted.
        if (!shouldBeIncluded) {
            return TargetingResult.NotTargeted
        }

        if (exclusionIdentifiers == null || exclusionIdentifiers.length() == 0) {
            return TargetingResult.Targeted
        }

        // One matching exclusion key clears the flag, and nothing sets it back, so exclusions
        // override targets.
        for (index in 0..maxOf(exclusionIdentifiers.length() - 1, 0)) {
            val obj = exclusionIdentifiers.getJSONObject(index)
            for (key in obj.keys()) {
                if (!StringFields.keyFilter.isReserved(key)) {
                    val matchesPax = obj.get(key).matchesPaxOrNull(key, user) ?: return TargetingResult.Unknown
                    if (matchesPax) shouldBeIncluded = false
                } else {
                    return TargetingResult.Unknown
                }
            }
        }

        return if (shouldBeIncluded) TargetingResult.Targeted else TargetingResult.NotTargeted
    }

    // A string that isn't a JSON array becomes null, which the inner check treats as empty.
    // Unparsable targets therefore include everyone, and unparsable exclusions exclude no one. For
    // example, targets [{"role":"speaker"}] with user role speaker and an empty except give
    // Targeted.
    fun isUserTargeted(targ: String, except: String): TargetingResult {
        val targetIdentifiers = runCatching { JSONArray(targ) }
        val exclusionIdentifiers = runCatching { JSONArray(except) }
        return isUserTargetedInner(targetIdentifiers.getOrNull(), exclusionIdentifiers.getOrNull())
    }

    // org.json wraps Map entries as JSONObjects. Any entry that is not a map makes getJSONObject
    // throw JSONException inside the loop.
    fun isUserTargeted(targ: List<Any>, except: List<Any>): TargetingResult {
        val targetIdentifiers = runCatching { JSONArray(targ) }
        val exclusionIdentifiers = runCatching { JSONArray(except) }
        return isUserTargetedInner(targetIdentifiers.getOrNull(), exclusionIdentifiers.getOrNull())
    }

    // Returns null when the values can't be compared: the user lacks the key, or the types don't
    // pair up. A null rule value counts as a plain non-match, but org.json returns JSON null as
    // JSONObject.NULL, which falls to the last branch.
    private fun Any?.matchesPaxOrNull(key: String, user: Map<String, Any>): Boolean? {
        // No attempt to convert boolean to string or vice versa, it makes little sense.
        if (this == null) return false
        val paxValue = user[key] ?: return null

        // Number pairs use equals, so an Integer 5 rule against a Long 5 user value gives false. A
        // Double 5.0 rule against the string 5 also fails, since its string form is 5.0.
        return when (this) {
            is String -> when (paxValue) {
                is String -> paxValue == this
                is Number -> paxValue.toString() == this
                else -> null
            }
            is Number -> when (paxValue) {
                is String -> paxValue == this.toString()
                is Number -> paxValue == this
                else -> null
            }
            is Boolean -> when (paxValue) {
                is Boolean -> this == paxValue
                else -> null
            }
            else -> null
        }
    }

    // The existing manifest is kept when the node sends an empty one, while a null node URL clears
    // nodeUrl.
    fun setNodeInfo(nodeInfo: NodeInfo) {
        nodeUrl = nodeInfo.getNodeUrl() ?: ""
        if (nodeInfo.appManifest.isNotEmpty())
            manifest = nodeInfo.appManifest
    }

    fun setSessionData(session: Session) {
        parentEvent = session.parentEvent
        categoryId = session.categoryId
        eventDescription = session.description
        // A null persisted zone clears timeZoneName, so the timeZone getter falls back to the
        // device default.
        timeZoneName = session.eventTimeZonePersistent ?: ""
        languages = session.languages
        isTestEvent = session.isTestEvent
    }

    /**
     * @param bootStrapMap: a map with the following format:
     * ```
     * [
     *  "settings": [String: Any](),
     *  "config": [String: Any](),
     *  "actions": [String: Any](),
     *  "i18n": [String: Any](),
     *  "analytics_endpoint": String,
     *  "theme": [String: Any],
     *  "personDynamicExtensions": []
     * ]
     * ```
     */
    fun setBootstrapData(bootStrapMap: Map<String, Any>) {
        // A missing or wrongly typed section resets the property to empty rather than keeping the
        // old value. The casts check only Map or List, not the element types.
        eventSettings = bootStrapMap["settings"] as? Map<String, Any> ?: emptyMap()
        eventConfig = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        eventActions = bootStrapMap["actions"] as? Map<String, Any> ?: emptyMap()
        i18n = bootStrapMap["i18n"] as? Map<String, Any> ?: emptyMap()
        theme = bootStrapMap["theme"] as? Map<String, Any> ?: emptyMap()
        // The list is kept under its own key, so dynamicExtensions is either empty or a map with
        // one entry.
        dynamicExtensions = (bootStrapMap["personDynamicExtensions"] as? List<Any>)?.let {
            mapOf("personDynamicExtensions" to it)
        } ?: emptyMap()
        // Fills config from the same config entry as eventConfig, so both properties start out
        // equal.
        config = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        analyticsEndpoint = bootStrapMap["analytics_endpoint"] as? String ?: ""
    }

    companion object {
        /**
         * The epoch instant serves as the marker for an absent start or end time.
         */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L)
    }
}
