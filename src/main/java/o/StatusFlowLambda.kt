/*
 * Suspend block that emits one parsed status map for a key. The pipeline runs database
 * observation, then StringFieldFlow to pull out responseJson, then MapParsingFlow to parse it,
 * then takes the first result.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.JsonMapTypeReference as GetTypeClosure7x1
import o.MiscUtilsKt as MiscUtils

class StatusFlowLambda(
    private val miscUtils: MiscUtils,
    private val key: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, scope: Any?) {
        // The event is a lateinit property that may not be set yet
        val myPid = try {
            this.miscUtils.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val reference = GetTypeClosure7x1()

        // distinctUntilChanged drops consecutive equal entities, so a repeated identical row is
        // not parsed again.
        val statusFields = this.miscUtils.database
            .statusDao()
            .observeStatus(this.key, 0, myPid)
            .distinctUntilChanged()

        // flowOn moves the query collection and JSON parsing upstream onto ioDispatcher. Only the
        // final value comes back to the caller's context.
        val parsed = MapParsingFlow(StringFieldFlow(statusFields), reference)
            .flowOn(this.miscUtils.ioDispatcher)

        // firstOrNull cancels the pipeline after the first map. It yields null only if the
        // upstream completes without producing one.
        collector.emit(parsed.firstOrNull())
    }
}
