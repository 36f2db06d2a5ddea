package com.miroro.amp.streamsplitterlogger

import android.util.Log
import com.miroro.amp.httpsclient.HttpsClient
import com.miroro.amp.httpsclient.HttpsClientException
import com.miroro.amp.httpsclient.HttpsClientResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A Class which is responsible for sending out Logs to the given [url]
 * [url] can't be blank
 *
 * @constructor creates a FirePit and sets the [client]
 * @param [url] to send to
 */
class FirePit(val url: String) {
    var client: HttpsClient = HttpsClient()
    private val headers : HashMap<String, String> = HashMap()

    init {
        if(url.isBlank()) {
            throw IllegalArgumentException("|url| cannot be blank. Please provide your MLS endpoint url=${url}")
        }
        Log.d("Firepit", "|url| set. url=${url}")
    }

    /**
     * Given the Logs [logs], create a batch event object and put them into body. Send them to [url] and get the Http status code
     *
     * @param [logs]
     * @return HttpStatusCode of the request
     * @throws FirePitException if there is any JSON or HTTP error, or if the status code is not 2xx
     */
    fun burn(logs: List<com.miroro.sumo.wood_pile.Log>): String {
        try {
            val eventObject = createBatchEvent(logs)
            //this is just to get the length of the logs
            val kbs = eventObject.toString().toByteArray().size / 1024
            Log.d("FirePit", "Logs to ashes. kbs=${kbs} eventObject=${eventObject}")
            val response = client.post(url, headers, eventObject.toString())
            Log.d("FirePit", "response=${response.response}")
            return checkResponseStatus(response, eventObject)
        } catch (e: HttpsClientException) {
            throw FirePitException(e)
        } catch (e: JSONException) {
            throw FirePitException(e)
        }
    }

    /**
     * Check if the status code in the response is 2xx or not
     * @param response
     * @param eventObject
     */
    private fun checkResponseStatus(response: HttpsClientResponse, eventObject: JSONObject): String {
        val responseBody = response.response ?: ""
        val responseJson = JSONObject(responseBody)
        val statusCode = responseJson.get("statusCode")
        if (!statusCode.toString().startsWith("2")) {
            throw FirePitException("response=${responseBody}, log=${eventObject}")
        }

        return statusCode.toString()
    }

    /**
     * Given the Logs [logs], Create a JSON Object to send to [url]
     * @param logs
     * @return a JSON Object which can be sent to [url]
     */
    private fun createBatchEvent(logs: List<com.miroro.sumo.wood_pile.Log>): JSONObject {
        val logList : MutableList<JSONObject> = mutableListOf()
        val bodyObject = JSONObject()

        logs.forEach {
            it.message.put("timestamp", it.time.toString())
            logList.add(JSONObject(it.message))
        }

        bodyObject.put("events", JSONArray(logList))
        return bodyObject
    }
}
