/*
 * Implements the standard X509TrustManager interface with empty checks, so it can be handed to TLS
 * setup code in place of the default trust manager.
 */
package com.miroro.sumo.profile_service

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

// Accepts every client and server certificate without validation.
class TrustAllCertsManager : X509TrustManager {
    /**
     * Returning without throwing a CertificateException is how a trust manager signals acceptance,
     * so an empty body accepts any chain, including null.
     */
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {

    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    /**
     * An empty array means no certificate authorities are named when a client certificate is
     * requested.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
