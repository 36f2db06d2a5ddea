/*
 * Accumulates decoded text across Submit calls until Clear is called; Release returns it without
 * clearing, and Submit(null) appends "null".
 */
package com.privolix.scanner;

public class DecodedData {

    private String decodedString;

    public DecodedData()
    {
        decodedString = "";
    }

    public void Clear()
    {
        decodedString = "";
    }

    public void Submit(String data)
    {
        decodedString += data;
    }

    public String Release()
    {
        return decodedString;
    }
}
