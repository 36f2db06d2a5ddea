package com.talbemex.dms.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * This Helper class encapsulates the business logic of dispatching reader results to asynchronous clients via their installed ResultListener object.
 * It does this by leveraging the Android Handler class which when instantiated on the main (UI) thread is bound to the thread's MessageQueue and therefore
 * messages directed to it are executed asynchronously thereafter.
 */
public class ResultDispatcher
{
    private final ResultHandler handler = new ResultHandler(this);

    /**
     * Post the reader result to asynchronous client.
     *
     * @param listener  ResultListener object registered with SDK's BaseReader object.
     * @param result    Reader result to be passed to the client's listener.
     * @param readerType Type of reader sending message.
     */
    public void dispatchResult(com.talbemex.dms.readers.ResultListener listener, com.talbemex.dms.readers.ReaderResult result, com.talbemex.dms.readers.BaseReader.ResultType readerType)
    {
        List<com.talbemex.dms.payload.Payload> payloads = result.getNewPayloads();

        if (payloads != null) {
            com.talbemex.dms.internal.metrics.MetricsReporter metricsReporter = com.talbemex.dms.internal.metrics.MetricsReporter.getInstance();
            metricsReporter.recordScans(payloads);
        }

        ResultMessage message = new ResultMessage(listener, result, readerType);
        final int MSG_ID = 1;

        handler.obtainMessage(MSG_ID, message).sendToTarget();
    }

    /**
     * Post the reader error to asynchronous client.
     *
     * @param listener  ResultListener object registered with SDK's BaseReader object.
     * @param error     Error to pass to the client's listener.
     * @param readerType Type of reader sending message.
     */
    public void dispatchError(com.talbemex.dms.readers.ResultListener listener, com.talbemex.dms.readers.BaseReader.ReaderError error, com.talbemex.dms.readers.BaseReader.ResultType readerType)
    {
        ResultMessage message = new ResultMessage(listener, error, readerType);
        final int MSG_ID = 2;

        handler.obtainMessage(MSG_ID, message).sendToTarget();
    }

    private static class ResultHandler extends Handler
    {
        ResultHandler(ResultDispatcher instance)
        {
            super(Looper.getMainLooper());

            owner = new WeakReference<ResultDispatcher>(instance);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ResultDispatcher instance = owner.get();

            if (instance != null) {
                if (msg.what != 1 && msg.what != 2) {
                    super.dispatchMessage(msg);
                }
                else {
                    com.talbemex.dms.internal.ResultDispatcher.ResultMessage resultMessage = null;

                    try {
                        resultMessage = (com.talbemex.dms.internal.ResultDispatcher.ResultMessage) msg.obj;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (resultMessage != null) {
                        com.talbemex.dms.readers.ResultListener listener = resultMessage.listener;

                        if (listener != null) {
                            if (msg.what == 1) {
                                listener.onReaderResult((com.talbemex.dms.readers.ReaderResult)resultMessage.payload, resultMessage.type);
                            }
                            else {
                                listener.onError((com.talbemex.dms.readers.BaseReader.ReaderError)resultMessage.payload, resultMessage.type);
                            }
                        }
                    }
                }
            }
        }

        private final WeakReference<ResultDispatcher> owner;
    }

    private static class ResultMessage
    {
        final com.talbemex.dms.readers.ResultListener listener;
        final Object payload;
        final com.talbemex.dms.readers.BaseReader.ResultType type;

        ResultMessage(com.talbemex.dms.readers.ResultListener listener, Object payload, com.talbemex.dms.readers.BaseReader.ResultType type)
        {
            this.listener = listener;
            this.payload = payload;
            this.type = type;
        }
    }
}
