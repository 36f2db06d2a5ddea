package com.miroro.sumo.registration_repository

import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.RegisterMutation

/**
 * Registration repository interface.
 */
interface RegistrationRepository {
    /**
     * Service Registration
     *
     * @param sumoUser SumoUser
     * @param device Device
     *
     * @return Registration result
     */
    suspend fun register(sumoUser: SumoUser, device: Device): RegisterMutation.Register
}
