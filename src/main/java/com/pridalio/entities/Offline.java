/*
 * Stands for one queued HTTP request in the offline table: the target and how to send it, the time
 * it may be processed, an attempt count, a done flag, and a status and response text. The
 * six-argument constructor makes a fresh record ready to queue, while the full constructor and the
 * setters rebuild or update a stored row. isPending and isDRInProgress read the status string,
 * which comes from the OfflineStatus constants.
 */
package com.pridalio.entities;

import com.pridalio.dto.OfflineStatus;

public class Offline {

    private Long id;

    private String module;

    private String url;

    private String method;

    /**
     * Kept as one String to fit the TEXT column, while Request carries headers as a JSONObject.
     */
    private String headers;

    private String body;

    /**
     * A primitive long to match the NOT NULL processingTime column; the six-argument constructor
     * fills it with an epoch-millisecond time.
     */
    private long processingTime;

    private Integer attempts;

    private Boolean done;

    private String status;

    private String response;

    public void setAttempts(final Integer attempts) {
        this.attempts = attempts;
    }

    public void setBody(final String body) {
        this.body = body;
    }

    public void setDone(final Boolean done) {
        this.done = done;
    }

    public void setHeaders(final String headers) {
        this.headers = headers;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMethod(final String method) {
        this.method = method;
    }

    public void setModule(final String module) {
        this.module = module;
    }

    public void setProcessingTime(final long processingTime) {
        this.processingTime = processingTime;
    }

    public void setResponse(final String response) {
        this.response = response;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public Offline() {
    }

    public Offline(final Long id, final String module, final String url, final String method, final String headers,
                   final String body, final long processingTime, final Integer attempts, final Boolean done,
                   final String status, final String response) {
        this.id = id;
        this.module = module;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.processingTime = processingTime;
        this.attempts = attempts;
        this.done = done;
        this.status = status;
        this.response = response;
    }

    public Long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public Boolean getDone() {
        return done;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    /**
     * id stays null, so inserting into the AUTOINCREMENT key gets a new value from SQLite.
     * processingTime is the current time plus delay in milliseconds: delay 5000 at clock 1,000,000
     * gives 1,005,000, and a negative delay gives a time in the past. The int delay is widened to
     * long before the add.
     */
    public Offline(String module, String url, String method, String headers, String body, int delay) {
        this.module = module;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.processingTime = delay + System.currentTimeMillis();
        this.attempts = 0;
        this.done = false;
        this.status = OfflineStatus.PENDING;
    }

    /**
     * A record with no status, such as one built with the no-argument constructor, is neither
     * pending nor in progress.
     */
    public boolean isPending() {
        return this.status != null && this.status.equals(OfflineStatus.PENDING);
    }

    public boolean isDRInProgress() {
        return this.status != null && this.status.equals(OfflineStatus.DR_IN_PROGRESS);
    }
}
