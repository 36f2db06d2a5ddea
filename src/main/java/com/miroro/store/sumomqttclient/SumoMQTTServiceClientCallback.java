package com.miroro.store.sumomqttclient;

import android.os.Bundle;

/**
 *  Exposes a callback interface for asynchronous MQTT Service operations (like getDeviceToken,
 *  getTopics, etc).
 */
public interface SumoMQTTServiceClientCallback {
    public void onSuccess(Bundle response);
    public void onFailure(Throwable t1);
}
