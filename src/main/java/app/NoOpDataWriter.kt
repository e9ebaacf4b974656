package app

import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventBatchWriter
import com.datadog.android.api.storage.EventType

/**
 * A single shared writer that adds nothing to DataWriter, for use where no data should be written.
 */
object NoOpDataWriter : DataWriter<Any> {
    /** Writes nothing and reports that nothing was written. */
    override fun write(writer: EventBatchWriter, element: Any, eventType: EventType): Boolean = false
}
