/*
 * Adapts a flow of config lists into a flow of JSONObjects by wrapping each downstream collector
 * in an AllConfigsMapCollector when collected.
 */
package com.miroro.sumo.remoteconfig

import com.miroro.sumo.remoteconfig.database.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class ConfigRepositoryRetrieveAllConfigsFlowInvokeSuspendInlinedMapClosure2x1(private val flow: Flow<List<Config>?>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        flow.collect(AllConfigsMapCollector(collector, this))
    }
}
