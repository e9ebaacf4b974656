/*
 * Serves as a base for notification reporters: subclasses supply report, and each instance carries
 * a dispatcher provider, a coroutine scope and an exception handler. The companion parses
 * notification data into content objects, falling back to an undefined content on read errors.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class CrashCount private constructor(
    val miscUtils: DispatcherProvider,
    val scope: CoroutineScope
) {

    /**
     * The public constructor fills in the app-wide dispatchers and scope.
     */
    constructor() : this(CoroutineScopes.dispatchers, CoroutineScopes.appScope)

    companion object {
        fun parseContent(data: String): NotificationContent<*> {
            return try {
                val objectMapper = ObjectMapperFactory.getMapper()
                objectMapper.readValue(data, NotificationContent::class.java)
            } catch (e: IOException) {
                ErrorReporter.logException(e, "Unable to read json data.")
                UndefinedNotificationContent()
            }
        }
    }

    abstract fun report()

    /**
     * Logs any exception that reaches it; the coroutine context argument is ignored.
     */
    val exceptionHandler = CoroutineExceptionHandler { context, exception ->
        ErrorReporter.logException(exception)
    }
}
