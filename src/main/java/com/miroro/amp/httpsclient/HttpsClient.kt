/*
 * Sends GET, POST and DELETE requests and returns the decoded body and response headers in an
 * HttpsClientResponse. Every public overload funnels into processRequest. It reinstalls the
 * default socket factory, opens an instrumented HttpsURLConnection with redirects off, and sets
 * the method, timeouts and headers. It then writes any body as fixed-length UTF-8 and reads either
 * the input stream or the error stream. Setup, write and read failures are logged and rethrown as
 * HttpsClientException, while a failed status read only drops the code to 0.
 */
package com.miroro.amp.httpsclient

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager

class HttpsClient {
	private val TAG = "HttpsClient"

	/**
	 * Delegates to enableTLSv12 with null trust managers and discards any exception that escapes
	 * it.
	 */
	fun disableSSLCertificateChecking() {
		// Install the socket factory with the platform's default trust managers
		try {
			enableTLSv12(null)
		} catch (e: Exception) {
		}

	}

	/**
	 * Logs each check and returns whatever the platform's default verifier decides for the given
	 * hostname and session.
	 */
	inner class NullHostNameVerifier : HostnameVerifier {
		/**
		 * Captured once per instance, so a later change to the default verifier is not seen by
		 * this instance.
		 */
		private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

		override fun verify(hostname: String, session: SSLSession): Boolean {
			Log.d(TAG, "NullHostNameVerifier")
			return platformVerifier.verify(hostname, session)
		}
	}

	/**
	 * Replaces the process-wide default SSL socket factory used by HttpsURLConnections opened
	 * afterwards; if building TLSSocketFactory throws, the failure is only logged and the previous
	 * default stays.
	 */
	private fun enableTLSv12(trustManagers: Array<TrustManager>?) {
		try {
			HttpsURLConnection.setDefaultSSLSocketFactory(TLSSocketFactory(null, trustManagers, SecureRandom()))
		} catch (e: Exception) {
			Log.d(TAG,"Exception while trying enableTLSv12 " + e)
		}

	}

	private fun enableTLSv12() {
		enableTLSv12(null)
	}

	/**
	 * Uses 10000 ms, which processRequest applies to both the connect and the read timeout.
	 */
	@Throws(HttpsClientException::class)
	operator fun get(uri: String, headers: Map<String, String>): HttpsClientResponse {
		return get(uri, headers, 10000)
	}

	@Throws(HttpsClientException::class)
	operator fun get(uri: String, headers: Map<String, String>, timeout: Int): HttpsClientResponse {
		return processRequest(uri, "GET", headers, null, timeout)
	}

	@Throws(HttpsClientException::class)
	fun post(uri: String, headers: Map<String, String>, postData: String): HttpsClientResponse {
		return post(uri, headers, postData, 10000)
	}

	/**
	 * Private, so callers of post always get the 10000 ms timeout, unlike get and delete.
	 */
	@Throws(HttpsClientException::class)
	private fun post(uri: String, headers: Map<String, String>, postData: String, timeout: Int): HttpsClientResponse {
		return processRequest(uri, "POST", headers, postData, timeout)
	}

	@Throws(HttpsClientException::class)
	fun delete(uri: String, headers: Map<String, String>, postData: String): HttpsClientResponse {
		return delete(uri, headers, postData, 10000)
	}

	@Throws(HttpsClientException::class)
	fun delete(uri: String, headers: Map<String, String>, postData: String, timeout: Int): HttpsClientResponse {
		return processRequest(uri, "DELETE", headers, postData, timeout)
	}

	@Throws(HttpsClientException::class)
	private fun processRequest(uri: String, method: String, headers: Map<String, String>?, postData: String?, timeout: Int): HttpsClientResponse {

		val response = HttpsClientResponse()
		val url: URL
		var connection: HttpsURLConnection

		// Runs on every request, so the default factory is rebuilt before each connection is
		// opened.
		enableTLSv12()

		try {
			Log.i(TAG, "Opening connection to $uri")
			url = URL(uri)

            // This is a static switch, so it disables automatic redirects for every
            // HttpURLConnection created afterwards in the process, not only this one.
            HttpURLConnection.setFollowRedirects(false)
            // A plain http URL yields a connection that fails this cast, and the outer catch turns
            // that into HttpsClientException.
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection

			// Gives this connection its own factory from a fresh context with default key and
			// trust managers, overriding the default installed above; on failure the connection
			// keeps the default.
			try {
				val sc = SSLContext.getInstance("SSL")
				sc.init(null, null, SecureRandom())
				connection.setSSLSocketFactory(sc.socketFactory)
			} catch (e: Exception) {
				Log.d(TAG, "caught an exception :" + e)
			}

			connection.requestMethod = method
			connection.connectTimeout = timeout
			connection.readTimeout = timeout
		} catch (e: Exception) {
			Log.e(TAG, "Error while setting up connection", e)
			throw HttpsClientException("Error while setting up connection", e)
		}

		if (headers != null)
			for (key in headers.keys) {
				connection.setRequestProperty(key, headers[key])
			}

		if (postData != null) {

			val outData: ByteArray
			try {
				outData = postData.toByteArray(Charset.forName("UTF-8"))
				connection.doOutput = true
				// The length is the byte count, not the character count: for "é" it is 2, not 1.
				connection.setFixedLengthStreamingMode(outData.size)
			} catch (e: Exception) {
				Log.e(TAG, "Error while parsing requestData", e)
				throw HttpsClientException("Error while parsing requestData", e)
			}

			try {
				val bos = BufferedOutputStream(connection.outputStream)
				bos.write(outData)
				bos.close()
			} catch (e: Exception) {
				Log.e(TAG, "Error while writing out to connection", e)
				// Disconnects before throwing so the half-written connection is not left open.
				connection.disconnect()
				throw HttpsClientException("Error while writing out to connection", e)
			}

		}

		// Try to read the response object
		var is_: InputStream? = null
		var responseObject = ""
		var responseCode = 0

		// Reading the message or the code sends the request. Handshake and unknown-host errors are
		// rethrown, while any other error leaves the code at 0.
		try {
			responseObject = connection.responseMessage
			Log.d(TAG, "Response object: $responseObject")

			responseCode = connection.responseCode
		} catch (e: SSLHandshakeException) {
			Log.e(TAG, "SSL Handshake exception", e)
			// Logs up to three levels of nested causes before rethrowing.
			if (e.cause != null) {
				Log.e(TAG, "further info", e.cause)
				if (e.cause!!.cause != null) {
					Log.e(TAG, "even further info", e.cause!!.cause)
					if (e.cause!!.cause!!.cause != null) {
						Log.e(TAG, "and even more info", e.cause!!.cause!!.cause)
					}
				}
			}
			throw HttpsClientException(e)
		} catch (e: UnknownHostException) {
			Log.e(TAG, "Unknown host $url", e)
			throw HttpsClientException("Unknown host $url", e)
		} catch (e: Exception) {
			Log.e(TAG, "Error while reading response code", e)
			responseCode = 0
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad response code from connection $responseCode:$responseObject")
		}
		try {
			// Codes 200 to 399 read the normal stream, for example 204 or 302; 404, 500 and the
			// fallback 0 read the error stream.
			if (responseCode in HttpURLConnection.HTTP_OK until HttpURLConnection.HTTP_BAD_REQUEST) {
				Log.d(TAG, "using input stream")
				is_ = BufferedInputStream(connection.inputStream)
			} else {
				Log.d(TAG, "using error stream")
				is_ = BufferedInputStream(connection.errorStream)
			}

			val buffer = ByteArray(8192)
			// Collect all bytes first so multi-byte characters split across reads decode correctly
			val body = ByteArrayOutputStream()
			var bytesRead = is_!!.read(buffer)
			while (bytesRead != -1) {
				Log.d(TAG, "read in " + bytesRead + " bytes")
				body.write(buffer, 0, bytesRead)
				bytesRead = is_.read(buffer)
			}
			// Kotlin's String(ByteArray) decodes the collected bytes as UTF-8.
			val s = String(body.toByteArray())

			is_.close()
			connection.disconnect()

			response.response = s
			val map = connection.headerFields
			response.setHeaders(map)
			return response

		} catch (e: Exception) {
			Log.e(TAG, "Error while reading in from connection", e)
			// Closes the stream if it was opened, ignoring close errors, so the original read
			// failure is what gets reported.
			try {
				if (is_ != null)
					is_.close()
			} catch (ignored: Exception) {
			}

			connection.disconnect()
			throw HttpsClientException("Error while reading in from connection", e)
		}

	}

}
