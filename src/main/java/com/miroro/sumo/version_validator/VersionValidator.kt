package com.miroro.sumo.version_validator

/**
 * Checks an SDK version against the versions the remote config allows: the latest one and the supported ones pass,
 * the warning ones pass with a warning, any other is refused.
 */
class VersionValidator(
    private val versionValidationEnabled: Boolean,
    private val latestVersion: String,
    private val supportedVersions: List<String>,
    private val warningVersions: List<String>
) {
    fun isVersionValidationEnabled(): Boolean = versionValidationEnabled

    @Throws(InvalidSDKVersionException::class)
    fun validateVersion(version: String): VersionValidatorResult = when (version) {
        in warningVersions -> VersionValidatorResult.WARNING
        latestVersion, in supportedVersions -> VersionValidatorResult.SUPPORTED
        else -> throw InvalidSDKVersionException(
            "SDK version $version is not supported. latest=$latestVersion, supported=$supportedVersions, warning=$warningVersions"
        )
    }
}
