package com.evreren.msdk;

/** A server's answer as the SDK reads it: a bot-defence block of some kind, or not a block. */
public class PXResponse {
    public enum EnforcementType {
        NOT_PX_BLOCK,
        BLOCK,
        CAPTCHA
    }

    private final EnforcementType enforcement;

    PXResponse(EnforcementType enforcement) {
        this.enforcement = enforcement;
    }

    public EnforcementType enforcement() {
        return enforcement;
    }
}
