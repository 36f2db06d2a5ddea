/*
 * Exposes notification importance names mapped to numeric strings from "0" to "5", under a fixed
 * module name.
 */
package com.miroro.sumo.rn.sdk

class NotificationImportanceMapper {

    fun getConstants(): Map<String, Any> {
        // A new map is built on each call, so changing one result does not affect later calls.
        val constants: MutableMap<String, Any> = HashMap()
        constants["IMPORTANCE_MAX"] = "5"
        constants["IMPORTANCE_HIGH"] = "4"
        constants["IMPORTANCE_DEFAULT"] = "3"
        constants["IMPORTANCE_LOW"] = "2"
        constants["IMPORTANCE_MIN"] = "1"
        constants["IMPORTANCE_NONE"] = "0"
        return constants
    }

    fun getName(): String {
        return "RNSumoChannelImportance"
    }
}
