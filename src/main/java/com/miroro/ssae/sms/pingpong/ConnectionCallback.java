package com.miroro.ssae.sms.pingpong;

public interface ConnectionCallback {

    /**
     * On external network.
     */
    void onExternalNetwork();

    /**
     * On Internal network.
     */
    void onInternalNetwork();
}
