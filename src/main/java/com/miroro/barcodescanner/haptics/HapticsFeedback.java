package com.miroro.barcodescanner.haptics;

import android.content.Context;

public interface HapticsFeedback {
    /**
     * @param context    App context
     * @param config     Optional - config to enable custom audio or vibration.
     *                   If not passed a default sound and vibration will be triggered
     */
    void enableScanFeedback(final Context context, final HapticsFeedbackConfig config);

    /**
     * Disables the feedback and releases its resources
     */
    void disableScanFeedback();
}
