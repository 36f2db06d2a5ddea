package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.Device
import com.miroro.sumo.common.models.SumoDeliveryType
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.deviceconfig.DeviceConfig
import com.miroro.sumo.fcm.SumoFirebaseMessaging
import com.miroro.sumo.mqtt.SumoMqttMessaging
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * This device as Sumo sees it: the FCM token when Google Play services are available, else the token of the
 * MQTT service app, with the matching delivery type.
 */
class DeviceHelper @Inject constructor(
    private val deviceConfig: DeviceConfig,
    private val firebaseMessaging: SumoFirebaseMessaging,
    private val sumoMqttMessaging: SumoMqttMessaging
) {
    suspend fun getSumoDevice(): Device =
        if (deviceConfig.isPlayServicesAvailable) {
            Device(SumoOptionsFactory.sumoOptions.appUUID, getOsDeviceId(), token = firebaseMessaging.getToken(),
                deliveryType = SumoDeliveryType.FCM)
        } else {
            Device(SumoOptionsFactory.sumoOptions.appUUID, getOsDeviceId(), token = sumoMqttMessaging.token,
                deliveryType = SumoDeliveryType.MQTT)
        }

    fun getOsDeviceId(): String = deviceConfig.androidId.orEmpty()

    /** The new device tokens of the delivery type in use. */
    fun newTokenEvent(): Flow<String?> =
        if (deviceConfig.isPlayServicesAvailable) firebaseMessaging.newTokenEvent else sumoMqttMessaging.newTokenEvent
}
