/*
 * Checks a user's fields when it is built and throws IllegalArgumentException on bad input; for
 * domains other than candidate and home office it trims the site id and parses it into siteNumber.
 */
package com.miroro.sumo.common.models

data class SumoUser(
    val userId: String,
    val countryCode: String,
    private var siteId: String = "",
    val domain: Domain,
) {
    var siteNumber: Int = 0
        private set

    init {
        when {
            userId.isBlank() ->
                throw IllegalArgumentException("|userId| cannot be blank. userId=$userId")
            countryCode.isBlank() ->
                throw IllegalArgumentException("|countryCode| cannot be blank. countryCode=$countryCode")
            // These branches come before the siteId check, so candidate and home office users may
            // have a blank siteId and keep siteNumber at 0.
            domain == Domain.CANDIDATE -> {
                // No further checks required for candidates
            }
            domain == Domain.HOMEOFFICE -> {
                // No further checks required for home office
            }
            siteId.isBlank() ->
                throw IllegalArgumentException("|siteId| cannot be blank. siteId=$siteId")
            else -> {
                // Trimming must run before toInt, so "s0042" becomes "42" and then 42.
                formatSiteId()
                siteNumber =
                    try {
                        siteId.toInt()
                    } catch (e: NumberFormatException) {
                        throw IllegalArgumentException("|siteId| is not valid. siteId=$siteId", e)
                    }
            }
        }
    }

    /**
     * Removes every leading 's', then every leading '0'. "s000" becomes empty, which toInt
     * rejects.
     */
    private fun formatSiteId() {
        siteId =
            siteId
                .trimStart(
                    's',
                ).trimStart('0')
    }
}
