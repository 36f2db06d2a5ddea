/*
 * Callback that hands an implementer a configuration as a JSONObject.
 */
package com.miroro.sumo.remoteconfig.changelistener

import org.json.JSONObject

interface ConfigChangeListener {
    fun onConfigChange(newConfiguration: JSONObject): Unit
}
