package com.talbemex.dms.internal.payload;

import com.talbemex.dms.payload.Payload;

/**
 * Used to track if a unique payload has changed between readings.
 */
public class PayloadTracker {

  private Payload payload;

  /**
   * True if a payload is different than the previously cached payload. Otherwise false.
   *
   * @param newPayload New payload.
   * @return True if new payload differs from the last.
   */
  public boolean setPayload(Payload newPayload) {
    boolean changed = !newPayload.equals(payload);
    payload = newPayload;
    return changed;
  }

  public void clear() {
    payload = null;
  }
}
