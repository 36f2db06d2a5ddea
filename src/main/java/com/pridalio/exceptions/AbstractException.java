/*
 * A RuntimeException that carries an error code, a description, a guid string and an int status,
 * all of which can also be changed through setters after construction. Only the CommonErrors
 * constructor sets the exception message and generates a guid; the other constructors leave the
 * message null.
 */
package com.pridalio.exceptions;

import com.pridalio.commons.CommonErrors;
import com.pridalio.commons.CommonUtils;

/**
 * Abstract exception class. All common exceptions will extend this one.
 */
public abstract class AbstractException extends RuntimeException {
    private String code;
    private String description;
    private String guid;
    /**
     * Stays 0 when the no-argument constructor is used and setStatus is never called.
     */
    private int status;

    public AbstractException() {

    }

    /**
     * Calls no super constructor, so getMessage() returns null even though description is set.
     */
    public AbstractException(String code, String description, String guid, int status) {
        this.code = code;
        this.description = description;
        this.guid = guid;
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGuid() {
        return guid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Code and description come from the given CommonErrors, whose description also becomes the
     * exception message, and the guid comes from CommonUtils.getGUID().
     */
    public AbstractException(CommonErrors commonErrors, int status) {
        super(commonErrors.getDescription());
        this.code = commonErrors.getCode();
        this.description = commonErrors.getDescription();
        this.status = status;
        this.guid = CommonUtils.getGUID();
    }
}
