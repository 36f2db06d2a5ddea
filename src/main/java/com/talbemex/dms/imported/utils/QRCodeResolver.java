package com.talbemex.dms.imported.utils;

/**
 * Base of the resolvers of a QR code's value.
 */
public class QRCodeResolver
{
    protected final String qrValue;

    public QRCodeResolver(String qrValue)
    {
        this.qrValue = qrValue;
    }
}
