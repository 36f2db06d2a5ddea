package com.talbemex.dms.readers;

/**
 * Receives the results and errors of a capture reader, on the main thread.
 */
public interface ResultListener
{
    void onReaderResult(ReaderResult result, BaseReader.ResultType type);

    void onError(BaseReader.ReaderError error, BaseReader.ResultType type);
}
