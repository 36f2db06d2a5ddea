/*
 * Central constants shared across the module. They cover keys of the JavaScript option map, event
 * names, HTTP status codes used to build or classify responses, and storage and retry settings.
 * They also hold SQL text for the cache and offline tables, with named parameters such as :id,
 * :module and :statuses.
 */
package com.pridalio.commons;

public class CommonConstants {
    /**
     * This class is for constants and will not instantiate any objects
     */
    private CommonConstants() throws IllegalAccessException {
        throw new IllegalAccessException("Constants Utility Class");
    }

    public static final String HEADERS = "headers";
    public static final String ATTEMPTS = "attempts";
    public static final String METHOD = "method";
    public static final String BODY = "body";
    public static final String MODULE = "module";
    /**
     * OFFLINE is the key read from the request map, while OFFLINE_EVENT is the event name passed
     * to sendEvent; they share the same text.
     */
    public static final String OFFLINE = "offline";
    public static final String OFFLINE_EVENT = "offline";
    public static final String EVENT_DATA = "data";
    public static final String PROCESSING_TIME = "processingTime";
    public static final String ERROR_PROCESSING_REQUEST = "Error processing request {}.";
    public static final String QUERY_DELIMITER = "?";
    public static final String QUERY_SPLITTER = "&";
    public static final String EQUALS = "=";

    public static final String DELAY = "delay";
    public static final String WORKER_TAG = "GIFApp-2.0";

    public static final String DR_IN_PROGRESS_ERROR_CODE = "DR503";

    public static final String ID = "id";
    public static final String CHAR_SET = "UTF-8";
    public static final String STATUS = "status";
    public static final String RESPONSE = "response";
    public static final String DONE = "done";
    public static final String URL = "url";
    public static final String CACHE_MODE = "cacheMode";
    public static final String DATABASE = "httpapi.db";

    public static final int STATUS_OUT_OF_MEMORY = 418;
    /**
     * processResponse resolves any status below this value as success, so 399 succeeds and 400
     * becomes an error.
     */
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_NOT_ACCEPTABLE = 406;
    public static final int STATUS_ACCEPTED = 202;
    /**
     * checkDR matches a 503 response whose body contains DR_IN_PROGRESS_ERROR_CODE.
     */
    public static final int STATUS_SERVICE_UNAVAILABLE = 503;
    public static final double AVAILABLE_STORAGE_THRESHOLD = 10;
    public static final int TIMEOUT = 15000;
    public static final long DR_RETRY_INTERVAL_IN_MINUTES = 5L;


    public static final String GET_CACHE_DATA_BY_ID = "SELECT * FROM cache WHERE id = :id";
    public static final String GET_OFFLINE_DATA_BY_ID = "SELECT * FROM offline WHERE id = :id";
    public static final String GET_OFFLINE_DATA = "SELECT * FROM offline";
    /**
     * IN(:statuses) takes a collection of status names, such as the array from
     * CommonUtils.getPendingStatuses.
     */
    public static final String GET_OFFLINE_DATA_BY_STATUS = "SELECT * FROM offline where status IN(:statuses)";
    public static final String GET_OFFLINE_DATA_BY_MODULE = "SELECT * FROM offline WHERE module = :module";
    public static final String GET_OFFLINE_DATA_BY_MODULE_AND_STATUS = "SELECT * FROM offline WHERE module = :module and status IN(:statuses)";
    public static final String CLEAR_CACHE = "DELETE FROM cache";
}
