package com.miroro;

import android.content.Context;

/**
 * Hears the scans and errors of a scanner view, by the view's id.
 */
public interface ScanReceiver {
    void onScanReceived(Context context, int viewId, String type, String scan);

    void onScanError(Context context, int viewId, String code, String description);
}
