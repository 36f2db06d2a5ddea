/*
 * Reads the version-validation settings from a config use case once, when the object is built, and
 * checks an SDK version string against them, logging the outcome. If a config read throws, that
 * setting falls back to a default: disabled, a single space, or an empty list. Each call to
 * validateVersion builds a VersionValidator from these stored values. When validation is off, it
 * only logs that. When it is on, it logs a warning-list hit or full support, logs and rethrows
 * InvalidSDKVersionException, and logs any other failure without rethrowing.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.configs.ConfigUseCase
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.version_validator.InvalidSDKVersionException
import com.miroro.sumo.version_validator.VersionValidator
import com.miroro.sumo.version_validator.VersionValidatorResult

class ValidateVersionUseCase(sumoSdkConfigUseCase: ConfigUseCase) {
        /**
         * These properties are evaluated only at construction, so this instance does not see later
         * config changes.
         */
        val versionValidationEnabled = runCatching {
            sumoSdkConfigUseCase.getEnableAndroidSdkVersionValidation()
        }.getOrDefault(false)

        val latestVersion = runCatching {
            sumoSdkConfigUseCase.getAndroidSdkLatestVersion()
        }.getOrDefault(" ")

        val supportedVersions: List<String> = runCatching {
            sumoSdkConfigUseCase.getAndroidSdkSupportedVersions()
        }.getOrDefault(listOf())

        val warningVersions: List<String> = runCatching {
            sumoSdkConfigUseCase.getAndroidSdkWarningVersions()
        }.getOrDefault(listOf())


        fun validateVersion(
            version: String,
        ) {
            val sumoVersionValidator = VersionValidator(versionValidationEnabled, latestVersion, supportedVersions, warningVersions)
            // linkedMapOf keeps insertion order for the log and satisfies the HashMap type because
            // LinkedHashMap extends HashMap.
            val logDetails: HashMap<String, Any?> = linkedMapOf(
                "currentVersion" to version,
                "androidSdkVersionEnabled" to versionValidationEnabled,
                "androidLatestSdkVersion" to latestVersion,
                "androidSdkSupportedVersions" to supportedVersions,
                "androidSdkWarningVersions" to warningVersions,
            )

            // The branch follows the validator's own answer rather than reading
            // versionValidationEnabled directly.
            if(sumoVersionValidator.isVersionValidationEnabled()) {
                runCatching {
                    val sdkVersionResult = sumoVersionValidator.validateVersion(version)
                    when(sdkVersionResult) {
                        // Any result other than WARNING is logged as fully supported.
                        VersionValidatorResult.WARNING -> SumoLogger.logSuccess("validateVersion", "SUMO SDK version being used is in the warning's list", logDetails)

                        else -> SumoLogger.logSuccess("validateVersion", "SUMO SDK version being used is fully supported", logDetails)
                    }
                }.onFailure {
                    when(it) {
                        is InvalidSDKVersionException -> {
                            SumoLogger.logWarn("validateVersion", "SUMO SDK version being used is not supported", it, logDetails)
                            // Rethrowing inside onFailure lets this exception escape
                            // validateVersion, so the caller sees an unsupported version as an
                            // exception.
                            throw it
                        }

                        else -> {
                            // Other exceptions are only logged, and validateVersion then returns
                            // normally.
                            SumoLogger.logWarn("validateVersion", "SUMO SDK version being used is not supported", it, logDetails)
                        }
                    }
                }
            } else {
                // With validation off, no VersionValidator check runs at all.
                SumoLogger.logSuccess("validateVersion", "Version validation is disabled", logDetails)
            }
        }
}
