/*
 * Carries one HTTP call through mutable getters and setters: its method, URL, JSON headers and
 * body text, plus the options delay, offline flag, cache mode and module. Nothing here validates
 * values: method and cacheMode are plain Strings and are not held to the Method or CacheMode
 * constants.
 */
package com.pridalio.dto;

import org.json.JSONObject;

public class Request {

    private String method;

    private String url;

    private JSONObject headers;

    private String body;

    private int delay;

    /**
     * Boxed, so it stays null under the four-argument or no-argument constructor, which differs
     * from an explicit false.
     */
    private Boolean offline;

    private String cacheMode;

    private String module;

    public void setBody(final String body) {
        this.body = body;
    }

    public void setCacheMode(final String cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setDelay(final int delay) {
        this.delay = delay;
    }

    public void setHeaders(final JSONObject headers) {
        this.headers = headers;
    }

    public void setMethod(final String method) {
        this.method = method;
    }

    public void setModule(final String module) {
        this.module = module;
    }

    public void setOffline(final Boolean offline) {
        this.offline = offline;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public Boolean getOffline() {
        return offline;
    }

    public String getCacheMode() {
        return cacheMode;
    }

    public String getModule() {
        return module;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * The parameter order differs from the field order: offline and cacheMode come before module,
     * and delay comes last.
     */
    public Request(final String method, final String url, final JSONObject headers, final String body, final Boolean offline, final String cacheMode, final String module, final int delay) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.offline = offline;
        this.cacheMode = cacheMode;
        this.module = module;
        this.delay = delay;
    }

    public Request() {
    }

    /**
     * Leaves offline, cacheMode and module null; setting delay to 0 only restates the int default.
     */
    public Request(String method, String url, JSONObject headers, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.delay = 0;
    }
}
