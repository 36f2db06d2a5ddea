/*
 * Auth header schemes, each carrying its own name as tokenType.
 */
package com.miroro.sumo.remoteconfig.auth

enum class AuthTokenType(var tokenType: String) {
    PINGFED(
        "PINGFED"
    )
    , IAM("IAM")
}
