package com.evreren.msdk.internal.request;

import com.evreren.msdk.internal.SdkState;

/** Sends a challenge's answer to the challenge's callback URL; the backend checks it. */
public class ChallengeRequest {
    public ChallengeRequest(long timestamp, String callbackUrl, String response) {
        SdkState.getInstance().post(callbackUrl, "ts", Long.toString(timestamp), "answer", response);
    }
}
