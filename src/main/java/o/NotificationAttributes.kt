package o

import com.prirero.android.helpers.CouchTyper

/** The attributes of one notification of the notifications app script that a scheduled job keeps. */
class NotificationAttributes(notification: Map<String, Any?>) {
    val status: String = notification["status"]?.toString() ?: "scheduled"
    val eid: String? = notification["eid"]?.toString()
    val pid: String? = notification["pid"]?.toString()
    val title: String? = notification["title"]?.toString()
    val subtitle: String? = notification["subtitle"]?.toString()
    val urls: Array<String> = (notification["urls"] as? List<*> ?: listOfNotNull(notification["urls"]))
        .map { it.toString() }.toTypedArray()
    val timestamp: Long? = CouchTyper.asLongOrNull(notification["timestamp"])
}
