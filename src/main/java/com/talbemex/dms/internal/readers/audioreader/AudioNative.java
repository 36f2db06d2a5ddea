/*
 * Streams raw audio bytes into a native watermark detector and reports the payloads it detects.
 * processSamples copies the caller's bytes under lock into pooled 4096-byte direct buffers and
 * publishes each full one. A detector thread, started by initialize and stopped by release, takes
 * those buffers and passes them to the native handle. parseResultString turns the detector's JSON
 * into results: in synchronous mode it stores them, and otherwise it dispatches them to the
 * listener. initialize must run before processSamples, and in synchronous mode readSamples blocks
 * until the thread has consumed the last block this call published.
 */
package com.talbemex.dms.internal.readers.audioreader;

import android.util.Log;

import com.talbemex.dms.imported.pool.Block;
import com.talbemex.dms.imported.pool.ItemFactory;
import com.talbemex.dms.imported.pool.ObjectPool;
import com.talbemex.dms.internal.ReaderResultImpl;
import com.talbemex.dms.internal.ResultDispatcher;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.payload.PayloadTracker;
import com.talbemex.dms.internal.scheduler.FrameScheduler;
import com.talbemex.dms.internal.scheduler.Sample;
import com.talbemex.dms.internal.scheduler.StreamMonitor;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.DataDictionary;
import com.talbemex.dms.readers.Manager;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.readers.ResultListener;
import com.getkeepsafe.relinker.ReLinker;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioNative extends ResultDispatcher {
    private final Object lock = new Object();
    /**
     * lock guards the native handle, pool and partly filled buffer; resultLock guards the
     * lastResult reset and the processedBlock handshake between caller and detector thread.
     */
    private final Object resultLock = new Object();
    private long nativeHandle;
    private final PayloadTracker payloadBuilder = new PayloadTracker();
    private DetectorThread detectorThread;
    private ObjectPool bufferPool;
    /**
     * Holds a partly filled block between processSamples calls, because only full blocks are
     * published.
     */
    private Block currentBuffer;
    private long sampleCount;
    private StreamMonitor streamMonitor;
    private boolean synchronous = false;
    private ReaderResult lastResult;
    private Block processedBlock;
    /**
     * Set by the writer when the pool runs dry and all buffers are reclaimed; cleared by the
     * detector thread, which then resets native state before feeding the next block.
     */
    private final AtomicBoolean needsReset = new AtomicBoolean(false);
    private final AtomicBoolean idle = new AtomicBoolean(false);
    private ResultListener listener;

    /**
     * Asynchronous mode: results go to this listener. Loading the native library throws if it
     * cannot be found or linked.
     */
    public AudioNative(ResultListener listener) throws UnsatisfiedLinkError, SecurityException {
        this.listener = listener;
        ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "AudioWatermark");
    }

    /**
     * Leaves listener null, so it suits synchronous use, where results are read through
     * readSamples.
     */
    public AudioNative(boolean isSync) throws UnsatisfiedLinkError, SecurityException {
        synchronous = isSync;
        ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "AudioWatermark");
    }

    // Parses the detector's JSON result list and reports each detected payload.
    private void parseResultString(String json) {
        try {
            JSONArray results = new JSONArray(json);
            for (int i = 0; i < results.length(); i++) {
                JSONObject entry = (JSONObject) results.get(i);
                // Only entries with a nonzero detect value yield a payload; each one uses cpm_path
                // as the payload source.
                if (entry.getInt("detect") != 0) {
                    String cpmPath = entry.getString("cpm_path");
                    Payload payload = new Payload(cpmPath);
                    ReaderResultImpl result = new ReaderResultImpl();
                    result.addPayload(payload, new DataDictionary(), payloadBuilder.setPayload(payload));
                    // In synchronous mode a later detected entry replaces an earlier one, so only
                    // the last is returned.
                    if (synchronous) {
                        lastResult = result;
                    } else {
                        dispatchResult(listener, result, BaseReader.ResultType.Audio);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("AudioNative", "Invalid JSON data returned from native detector");
        }
    }

    public void initialize() {
        streamMonitor = FrameScheduler.getInstance().registerStream("AudioNative", FrameScheduler.MediaType.Audio, false,
                FrameScheduler.Priority.Realtime);
        synchronized (lock) {
            // A second initialize while a handle exists does nothing; on native failure the handle
            // stays 0 and no thread starts.
            if (nativeHandle == 0) {
                sampleCount = 0;
                nativeHandle = nativeInitialize();
                if (nativeHandle != 0) {
                    // The pool is kept across release and initialize, so later cycles reuse the
                    // same 156 blocks.
                    if (bufferPool == null)
                        bufferPool = new ObjectPool(156, new BufferFactory());
                    detectorThread = new DetectorThread();
                    detectorThread.setPriority(Thread.MAX_PRIORITY);
                    detectorThread.start();
                } else {
                    Log.e("AudioNative", "Native code initialization failed");
                }
            }
        }
    }

    public void release() {
        synchronized (lock) {
            if (nativeHandle != 0) {
                detectorThread.interrupt();
                // Retries join until it succeeds, so native deinit never runs while the thread may
                // still touch the handle or buffers.
                boolean notDone = true;
                while (notDone) {
                    try {
                        detectorThread.join();
                        notDone = false;
                    } catch (InterruptedException ignored) {
                    }
                }
                // Returns the partly filled block to the pool before reclaiming everything, so its
                // data is dropped.
                if (currentBuffer != null) {
                    bufferPool.getReleaser().publish(currentBuffer);
                }
                currentBuffer = null;
                bufferPool.reclaimAll();
                nativeDeinitialize(nativeHandle);
                nativeHandle = 0;
                FrameScheduler.getInstance().unregisterStream(streamMonitor);
            }
        }
    }

    public void clearCache() {
        payloadBuilder.clear();
    }

    public void processSamples(byte[] data, int length) {
        Sample bufferSample = streamMonitor.newSample(Sample.SampleKind.Buffering, 0);
        synchronized (lock) {
            if (nativeHandle != 0) {
                int offset = 0;
                Block published = null;
                ObjectPool.Releaser releaser = bufferPool.getReleaser();
                // Starts each synchronous call with an empty result, so a call that detects
                // nothing still returns a non-null result.
                if (synchronous) {
                    synchronized (resultLock) {
                        lastResult = new ReaderResultImpl();
                        processedBlock = null;
                    }
                }
                while (length > 0) {
                    if (currentBuffer == null) {
                        currentBuffer = releaser.borrow();
                        if (currentBuffer != null) {
                            ((BufferBlock) currentBuffer).buffer.clear();
                        }
                    }
                    // Runs when no block is free. Unprocessed audio is discarded and the detector
                    // is told to reset, because the stream now has a gap.
                    while (currentBuffer == null) {
                        needsReset.set(true);
                        // No free buffer is left. Reclaim all buffers and take the first
                        // one that's now available.
                        bufferPool.reclaimAll();
                        currentBuffer = releaser.borrow();
                    }
                    ByteBuffer byteBuffer = ((BufferBlock) currentBuffer).buffer;
                    // Copies only up to the block's free space. With 5000 bytes into an empty
                    // block, 4096 bytes fill and publish it, and the other 904 start a new block
                    // that stays current.
                    int count = byteBuffer.capacity() - byteBuffer.position();
                    if (count > length)
                        count = length;
                    byteBuffer.put(data, offset, count);
                    if (byteBuffer.position() == byteBuffer.capacity()) {
                        releaser.publish(published = currentBuffer);
                        currentBuffer = null;
                    }
                    offset += count;
                    length -= count;
                    // Counts two bytes as one sample: the 4096 bytes above add 2048 and the 904
                    // bytes add 452.
                    sampleCount += count >> 1;
                }
                if (synchronous) {
                    // Wait until the detector thread has processed the last buffer published.
                    synchronized (resultLock) {
                        try {
                            // If no block filled during this call, published stays null and the
                            // caller does not wait; the wait ends only once the thread reports
                            // this exact block.
                            while (published != null && processedBlock != published) {
                                resultLock.wait();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Log.e("AudioNative", "native code is not initialized!");
            }
        }
        streamMonitor.completeSample(bufferSample);
    }

    public ReaderResult readSamples(byte[] data, int length) {
        processSamples(data, length);
        return lastResult;
    }

    static void pumpBuffer(AudioNative reader, ObjectPool.Taker taker) throws Exception {
        Block block = null;
        try {
            Sample waitingSample = reader.streamMonitor.newSample(Sample.SampleKind.Waiting, 0);
            block = taker.take();
            ByteBuffer buffer = ((BufferBlock) block).buffer;
            // put left the position at capacity, so rewind makes the whole block readable again
            // (4096 remaining).
            buffer.rewind();
            if (reader.needsReset.compareAndSet(true, false))
                reader.nativeReset(reader.nativeHandle);
            reader.streamMonitor.completeSample(waitingSample);
            // The value passed is remaining bytes / 32000 * 1000, which is 128 for a full
            // 4096-byte block.
            Sample readingSample = reader.streamMonitor.newSample(Sample.SampleKind.Reading, (long)
                    ((float) buffer.remaining() / 32000.0F * 1000));
            reader.nativeSetIdle(reader.nativeHandle, (reader.idle.get() ? 1 : 0));

            reader.nativeReceiveData(reader.nativeHandle, buffer, buffer.remaining());
            reader.streamMonitor.completeSample(readingSample);
            taker.giveBack(block);
        } finally {
            // Runs even if take or a native call throws, so a waiting synchronous caller is woken.
            // block may then be null or a block other than the one awaited.
            if (reader.synchronous) {
                // Wake the caller waiting in feedAudio.
                synchronized (reader.resultLock) {
                    reader.processedBlock = block;
                    reader.resultLock.notify();
                }
            }
        }
    }

    private native long nativeInitialize();

    private native void nativeDeinitialize(long nativeHandle);

    private native void nativeReceiveData(long nativeHandle, ByteBuffer buffer, int size);

    private native void nativeReset(long nativeHandle);

    private native void nativeSetIdle(long nativeHandle, int idle);

    private class DetectorThread extends Thread {
        DetectorThread() {
            super(new DetectLoop());
        }
    }

    private class DetectLoop implements Runnable {
        @Override
        public void run() {
            ObjectPool.Taker taker = bufferPool.getTaker();
            // Stops on interrupt or on any exception from pumpBuffer, such as an interrupted take
            // during release.
            while (!Thread.interrupted()) {
                try {
                    AudioNative.pumpBuffer(AudioNative.this, taker);
                } catch (Exception e) {
                    break;
                }
            }
        }
    }

    private static class BufferFactory implements ItemFactory {
        @Override
        public Block create() {
            return new BufferBlock(1, 2048);
        }
    }

    private static class BufferBlock extends Block {
        final ByteBuffer buffer;

        BufferBlock(int channels, int segSize) {
            super(channels, segSize);
            // Sized as channels × segment size × 2 bytes, giving 1 × 2048 × 2 = 4096. It is direct
            // so the native code can read it in place.
            int bytes = channels * segSize * 2;
            buffer = ByteBuffer.allocateDirect(bytes);
        }
    }
}
