package com.miroro.sumo.version_validator

enum class VersionValidatorResult {
    SUPPORTED,
    WARNING
}
