/*
 * Bundles the profile and device inputs that a registration sends together.
 */
package com.miroro.sumo.profile_service.models

import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.ProfileInput

data class RegistrationRequest(val profileInput: ProfileInput, val deviceInput: DeviceInput)
