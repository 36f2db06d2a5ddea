package com.miroro.sumo.profile_service.type

enum class DeliveryType(
  val rawValue: String
) {
  FCM("FCM"),
  MQTT("MQTT"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DeliveryType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
