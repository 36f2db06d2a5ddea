/*
 * Wraps a barcode value in a QRCodeResolver and keeps the raw string for getValue.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import com.talbemex.dms.imported.utils.QRCodeResolver;

public class BarcodeQRResolver extends QRCodeResolver {

    private final String value;

    BarcodeQRResolver(String value) {
        super(value);
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
