/*
 * Lists the three values allowed for @CacheMode-annotated Strings; source retention leaves the
 * check to lint and the compiler.
 */
package com.pridalio.dto;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({CacheMode.NETWORK_FIRST, CacheMode.CACHE_FIRST, CacheMode.NO_CACHE})
@Retention(RetentionPolicy.SOURCE)
public @interface CacheMode {

    String NETWORK_FIRST = "NETWORK_FIRST";
    String CACHE_FIRST = "CACHE_FIRST";
    String NO_CACHE = "NO_CACHE";
}
