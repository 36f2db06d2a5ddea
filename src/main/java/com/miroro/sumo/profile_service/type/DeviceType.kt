package com.miroro.sumo.profile_service.type

enum class DeviceType(
  val rawValue: String
) {
  ANDROID("ANDROID"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DeviceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
