/*
 * Pairs a decoded code value with its type label in public fields.
 */
package com.miroro.barcodescanner.model;

public class PayloadData
{
    public String codeValue;
    public String codeType;

    public PayloadData(String value, String type)
    {
        this.codeValue = value;
        this.codeType = type;
    }
}
