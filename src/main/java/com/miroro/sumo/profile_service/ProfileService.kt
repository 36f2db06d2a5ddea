/*
 * Wraps an Apollo GraphQL client for profile registration, deregistration, profile reads and tag
 * changes, with each call going through one of two execute overloads that await the response and
 * pass it to handleResponseErrors. Registration first asks ProfileCache for a stored response to
 * the same profile and device, and only sends the mutation on a miss, then stores the result. The
 * registrationInProcess flag makes register calls wait for one another by polling, and execute and
 * handleResponseErrors also reset it when they throw. Transport failures and GraphQL errors both
 * surface as ProfileServiceException.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.profile_service.data.ProfileCache
import com.miroro.sumo.profile_service.models.RegistrationRequest
import com.miroro.sumo.profile_service.type.DeregisterDeviceInput
import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.LogoutInput
import com.miroro.sumo.profile_service.type.ProfileInput
import com.miroro.sumo.profile_service.type.TagInput
import com.miroro.sumo.profile_service.type.UserTagInput
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

class ProfileService @Inject constructor(
    private val apolloClient: ApolloClient,
    private val profileCache: ProfileCache
) {
    /**
     * Shared by register, both execute overloads and handleResponseErrors; it is true while a
     * register call is between its wait loop and its finally block.
     */
    private var registrationInProcess = false
    suspend fun register(profile: ProfileInput, device: DeviceInput): RegisterMutation.Register {
        // wait until any registration already in flight has finished
        while (registrationInProcess) {
            // Polling with delay suspends the coroutine rather than blocking its thread while
            // another register call runs.
            delay(100)
        }
        registrationInProcess = true
        try {
            // A non-null cached response returns early, and the finally block still clears the
            // flag.
            profileCache.getRegistrationResponse(
                profile,
                device
            )?.let {
                SumoLogger.logSuccess(
                    action = "registrationResponse",
                    detailMessage = "cached registration response returned"
                )
                return it
            }
            // Errors and transport failures throw inside execute before this line, so nothing is
            // cached for a failed registration.
            val response = (execute(RegisterMutation(profile, device)) as RegisterMutation.Data).register
            // Stored under the profile and device pair, so a later register with equal inputs is
            // answered from the cache lookup above without a network call.
            profileCache.cacheRegistrationRequest(
                RegistrationRequest(
                    profile,
                    device
                ),
                response
            )
            SumoLogger.logDebug(
                action = "registrationResponse",
                detailMessage = "cached successful registration response"
            )
            return response
        } finally {
            // a failed or cancelled registration lets the next one go on too
            registrationInProcess = false
        }
    }

    suspend fun unregisterForAllApps(logoutInput: LogoutInput): Boolean {
        return (execute(UnregisterMutation(logoutInput)) as UnregisterMutation.Data).unregister.success
    }

    suspend fun unregister(
        profile: ProfileInput,
        device: DeregisterDeviceInput
    ): DeregisterAppFromDeviceMutation.DeregisterAppFromDevice {
        // The cache entry for this app is cleared before the network call, so it stays cleared
        // even if the deregistration then throws.
        profileCache.clear(device.appUUID)
        return (execute(DeregisterAppFromDeviceMutation(profile, device)) as DeregisterAppFromDeviceMutation.Data).deregisterAppFromDevice
    }

    suspend fun getProfile(
        profileInput: ProfileInput,
        appUUID: String
    ): GetProfileQuery.ViewUserProfile {
        val thread = Thread.currentThread()
        Timber.d("in profile service getProfile - thread: ${thread.name}")
        return (execute(GetProfileQuery(profileInput, appUUID)) as GetProfileQuery.Data).viewUserProfile
    }

    suspend fun addTags(
        appUUID: String,
        profile: ProfileInput,
        tags: List<TagInput>
    ): RegisterUserTagMutation.RegisterUserTag {
        return (execute(RegisterUserTagMutation(appUUID, profile, Input.optional(tags))) as RegisterUserTagMutation.Data)
            .registerUserTag
    }

    suspend fun removeTags(userTagInput: UserTagInput): DeleteUserTagMutation.DeleteUserTag {
        return (execute(DeleteUserTagMutation(userTagInput)) as DeleteUserTagMutation.Data).deleteUserTag
    }

    /**
     * Sends the same query as getProfile. A null tag list yields an empty list rather than null.
     */
    suspend fun getTags(profileInput: ProfileInput, appUUID: String): List<String> {
        val profile = getProfile(profileInput, appUUID)
        return profile.tags?.map {
            it.tagName
        } ?: listOf()
    }

    /**
     * Any ApolloException is wrapped in ProfileServiceException after the registration flag is
     * cleared, so a register call waiting in its loop can go on.
     */
    internal suspend fun execute(
        mutation: Mutation<out Operation.Data, out Operation.Data, out Operation.Variables>
    ): Operation.Data {
        try {
            val response = apolloClient.mutate(mutation).await()
            return handleResponseErrors(response)
        } catch (e: ApolloException) {
            registrationInProcess = false
            throw ProfileServiceException(e)
        }
    }

    /**
     * Query counterpart of the mutation overload, with the same error wrapping and flag reset.
     */
    internal suspend fun execute(
        query: Query<out Operation.Data, out Operation.Data, Operation.Variables>
    ): Operation.Data {
        try {
            val response = apolloClient.query(query).await()
            return handleResponseErrors(response)
        } catch (e: ApolloException) {
            registrationInProcess = false
            throw ProfileServiceException(e)
        }
    }

    /**
     * Returns data only when it is present and the response has no GraphQL errors. Data that comes
     * with errors, and a missing data field, both throw.
     */
    private fun handleResponseErrors(response: Response<out Operation.Data>): Operation.Data {
        response.data?.let {
            if (!response.hasErrors()) {
                return it
            }
        }
        // Joins the data with each error's errorType attribute, message and extensions attribute,
        // or "none" when the error list is null. For example, with no data and no errors it reads
        // "data= null, errors = none".
        val message =
            "data= ${response.data}, errors = ${response.errors?.map { "${it.customAttributes["errorType"]} ${it.message}  ${it.customAttributes["extensions"]}" } ?: "none"}"
        // The substring is searched in the whole text, including the serialized data. A match
        // clears the client's HTTP cache only when one is configured.
        if (message.contains("Profile not found")) {
            if (apolloClient.httpCache != null) {
                apolloClient.httpCache?.clear()
                SumoLogger.logSuccess(
                    action = "clearCacheOnUnregisterProfileNotFound",
                    detailMessage = "cleared cache on profile not found error on unregister"
                )
            }
        }
        // Cleared here as well as in the execute catch blocks, so every throwing path out of
        // execute resets the flag.
        registrationInProcess = false
        throw ProfileServiceException(message)
    }
}
