/*
 * Unregisters a user's app from a device through the profile service, either for all apps or for
 * one device. Each public method first checks that the OS device id is not blank, then switches to
 * the injected dispatcher, builds the service input from the user and device, and calls the
 * service. Validation failures and service exceptions both reach callers as UnregisterException,
 * with the original exception kept as the cause.
 */
package com.miroro.sumo.registration_repository

import com.apollographql.apollo.api.Input
import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.UnregisterException
import com.miroro.sumo.profile_service.DeregisterAppFromDeviceMutation
import com.miroro.sumo.profile_service.ProfileService
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.profile_service.type.DeregisterDeviceInput
import com.miroro.sumo.profile_service.type.LogoutInput
import com.miroro.sumo.registration_repository.utils.InputUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnregisterRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : InputUtils(), UnregisterRepository {

    override suspend fun unregisterForAllApps(sumoUser: SumoUser, osDeviceId: String): Boolean =
        try {
            // Runs before withContext, so a blank id such as "   " fails at once without switching
            // dispatchers or calling the service.
            validateOsDeviceId(osDeviceId)
            withContext(dispatcher) {
                val input = createLogoutInput(sumoUser, osDeviceId)
                profileService.unregisterForAllApps(input)
            }
        } catch (e: ProfileServiceException) {
            // Only ProfileServiceException is wrapped here; any other exception from the service
            // propagates unchanged.
            throw UnregisterException(e.message ?: "", e)
        }

    override suspend fun unregister(
        sumoUser: SumoUser,
        device: Device
    ): DeregisterAppFromDeviceMutation.DeregisterAppFromDevice? =
        try {
            validateOsDeviceId(device.osDeviceId)
            withContext(dispatcher) {
                val profileInput = createProfileInput(sumoUser)
                val deregisterDeviceInput = createDeregisterDeviceInput(device)

                profileService.unregister(profileInput, deregisterDeviceInput)
            }
        } catch (e: ProfileServiceException) {
            throw UnregisterException(e.message ?: "", e)
        }

    private fun validateOsDeviceId(osDeviceId: String) =
        try {
            // require throws IllegalArgumentException with this lazily built message, which the
            // catch turns into UnregisterException.
            require(osDeviceId.isNotBlank()) {
                """|osDeviceId| cannot be blank. osDeviceId=$osDeviceId"""
            }
        } catch (e: IllegalArgumentException) {
            throw UnregisterException(e.message ?: "", e)
        }

    private fun createLogoutInput(
        user: SumoUser,
        osDeviceId: String
    ) = LogoutInput(
        siteId = Input.optional(user.siteNumber),
        countryCode = user.countryCode,
        userId = user.userId,
        osDeviceId = osDeviceId,
        domain = user.domain.name
    )

    private fun createDeregisterDeviceInput(device: Device) =
        DeregisterDeviceInput(appUUID = device.appUUID, osDeviceId = device.osDeviceId)
}
