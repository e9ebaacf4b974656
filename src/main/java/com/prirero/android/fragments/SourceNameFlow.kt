/*
 * Maps an upstream flow to its non-null responseJson strings by collecting through
 * SourceNameCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceNameFlow(
    private val flow: Flow<Any?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(SourceNameCollector(collector))
}
