/*
 * Declares suspend functions that detach a user from one app on a device, or from all apps on an
 * OS device id.
 */
package com.miroro.sumo.registration_repository

import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.DeregisterAppFromDeviceMutation

interface UnregisterRepository {
    /**
     * The result is nullable, so callers must handle a null.
     */
    suspend fun unregister(
        sumoUser: SumoUser,
        device: Device
    ): DeregisterAppFromDeviceMutation.DeregisterAppFromDevice?

    suspend fun unregisterForAllApps(
        sumoUser: SumoUser,
        osDeviceId: String
    ): Boolean
}
