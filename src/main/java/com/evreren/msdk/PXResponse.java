package com.evreren.msdk;

/** A server's answer as the SDK reads it: a bot-defence block of some kind, or not a block. */
public class PXResponse {
    public enum EnforcementType {
        NOT_PX_BLOCK,
        BLOCK,
        CAPTCHA
    }

    private final EnforcementType enforcement;
    private final String uuid;

    PXResponse(EnforcementType enforcement, String uuid) {
        this.enforcement = enforcement;
        this.uuid = uuid;
    }

    public EnforcementType enforcement() {
        return enforcement;
    }

    /** The block's id, as the backend gave it to the server that blocked. */
    String uuid() {
        return uuid;
    }
}
