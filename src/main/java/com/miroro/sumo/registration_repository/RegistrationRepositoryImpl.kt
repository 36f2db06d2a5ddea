/*
 * Registers a user and their device with the profile service and returns the service's register
 * result. Both the profile input and the device input are built on the injected dispatcher. Any
 * failure other than coroutine cancellation reaches callers as a RegisterException, including the
 * blank-token error raised while building the device input.
 */
package com.miroro.sumo.registration_repository

import com.apollographql.apollo.api.Input
import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoDeliveryType
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.RegisterException
import com.miroro.sumo.profile_service.ProfileService
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.profile_service.RegisterMutation
import com.miroro.sumo.profile_service.type.DeliveryType
import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.DeviceType
import com.miroro.sumo.registration_repository.utils.InputUtils
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RegistrationRepository, InputUtils() {

    override suspend fun register(
        sumoUser: SumoUser,
        device: Device
    ): RegisterMutation.Register {
        return try {
            // Building the inputs and calling the service both run on the injected dispatcher,
            // which is IO unless another is supplied.
            withContext(dispatcher) {
                val profileInput = createProfileInput(sumoUser = sumoUser)
                val deviceInput = createDeviceInput(device = device)
                profileService.register(profile = profileInput, device = deviceInput)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown unwrapped so the calling coroutine still cancels; both
            // other branches wrap the cause in the same way.
            throw when (e) {
                is CancellationException -> e
                is ProfileServiceException -> RegisterException(e)
                else -> RegisterException(e)
            }
        }
    }


    private fun createDeviceInput(device: Device): DeviceInput {
        val delivery = device.deliveryType
        // Only MQTT maps to MQTT; every other delivery type is sent as FCM.
        val deliveryType = when (delivery) {
            SumoDeliveryType.MQTT -> DeliveryType.MQTT
            else -> DeliveryType.FCM
        }
        val token = device.token
        // A token of only whitespace counts as blank and fails here, before the service is called.
        if (token.isBlank()) {
            throw IllegalStateException(
                "Failed to create DeviceInput. Device token cannot be blank. " +
                        "Please retry registration again."
            )
        }
        // The device type is always ANDROID.
        return DeviceInput(
            appUUID = device.appUUID,
            osDeviceId = device.osDeviceId,
            deviceToken = Input.optional(token),
            optInInd = Input.optional(device.optIn),
            deliveryType = deliveryType,
            deviceType = DeviceType.ANDROID
        )
    }
}
