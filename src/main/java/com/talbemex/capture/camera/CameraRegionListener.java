/*
 * Callback signalled when the visible preview region changes.
 */
package com.talbemex.capture.camera;

public interface CameraRegionListener
{
    void onVisibleRegionChanged();
}
