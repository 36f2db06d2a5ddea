/*
 * Holds a response's numeric status, an optional Long id and its data as a String.
 */
package com.pridalio.dto;

public class Response {

    private int status;

    private Long id;

    private String data;

    public Response(final int status, final Long id, final String data) {
        this.status = status;
        this.id = id;
        this.data = data;
    }

    public Response() {
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public Long getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    /**
     * For results with no id. Sets id to null explicitly, the same value the no-argument
     * constructor leaves.
     */
    public Response(int status, String data) {
        this.status = status;
        this.data = data;
        this.id = null;
    }
}
