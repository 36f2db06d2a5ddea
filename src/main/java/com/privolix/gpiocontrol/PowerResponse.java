/*
 * Scanner.powerOn reports through isScannerOn whether power read back as on.
 */
package com.privolix.gpiocontrol;

public interface PowerResponse {

    void isScannerOn(Boolean status);
}
