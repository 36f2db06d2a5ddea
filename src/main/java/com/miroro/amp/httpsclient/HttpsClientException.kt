/*
 * Exception whose four constructors pass a message, a cause, both or neither straight to
 * Exception.
 */
package com.miroro.amp.httpsclient

class HttpsClientException : Exception {
	constructor() : super() {}
	constructor(detailMessage: String) : super(detailMessage) {}
	constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable) {}
	constructor(throwable: Throwable) : super(throwable) {}
}
