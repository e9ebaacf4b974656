package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The URL of one attachment of an event document on the event's node (a participant's photo is "{pid}-photo"/"photo"). */
fun PrireRoEvent.getSimpleProperties(nodeUrl: String, eid: String, docId: String, attachment: String): String =
    "${nodeUrl.trimEnd('/')}/$eid/$docId/$attachment"
