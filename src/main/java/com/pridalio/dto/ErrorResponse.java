package com.pridalio.dto;

/**
 * The answer to a request that failed: the status and message of the failure and the request it belongs to.
 */
public class ErrorResponse {

    private static final int STATUS_INTERNAL_ERROR = 500;

    private int status;

    private String data;

    private String url;

    private String method;

    private String module;

    public ErrorResponse(final Request request, final Response response) {
        this.status = response.getStatus();
        this.data = response.getData();
        if (request != null) {
            this.url = request.getUrl();
            this.method = request.getMethod();
            this.module = request.getModule();
        }
    }

    public ErrorResponse(final Request request) {
        this(request, new Response(STATUS_INTERNAL_ERROR, null));
    }
}
