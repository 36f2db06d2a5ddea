package com.miroro.sumo.version_validator

class InvalidSDKVersionException(message: String) : Exception(message)
