/*
 * Callback that receives a barcode string together with its label type.
 */
package com.privolix.scanner;

public interface ScannerResponse {
    void onReceivingData(String barcode, String labelType);
}
