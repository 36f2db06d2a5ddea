package com.miroro.sumo.remoteconfig.network

import android.util.Log
import com.auth0.android.jwt.DecodeException
import com.miroro.sumo.remoteconfig.auth.AuthTokenHelper
import com.miroro.sumo.remoteconfig.auth.AuthTokenType
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        @JvmStatic
        lateinit var ccmService: CCMService
        /**
         * Creates an instance of CCMService using the given parameters and stores it in [ccmService]
         *
         * @param consumerId - The consumer id associated with the configs
         * @param authToken The authToken sent with the http request for authentication
         * @param env The [ConfigServiceEnvironment] the network request should be made against
         * @param url The url of ccm from which the config has to be fetched
         * @return [CCMService]
         */
        @JvmStatic
        fun getCCMService(
            consumerId: String,
            authToken: String,
            env: ConfigServiceEnvironment,
            url: String
        ): CCMService {
            val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(consumerId, authToken))

            val client = clientBuilder.build()

            ccmService = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(CCMService::class.java)

            return ccmService
        }
    }

    class HeaderInterceptor(private val consumerId: String, private val authToken: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val jwtParser = AuthTokenHelper()
            val tokenType = try {jwtParser.getTokenType(authToken)} catch (e: DecodeException) {AuthTokenType.IAM} // iam token doesnt have standard token structure
            Log.i(chain::class.java.simpleName, "AuthToken type is $tokenType")
            val request = chain.request()
            val authTokenTypeBasedRequest = jwtParser.buildAuthTokenTypeBasedRequest(request, consumerId, authToken, tokenType)
            return chain.proceed(authTokenTypeBasedRequest)
        }
    }
}
