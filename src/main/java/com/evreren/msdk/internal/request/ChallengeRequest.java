package com.evreren.msdk.internal.request;

/** Sends a challenge's answer to the challenge's callback URL. */
public class ChallengeRequest {
    public ChallengeRequest(long timestamp, String callbackUrl, String response) {
    }
}
