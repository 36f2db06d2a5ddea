/*
 * Maps each emitted Config, or null, to a JSONObject for the downstream collector.
 */
package com.miroro.sumo.remoteconfig

import com.miroro.sumo.remoteconfig.database.Config
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class ConfigMapCollector(private val collector: FlowCollector<JSONObject>,private val outer: ConfigRepositoryRetrieveConfigFlowInvokeSuspendInlinedMapClosure2x1) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
       // A present config becomes {configName: config}; null emits an empty object rather than
       // skipping the emission.
       collector.emit(if (value != null) JSONObject().put(value.configName, value.config) else JSONObject())
    }
}
