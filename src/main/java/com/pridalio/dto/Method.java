/*
 * Limits @Method-annotated Strings to four HTTP verbs, each constant spelled exactly as its verb.
 */
package com.pridalio.dto;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({Method.POST, Method.GET, Method.DELETE, Method.PUT})
@Retention(RetentionPolicy.SOURCE)
public @interface Method {
    String POST = "POST";
    String GET = "GET";
    String DELETE = "DELETE";
    String PUT = "PUT";
}
