package com.pridalio.exceptions;

import com.pridalio.commons.CommonErrors;

/**
 * This exception will be thrown if the device memory consumption is very high.
 */
public class LowMemoryException extends AbstractException{
    public LowMemoryException(CommonErrors commonErrors) {
        super(commonErrors, 400);
    }
}
