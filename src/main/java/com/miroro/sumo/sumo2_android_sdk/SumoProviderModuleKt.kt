/*
 * Module-internal constant holding the name of the SDK configuration.
 */
package com.miroro.sumo.sumo2_android_sdk

internal const val SUMO_SDK_CONFIG_NAME = "CentralizedSDKConfig"
