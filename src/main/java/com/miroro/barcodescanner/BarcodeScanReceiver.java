package com.miroro.barcodescanner;

/**
 * Hears each barcode a scanner reads, with its symbology's name.
 */
public interface BarcodeScanReceiver {
    void barcodeScanReceived(String scanValue, String scanSymbology);
}
