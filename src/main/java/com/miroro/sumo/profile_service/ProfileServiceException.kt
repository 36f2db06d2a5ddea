/*
 * A runtime exception for profile service failures that can carry a ResponseError.
 */
package com.miroro.sumo.profile_service

class ProfileServiceException : RuntimeException {
  constructor(message: String) : super(message)
  constructor(message: String, cause: Throwable) : super(message, cause)
  constructor(cause: Throwable) : super(cause)
  constructor(rError :ResponseError, cause: Throwable) : super(cause) {
    responseError = rError
  }
 /**
  * Every constructor but the ResponseError one leaves a fresh ResponseError here; that
  * constructor's body runs after this initializer, so the passed value is kept.
  */
 var responseError = ResponseError()
}
