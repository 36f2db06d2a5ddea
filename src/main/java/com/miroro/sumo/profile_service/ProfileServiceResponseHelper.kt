/*
 * Turns a caught throwable into a synthetic OkHttp response. The response's JSON body holds a
 * single error entry built from a ResponseError, with data, errors, path and locations fields.
 */
package com.miroro.sumo.profile_service

import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

class ProfileServiceResponseHelper {
    /**
     * The throwable contributes only its simple class name, which goes into the status message.
     * The code stays 200, so callers learn of the failure through the body's errors array and that
     * message.
     */
    fun buildErrorResponse(e: Throwable, request: Request, responseError: ResponseError): Response {
        return Response.Builder()
            .body(
                ResponseBody.create(
                    MediaType.get("application/json; charset=utf-8"),
                    getErrorResponse(responseError)
                )
            )
            .message("Failed due to ${e.javaClass.simpleName}")
            .code(200)
            .protocol(Protocol.HTTP_2)
            .request(request)
            .build()
    }

    /**
     * Returns the serialized string that buildErrorResponse passes to ResponseBody.create.
     */
    private fun getErrorResponse(responseError: ResponseError) =
        JSONObject()
            .put(
                "data",
                null
            )
            .put("errors", getListErrors(responseError))
            .toString()

    /**
     * Holds exactly one error object. errorLocation becomes a one-element path array, and
     * locations is always empty.
     */
    private fun getListErrors(responseError: ResponseError) =
        JSONArray(
            listOf(
                JSONObject()
                    .put(
                        "extensions",
                        JSONObject()
                            .put("message", responseError.errorMessage)
                    )
                    .put("message", responseError.displayMessage)
                    .put("path", JSONArray(listOf(responseError.errorLocation)))
                    .put("locations", JSONArray())
                    .put("errorType", responseError.errorType)
            )
        )

}
