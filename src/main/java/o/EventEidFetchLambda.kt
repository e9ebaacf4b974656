/*
 * Looks up the current event's appEIDPID and turns the database response flow for the query into a
 * flow of decoded lists of maps. It then emits only the first decoded list to the collector, or
 * null if there is none. Database reads and decoding run on the loader's dispatcher, while the
 * emit happens in the caller's context.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventEidFetchLambda(
    private val loader: MiscUtilsKt,
    private val query: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // An event that has not been set yet falls back to an empty id
        val s = try {
            loader.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val reference = JsonMapListTypeRef()

        val flow: Flow<Any?> = loader.database
            .getUploadWorkerDao()
            .getResponseFlow(query, 0, s)
            .distinctUntilChanged()

        val jsonFlow: Flow<List<Map<String, Any>>> =
            TypedJsonFlow(
                flow = StringExtractingFlow(flow),
                reference = reference
            ).flowOn(loader.dispatcher)

        // firstOrNull cancels the flow after one item, so later database updates are not emitted;
        // an empty flow gives null.
        val result: List<Map<String, Any>>? = jsonFlow.firstOrNull()

        collector.emit(result)
    }
}
