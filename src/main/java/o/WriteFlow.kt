/*
 * Collecting a WriteFlow collects the wrapped read flow, passing it a WriteCollector built around
 * the caller's collector.
 */
package o

import o.`MiscUtilsKt$write$1` as WriteCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WriteFlow(private val read: Flow<String>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        read.collect(WriteCollector(collector))
    }
}
