/*
 * Device registration record, with device type defaulting to ANDROID and opt-in to true.
 */
package com.miroro.sumo.common.models

data class Device(
    var appUUID: String,
    var osDeviceId: String,
    var deviceType: SumoDeviceType = SumoDeviceType.ANDROID,
    var token: String,
    var deliveryType: SumoDeliveryType,
    var optIn: Boolean = true
)
