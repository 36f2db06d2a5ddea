/*
 * Turns each emitted list of stored Config rows into one JSONObject and passes it downstream, one
 * object per upstream emission.
 */
package com.miroro.sumo.remoteconfig

import com.miroro.sumo.remoteconfig.database.Config
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject

internal class AllConfigsMapCollector(private val collector: FlowCollector<JSONObject>,private val outer: ConfigRepositoryRetrieveAllConfigsFlowInvokeSuspendInlinedMapClosure2x1): FlowCollector<List<Config>?> {
    override suspend fun emit(value: List<Config>?) {
        var jsonObject = JSONObject()
        // A null or empty list still emits, as an empty object with no results key.
        if (value?.isNotEmpty() == true) {
            val jsonArray = JSONArray()
            // Each config becomes its own one-key object, e.g. name a with value x gives
            // {"results":[{"a":"x"}]}.
            value.forEach { config -> jsonArray.put(JSONObject().put(config.configName, config.config)) }
            jsonObject = JSONObject().put("results", jsonArray)
        }
        collector.emit(jsonObject)
    }

}
