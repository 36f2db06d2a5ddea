package com.talbemex.dms.readers;

import com.talbemex.dms.internal.ResultDispatcher;

/**
 * Base of the readers that capture their own media (camera, microphone) and hand their results
 * to a ResultListener on the main thread.
 */
public abstract class BaseCaptureReader extends BaseReader
{
    protected final ResultListener mResultListener;
    private final ResultDispatcher dispatcher = new ResultDispatcher();

    protected BaseCaptureReader(int symbologies, ResultListener listener, ReaderOptions options)
    {
        super(symbologies, options);
        mResultListener = listener;
    }

    /**
     * Hands a result that holds payloads to the listener.
     */
    protected void notifyOfReadResults(ReaderResult result, ResultType type)
    {
        if (result.getPayloads() != null)
        {
            dispatcher.dispatchResult(mResultListener, result, type);
        }
    }

    protected void releaseDetectors()
    {
    }
}
