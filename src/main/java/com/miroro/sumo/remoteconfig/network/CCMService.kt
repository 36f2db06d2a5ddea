/*
 * Retrofit GET of one configuration by name, relative to the base URL, with the body left untyped.
 */
package com.miroro.sumo.remoteconfig.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CCMService {

    @GET("{configName}")
    suspend fun getConfig(@Path("configName") configName: String): Response<Any>
}
