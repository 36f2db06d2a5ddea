package com.talbemex.dms.readers;

import com.talbemex.dms.internal.SdkInitProvider;

/**
 * A reader or resolver could not be built or used; the message says why.
 */
public class ReaderException extends Exception
{
    public ReaderException(String message)
    {
        super(message);
    }

    public ReaderException(int messageId)
    {
        super(SdkInitProvider.getAppContext().getString(messageId));
    }
}
