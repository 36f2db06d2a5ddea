/*
 * Holds one cached response string under a Long id for the cache table. That table's response
 * column is NOT NULL, so a stored instance needs a non-null response.
 */
package com.pridalio.entities;

public class Cache {

    private Long id;

    private String response;

    public void setId(final Long id) {
        this.id = id;
    }

    public void setResponse(final String response) {
        this.response = response;
    }

    public Cache() {
    }

    public Cache(final Long id, final String response) {
        this.id = id;
        this.response = response;
    }

    public Long getId() {
        return id;
    }

    public String getResponse() {
        return response;
    }
}
