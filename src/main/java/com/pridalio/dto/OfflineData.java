package com.pridalio.dto;

/**
 * The answer to a request queued for offline processing: the id of its row.
 */
public class OfflineData {

    private Long id;

    public OfflineData(final Long id) {
        this.id = id;
    }
}
