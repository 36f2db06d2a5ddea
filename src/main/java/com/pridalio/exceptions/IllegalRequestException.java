package com.pridalio.exceptions;

import com.pridalio.commons.CommonErrors;

/**
 * This exception will be thrown if the request is illegal.
 */
public class IllegalRequestException extends AbstractException {
    public IllegalRequestException(CommonErrors commonErrors) {
        super(commonErrors, 400);
    }
}
