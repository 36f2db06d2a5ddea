package com.evreren.msdk;

import java.io.IOException;

/** Tells how the handling of a bot-defence block ended. */
public interface ActionResultCallback {
    void onSuccess();

    void onFailure(IOException exception);

    void onBlockWindowClosed();
}
