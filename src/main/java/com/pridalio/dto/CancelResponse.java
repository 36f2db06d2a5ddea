/*
 * Pairs an id with whether cancelling it succeeded. Both fields are boxed, so the no-argument
 * constructor leaves each null until it is set.
 */
package com.pridalio.dto;

public class CancelResponse {

    private Long id;

    private Boolean isSuccess;

    public CancelResponse() {
    }

    public CancelResponse(final Long id, final Boolean isSuccess) {
        this.id = id;
        this.isSuccess = isSuccess;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setIsSuccess(final Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }
}
