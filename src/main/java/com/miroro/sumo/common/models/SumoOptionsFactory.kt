/*
 * Keeps one shared SumoOptions in the companion object and mirrors its fields into a string-keyed
 * map. While sumoOptions reports notInitialized, createSumoOptions builds a new instance.
 * Otherwise it overwrites appUUID, consumerId and env in place and keeps the earlier sdkVersion.
 * Every call then refreshes the map.
 */
package com.miroro.sumo.common.models

class SumoOptionsFactory {

    companion object {
        var sumoOptions: SumoOptions = SumoOptions()
        var sumoOptionsMap: HashMap<String, Any> = mutableMapOf<String, Any>() as HashMap<String, Any>
    }

    fun createSumoOptions(
        appUUID: String,
        consumerId: String,
        env: SumoEnvironment,
        sdkVersion: String
    ): SumoOptions {
        if (sumoOptions.notInitialized()) {
            sumoOptions = SumoOptions(
                appUUID,
                consumerId,
                env,
                sdkVersion
            )
        } else {
            if (sumoOptions.appUUID != appUUID) {
                sumoOptions.appUUID = appUUID
            }

            if (sumoOptions.consumerId != consumerId) {
                sumoOptions.consumerId = consumerId
            }

            // env is compared by reference, so only a different instance is assigned.
            if (sumoOptions.env !== env) {
                sumoOptions.env = env
            }
        }
        sumoOptionsToMap()
        return sumoOptions
    }

    private fun sumoOptionsToMap() {
        // env is stored as its string form, and appUUID goes under the key appId.
        sumoOptionsMap["env"] = sumoOptions.env.toString()
        sumoOptionsMap["consumerId"] = sumoOptions.consumerId
        sumoOptionsMap["appId"] = sumoOptions.appUUID
        sumoOptionsMap["sdkVersion"] = sumoOptions.sdkVersion
    }
}
