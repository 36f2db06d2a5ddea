package com.talbemex.dms.resolver;

/**
 * ResolvedContentExceptions will be thrown in the following cases:
 * 1) Unable to parse json with valid content
 */

public class ResolvedContentException extends Exception {
    public ResolvedContentException(String error) {
        super(error);
    }
}
