/*
 * Builds the Dagger singletons for the profile service: a ProfileCache and an Apollo GraphQL
 * client whose OkHttp client sends every call through two interceptors. provideApolloClient must
 * run first, because it fills the lateinit confUseCase and okHttpClient that the interceptors and
 * helpers read. OkHttp runs the application interceptor RequestProcessorInterceptor before the
 * network interceptor AuthorizationInterceptor. The first points the request at the configured
 * profile API URL and routes register, unregister or other operations by the
 * X-APOLLO-OPERATION-NAME header; the second attaches auth headers by token type. Failures in
 * either become error responses from ProfileServiceResponseHelper rather than thrown exceptions.
 */
package com.miroro.sumo.profile_service

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.auth0.android.jwt.DecodeException
import com.moczul.ok2curl.CurlBuilder
import com.miroro.sumo.common.configs.ConfigUseCase
import com.miroro.sumo.common.models.SumoEnvironment
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.profile_service.data.ProfileCache
import com.miroro.sumo.remoteconfig.auth.AuthTokenHelper
import com.miroro.sumo.remoteconfig.auth.AuthTokenType

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.tls.OkHostnameVerifier

@Module
class ProfileServiceProviderModule {

    /**
     * 60000 ms, i.e. 60 s, used for the connect, read and write timeouts and for the subscription
     * heartbeat timeout.
     */
    private val maxTimeOutInMilliSec = 60000L

    @Singleton
    @Provides
    fun provideProfileCache(@ApplicationContext appContext: Context): ProfileCache {
        return ProfileCache(appContext)
    }

    /** Provide Apollo Client */
    @Singleton
    @Provides
    fun provideApolloClient(
        configUseCase: ConfigUseCase
    ): ApolloClient {

        // Set before the client is built so that the interceptors, which read confUseCase on every
        // call, never meet an uninitialized lateinit; the built client is also kept for
        // CacheRegister.
        confUseCase = configUseCase
        okHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(maxTimeOutInMilliSec, TimeUnit.MILLISECONDS)
                .readTimeout(maxTimeOutInMilliSec, TimeUnit.MILLISECONDS)
                .writeTimeout(maxTimeOutInMilliSec, TimeUnit.MILLISECONDS)
                .apply {
                    // stage environments check certificates and host names as the platform does
                    if (SumoOptionsFactory.sumoOptions.env == SumoEnvironment.EXTSTAGE || SumoOptionsFactory.sumoOptions.env == SumoEnvironment.STAGE) {
                        // A TrustManagerFactory initialized with a null KeyStore uses the
                        // platform's default CA store, so the first trust manager is the system
                        // X509 trust manager.
                        val platformTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager
                        val sslContext = SSLContext.getInstance("SSL")
                        sslContext.init(null, arrayOf<TrustManager>(platformTrust), SecureRandom())
                        val sslSocketFactory = sslContext.socketFactory
                        // OkHttp takes the trust manager together with the socket factory so it
                        // can validate certificate chains with the same trust source; outside the
                        // two stage environments the builder's defaults stay in place.
                        sslSocketFactory(sslSocketFactory, platformTrust)
                        hostnameVerifier(OkHostnameVerifier.INSTANCE)
                    }
                    // Network interceptors run after application interceptors, so this one sees
                    // the request only once RequestProcessorInterceptor calls chain.proceed.
                    addNetworkInterceptor(AuthorizationInterceptor())
                    addInterceptor(RequestProcessorInterceptor())
                }.build()

        // Queries are sent as HTTP GET, so their operation travels in the URL query string, which
        // getConfigUrlRequest carries over to the configured URL.
        return ApolloClient.builder()
            .subscriptionHeartbeatTimeout(maxTimeOutInMilliSec, TimeUnit.MILLISECONDS)
            .useHttpGetMethodForQueries(true)
            .okHttpClient(okHttpClient)
            .serverUrl(configUseCase.getProfileApiUrl())
            .build()
    }

    private lateinit var confUseCase: ConfigUseCase
    private lateinit var okHttpClient: OkHttpClient

    /**
     * Keeps only the encoded query and swaps everything before it for the configured URL, e.g.
     * ".../graphql?query=abc&vars=1" becomes "<profileApiUrl>?query=abc&vars=1"; a request with no
     * query, such as a POST mutation, gets the bare configured URL.
     */
    private fun getConfigUrlRequest(originalRequest: Request): Request {
        val requestWithConfigURL: Request
        val urlQuery = originalRequest.url().encodedQuery()
        if (urlQuery != null) {
            val url = "${confUseCase.getProfileApiUrl()}?$urlQuery"
            requestWithConfigURL = originalRequest.newBuilder().url(url).build()
        } else {
            requestWithConfigURL =
                originalRequest
                    .newBuilder()
                    .url(confUseCase.getProfileApiUrl())
                    .build()
        }
        return requestWithConfigURL
    }

    private fun logRequest(originalRequest: Request, actionType: String) {
        // the log leaves out the auth token
        val curlRequest = CurlBuilder(originalRequest.newBuilder().removeHeader("ping.authorization")
            .removeHeader("wm_sec.auth_token").build()).build()
        // Logged under the action name plus "Request", so action "authorize" is logged as
        // "authorizeRequest".
        SumoLogger.logSuccess(action = "${actionType}Request", detailMessage = "successfully built request",
            detailsMap = linkedMapOf("curlRequest" to curlRequest)
        )
    }

    private inner class AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            SumoLogger.logTrace(
                "AuthorizationInterceptor",
                "in interceptor"
            )

            val authTokenHelper = AuthTokenHelper()
            // An auth token that cannot be decoded falls back to the IAM token type instead of
            // failing the call.
            val tokenType = try {
                authTokenHelper.getTokenType(SumoOptionsFactory.sumoOptions.authToken)
            } catch (decodeException: DecodeException) {
                SumoLogger.logDebug(
                    "decodeAuthToken",
                    decodeException.message ?: ""
                )
                AuthTokenType.IAM
            }

            SumoLogger.logDebug(
                "decodeAuthToken",
                "tokenType is $tokenType"
            )

            val actionType = "authorize"

            var originalRequest = chain.request()
            originalRequest = getConfigUrlRequest(originalRequest)

            return try {
                // The authorized request is built from chain.request(), the request as it reached
                // this interceptor; the config-URL copy from the step above is only what the error
                // response carries if this step throws.
                originalRequest = authTokenHelper.buildAuthTokenTypeBasedRequest(
                    request = chain.request(),
                    consumerId = SumoOptionsFactory.sumoOptions.consumerId,
                    authToken = SumoOptionsFactory.sumoOptions.authToken,
                    tokenType = tokenType
                )

                logRequest(originalRequest, actionType)
                // add the cache and app headers to the response
                chain
                    .proceed(originalRequest)
                    .newBuilder()
                    .addHeader("Cache-Control", "public")
                    .addHeader("WM_APP_UUID", SumoOptionsFactory.sumoOptions.appUUID)
                    .build()
            } catch (error: Throwable) {
                // Any Throwable, including a failure inside chain.proceed, is turned into an error
                // response, so RequestProcessorInterceptor receives a Response here rather than an
                // exception.
                ProfileServiceResponseHelper().buildErrorResponse(
                    e = error,
                    request = originalRequest,
                    responseError = ResponseError(
                        errorMessage = error.message  ?: "",
                        displayMessage = "Request authorization failed",
                        errorType = error::class.java.simpleName,
                        errorLocation = "AuthorizationInterceptor"
                    )
                )
            }
        }

    }

    private inner class RequestProcessorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var originalRequest = chain.request()
            originalRequest = getConfigUrlRequest(originalRequest)

            // Read before the try block so the generic error message below can name the operation.
            val requestActionName = getRequestAction(originalRequest)

            return try {
                when {
                    isRegisterRequest(originalRequest) -> {
                        registerProfileRequest(originalRequest, chain)
                    }
                    isUnregisterRequest(originalRequest) -> {
                        unregisterProfileRequest(originalRequest, chain)
                    }
                    else -> processRequest(chain, originalRequest)
                }
            } catch (serviceError: ProfileServiceException) {
                 // Checked first so that the ResponseError built in processRequest is passed on
                 // unchanged rather than replaced by the generic one below.
                 ProfileServiceResponseHelper().buildErrorResponse(
                    e = serviceError,
                    request = originalRequest,
                    responseError = serviceError.responseError
                )
            } catch (error: Exception) {
                ProfileServiceResponseHelper().buildErrorResponse(
                    e = error,
                    request = originalRequest,
                    responseError = ResponseError(
                        errorMessage = error.message  ?: "",
                        displayMessage = "processing $requestActionName request failed",
                        errorType = error::class.java.simpleName,
                        errorLocation = "RequestProcessorInterceptor"
                    )
                )
            }

        }
    }

    /**
     * A cached register response is returned without any network call; only a network register
     * that returns a successful status triggers redirectToGetProfile, and the response is returned
     * as received either way.
     */
    private fun registerProfileRequest(originalRequest: Request, chain: Interceptor.Chain): Response {
        SumoLogger.logTrace(
            "RegisterInterceptor",
            "in interceptor"
        )

        val cacheRegister = CacheRegister(originalRequest, okHttpClient)
        cacheRegister.getCachedRegisterResponse()?.let { return it }
        val response = processRequest(chain, originalRequest)
        if (response.isSuccessful) {
            SumoLogger.logDebug(::registerProfileRequest.name, "successfully registered.")
            cacheRegister.redirectToGetProfile()
        }
        return response
    }


    /**
     * Adds the same Cache-Control and WM_APP_UUID response headers as AuthorizationInterceptor. A
     * failure is rethrown as ProfileServiceException carrying a ResponseError, which
     * RequestProcessorInterceptor turns back into a response; e.g. action "Foo" gets errorLocation
     * "FooInterceptor".
     */
    private fun processRequest(chain: Interceptor.Chain, originalRequest: Request): Response {
        val requestAction = getRequestAction(originalRequest)

        return try {
            logRequest(originalRequest, requestAction)
            chain
                .proceed(originalRequest)
                .newBuilder()
                .addHeader("Cache-Control", "public")
                .addHeader("WM_APP_UUID", SumoOptionsFactory.sumoOptions.appUUID)
                .build()

        } catch (exception: Exception) {
            val responseError = ResponseError(
                errorMessage = exception.message ?: "",
                displayMessage = "Error processing $requestAction request",
                errorType = exception::class.java.simpleName,
                errorLocation = "${requestAction}Interceptor"
            )
            throw ProfileServiceException(rError = responseError, cause = exception)
        }
    }


    private fun unregisterProfileRequest(originalRequest: Request, chain: Interceptor.Chain): Response {
        SumoLogger.logTrace(
            "UnregisterInterceptor",
            "in interceptor"
        )

        val response = processRequest(chain, originalRequest)
        // A 404 is logged the same way as a 2xx status; in every case the response itself is
        // returned unchanged.
        when {
            response.isSuccessful -> {
                SumoLogger.logSuccess(::unregisterProfileRequest.name,"successfully unregistered.")
            }
            (response.code() == 404) -> {
                SumoLogger.logSuccess(::unregisterProfileRequest.name,"successfully unregistered.")
            }
        }
        return response
    }


    /**
     * Matches either of two operation names, UnregisterMutation or
     * DeregisterAppFromDeviceMutation, against the operation-name header.
     */
    private fun isUnregisterRequest(request: Request): Boolean {
        val requestAction = getRequestAction(request)
        val unregisterOperations = listOf(
            UnregisterMutation.OPERATION_NAME.name(),
            DeregisterAppFromDeviceMutation.OPERATION_NAME.name()
        )
        return unregisterOperations.contains(requestAction)
    }

    private fun isRegisterRequest(request: Request): Boolean {
        return (request.header("X-APOLLO-OPERATION-NAME") ?: "") == RegisterMutation.OPERATION_NAME.name()
    }

    /**
     * The Apollo operation-name header, or an empty string when the header is absent; the result
     * is used for routing, log action names and error messages.
     */
    private fun getRequestAction(request: Request): String {
        return request.header("X-APOLLO-OPERATION-NAME") ?: ""
    }

}
