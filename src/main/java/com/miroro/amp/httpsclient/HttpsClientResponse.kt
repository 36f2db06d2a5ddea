/*
 * Holds a response body and a header map; both stay null until assigned.
 */
package com.miroro.amp.httpsclient

class HttpsClientResponse {
	var response: String? = null
	private var headers: Map<String, List<String>>? = null

	fun getHeaders(): Map<String, List<String>>? {
		return headers
	}

	fun setHeaders(headers: Map<String, List<String>>) {
		this.headers = headers
	}
}
