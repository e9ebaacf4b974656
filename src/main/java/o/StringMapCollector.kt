/*
 * Forwards only each response's responseJson text, so a null response or null JSON emits nothing,
 * and the downstream flow can hold fewer items than the source.
 */
package o

import o.ResponseEntity as UploadResponse

import kotlinx.coroutines.flow.FlowCollector

class StringMapCollector<T> constructor(
    private val collector: FlowCollector<String>
) : FlowCollector<UploadResponse?> {
    override suspend fun emit(value: UploadResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
