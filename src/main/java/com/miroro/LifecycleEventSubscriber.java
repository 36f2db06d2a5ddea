package com.miroro;

/**
 * A view that follows the host's resume and pause.
 */
public interface LifecycleEventSubscriber {
    void onResume();

    void onPause();
}
