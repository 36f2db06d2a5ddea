package com.miroro.sumo.profile_service.data

import android.content.Context
import com.miroro.sumo.common.data.SharedPreferencesSource
import com.miroro.sumo.profile_service.RegisterMutation
import com.miroro.sumo.profile_service.models.CacheRegistrationMutation
import com.miroro.sumo.profile_service.models.RegistrationRequest
import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.ProfileInput
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is a cache implementation that caches the last [RegistrationRequest]
 * together with its [RegisterMutation.Register] response, keyed by the app UUID.
 * It returns the cached response back to the client if the request is the same
 * and the cached entry is not expired.
 */
class ProfileCache @Inject constructor(
    @ApplicationContext context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val PROFILE_SERVICE_DATA_SOURCE = "com.miroro.sumo.PROFILE_SERVICE_DATA_SOURCE"

    private var sharedPreferencesSource: SharedPreferencesSource

    init {
        sharedPreferencesSource = SharedPreferencesSource(
            context.getSharedPreferences(
                PROFILE_SERVICE_DATA_SOURCE,
                Context.MODE_PRIVATE
            )
        )
    }

    /**
     * Caches the [response] to the [request] passed, replacing any entry previously
     * cached for the same app UUID. Nothing is stored if there is no response.
     */
    suspend fun cacheRegistrationRequest(request: RegistrationRequest, response: RegisterMutation.Register) {
        withContext(dispatcher) {
            val appUUID = request.deviceInput.appUUID
            clear(appUUID)
            val registrationResponse = CacheRegistrationMutation(
                response = response,
                request = request
            )
            if (registrationResponse.response != null) {
                sharedPreferencesSource.putObject(
                    appUUID,
                    registrationResponse
                )
            }
        }
    }

    /**
     * Returns the cached [CacheRegistrationMutation] for the [request] passed if the
     * cache has not expired and the cached request is the same. An expired entry is
     * cleared and null is returned.
     */
    suspend fun getCachedResponse(request: RegistrationRequest): CacheRegistrationMutation? {
        val appUUID = request.deviceInput.appUUID
        val cachedResponse = sharedPreferencesSource.getObject<CacheRegistrationMutation>(
            appUUID,
            CacheRegistrationMutation::class.java
        ) ?: return null
        val registeredTime = cachedResponse.registeredTime
        return if (!isExpired(registeredTime)) {
            if (cachedResponse.request == request) {
                return cachedResponse
            } else {
                null
            }
        } else {
            clear(appUUID)
            null
        }
    }

    /**
     * Returns the cached [RegisterMutation.Register] for the [profileInput] and
     * [deviceInput] passed, or null if there is no matching, unexpired entry.
     */
    suspend fun getRegistrationResponse(
        profileInput: ProfileInput,
        deviceInput: DeviceInput
    ): RegisterMutation.Register? {
        return withContext(dispatcher) {
            val request = RegistrationRequest(
                profileInput = profileInput,
                deviceInput = deviceInput
            )
            val response = getCachedResponse(request)
            return@withContext response?.response
        }
    }

    private fun isExpired(timeStamp: Long): Boolean {
        return timeStamp <= Date().time - expiryDuration
    }

    suspend fun clear(appUUID: String) {
        withContext(dispatcher) {
            sharedPreferencesSource.clear(appUUID)
        }
    }

    // Cache lifetime in milliseconds.
    val expiryDuration: Int = 8640000
}
