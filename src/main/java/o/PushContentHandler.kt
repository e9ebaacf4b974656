package o

import com.prirero.android.services.gcm.content.NotificationContent
import kotlin.coroutines.CoroutineContext

/** A push handler that reads its push as [content] and the stored events from [eventStore]. */
abstract class PushContentHandler<D : NotificationContent.NotificationData>(val content: NotificationContent<D>) :
    PushHandler<D>(content) {

    val eventStore: UploadWorkerDao get() = eventDao

    fun launchContext(): CoroutineContext = dispatcher()
}
