/*
 * Names the five status strings an Offline record can hold. Offline starts new records at PENDING
 * and tests for PENDING and DR_IN_PROGRESS by string equality.
 */
package com.pridalio.dto;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({OfflineStatus.SUCCESS, OfflineStatus.FAILURE, OfflineStatus.CANCELLED, OfflineStatus.PENDING, OfflineStatus.DR_IN_PROGRESS})
@Retention(RetentionPolicy.SOURCE)
public @interface OfflineStatus {
    String SUCCESS = "SUCCESS";
    String FAILURE = "FAILURE";
    String CANCELLED = "CANCELLED";
    String PENDING = "PENDING";
    String DR_IN_PROGRESS = "DR_IN_PROGRESS";
}
