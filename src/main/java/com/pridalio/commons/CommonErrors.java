/*
 * Fixed error catalogue pairing a short code with a user-facing description; each constant's
 * values are set once in the constructor and read through getters.
 */
package com.pridalio.commons;

public enum CommonErrors {
    INVALID_MODULE("400-1", "Empty module name provided for an offline request."),
    INVALID_REQUEST("400-2", "Empty url or method in the request."),
    LOW_STORAGE("400-3", "The available storage on the device is lower than expected. You should clear the data and then try.");

    private String code;
    private String description;

    CommonErrors(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
