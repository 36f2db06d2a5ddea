package com.talbemex.dis.utils;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;

/**
 * PayloadEntry holds some information about a recently seen payload.
 */
public class PayloadEntry {
    /** The payload being tracked by this object. */
    private final Payload payload;

    /** The last time this payload was seen. */
    private long lastSeenMillis;

    /** The number of milliseconds this payload will be remembered. */
    private final long windowMillis;


    /** Constructor with a time window of three seconds. */
    public PayloadEntry(Payload payload) {
        this.payload = payload;
        this.lastSeenMillis = System.currentTimeMillis();
        this.windowMillis = 3000;
    }


    /** Constructor with a custom time window. */
    public PayloadEntry(Payload payload, long window) {
        this.payload = payload;
        this.lastSeenMillis = System.currentTimeMillis();
        this.windowMillis = window;
    }


    /**
     * Check if a payload is new. If the argument p is exactly the same as the payload stored in this
     * object, then it has been seen within the time window milliseconds and it is not new.
     * @param p The payload to check.
     * @return True if the payload is new.
     */
    public boolean isNewPayload(Payload p) {
        boolean samePayload = payload.getPayloadString().equals(p.getPayloadString());
        boolean isAudio = payload.getSymbology() == BaseReader.AudioSymbology.Audio_Talbemex;

        boolean newPayload = true;
        if (isAudio) {
            // audio payloads are new only when they differ from the stored one, regardless of time
            newPayload = !samePayload;
        } else {
            if (samePayload && (windowMillis != 0) && ((System.currentTimeMillis() - lastSeenMillis) < windowMillis)) {
                // the same payload that fell inside the window
                newPayload = false;
                lastSeenMillis = System.currentTimeMillis();
            }
        }

        return newPayload;
    }
}
