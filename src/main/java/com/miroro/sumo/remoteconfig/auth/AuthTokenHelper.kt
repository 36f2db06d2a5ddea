/*
 * Builds authenticated HTTP requests: getTokenType checks that a token parses as a JWT and names a
 * header scheme, and buildAuthTokenTypeBasedRequest copies a request and adds the consumer id plus
 * that scheme's auth headers.
 */
package com.miroro.sumo.remoteconfig.auth

import com.auth0.android.jwt.JWT
import okhttp3.Request

class AuthTokenHelper {

    fun getTokenType(authToken: String): AuthTokenType {
        JWT(authToken) // throws DecodeException if the token is not a JWT
        // Any token that parses is reported as PINGFED, so IAM never comes from here.
        return AuthTokenType.PINGFED
    }

    fun buildAuthTokenTypeBasedRequest(request: Request, consumerId: String, authToken: String, tokenType: AuthTokenType): Request {
        val newRequest = request.newBuilder()
        // addHeader appends, so an existing header with this name stays beside it.
        newRequest.addHeader("wm_consumer.id", consumerId)
        when(tokenType) {
            AuthTokenType.PINGFED -> {
                // Pingfed headers
                newRequest.addHeader("ping.authorization", "Bearer $authToken")
                    .addHeader("ping_token_idp", "yes")
            }
            AuthTokenType.IAM -> {
                newRequest.addHeader("wm_sec.auth_token", "$authToken")
            }
        }
        return newRequest.build()
    }
}
