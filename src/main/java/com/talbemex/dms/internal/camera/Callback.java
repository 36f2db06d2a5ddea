package com.talbemex.dms.internal.camera;

/**
 * Told whether a camera settings KB download was loaded and saved.
 */
public interface Callback
{
    void onLoaded(String kb);

    void onFailed();
}
