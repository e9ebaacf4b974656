package o

import com.prirero.android.services.gcm.content.NotificationContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Base of the handlers of one received push: [data] is the push as read, [handle] acts on it. The work runs on the
 * app's scope, off the main thread, where the stored events are read.
 */
abstract class PushHandler<D : NotificationContent.NotificationData>(val data: NotificationContent<D>) {

    val eventDao: UploadWorkerDao get() = ServiceLocator.database.getUploadWorkerDao()

    fun scope(): CoroutineScope = ServiceLocator.scope

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    abstract fun handle()
}
