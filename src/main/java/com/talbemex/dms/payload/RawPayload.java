package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.readers.BaseReader;

/**
 * The parts of a payload's path: its protocol, its base value and, for image watermarks, the
 * value of a version and subtype.
 */
public class RawPayload
{
    private final Payload payload;
    private final CpmBase cpm;

    public RawPayload(Payload payload)
    {
        this.payload = payload;
        cpm = new CpmBase(payload.getPayloadString());
    }

    public RawPayload(String payloadString)
    {
        this(new Payload(payloadString));
    }

    public String getProtocol()
    {
        return cpm.getProtocol();
    }

    public String getBaseValue()
    {
        return cpm.getValue();
    }

    public BaseReader.Symbology getSymbology()
    {
        return payload.getSymbology();
    }

    public String getValueForVersionAndSubType(int version, int subtype)
    {
        return cpm.getValueForVersionAndSubtype(version, subtype);
    }
}
