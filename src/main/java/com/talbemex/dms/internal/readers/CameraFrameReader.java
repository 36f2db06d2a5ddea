/*
 * Base for readers that decode camera frames, either on the caller's thread or by handing one
 * frame at a time to a background worker. start2 registers a stream with the FrameScheduler and,
 * in async mode, starts the worker; read then either calls readFrame directly or queues the frame;
 * stop unregisters the stream and ends the worker. setFrameSignal only takes effect after start2
 * has created the worker. The read region is held as fractions of the frame, and the scale methods
 * turn it into pixel offsets and sizes using the orientation captured by updateOrientation.
 */
package com.talbemex.dms.internal.readers;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Trace;
import android.util.Log;

import com.talbemex.capture.camera.CameraWrapperBase;
import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.dms.internal.ReaderResultImpl;
import com.talbemex.dms.internal.payload.PayloadTracker;
import com.talbemex.dms.internal.scheduler.FrameScheduler;
import com.talbemex.dms.internal.scheduler.StreamMonitor;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.DataDictionary;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Abstract base for readers that process camera frames, either synchronously or on a
 * dedicated read thread.
 */
public abstract class CameraFrameReader {

    private final String traceName;
    private final boolean async;
    private final FrameScheduler.MediaType decoderConfig;
    protected StreamMonitor handle;
    protected final DataDictionary dictionary = new DataDictionary();

    protected final PayloadTracker payloadCollector;
    private boolean reuseSession = true;
    private Thread thread = null;
    private ReadThread readThread = null;
    private Semaphore frameSignal;
    protected boolean orientationReady = false;
    private int orientation = 0;
    /**
     * Set by start2 and passed to the stream handle whenever a dropped frame is reported.
     */
    protected long timestamp;
    protected long timeBase;
    private boolean option9Enabled;
    protected boolean option7Enabled;
    private final BaseReader.ImageSymbology[] symbologyList;
    /**
     * Defaults to the whole frame, from 0 to 1 on both axes.
     */
    protected RectF readRegion;

    protected int symbologies;
    protected FrameScheduler.Priority decoderOptions;

    public CameraFrameReader(String traceName, FrameScheduler.MediaType decoderConfig, int symbologies, ReaderOptions options, FrameScheduler.Priority decoderOptions, BaseReader.ImageSymbology[] symbologyList, boolean async) throws UnsatisfiedLinkError, SecurityException {
        this.traceName = traceName;
        this.decoderConfig = decoderConfig;
        this.symbologies = symbologies;
        this.payloadCollector = new PayloadTracker();
        this.decoderOptions = decoderOptions;
        this.async = async;
        this.symbologyList = symbologyList;
        this.readRegion = new RectF(0, 0, 1.0f, 1.0f);

        // option7Enabled is left for subclasses to use; option9Enabled makes isFocusReady skip
        // frames taken while the camera is focusing.
        option7Enabled = ReaderOptions.isOptionSet(options, "OptionEntry7", "1");
        option9Enabled = ReaderOptions.isOptionSet(options, "OptionEntry9", "1");
    }

    /**
     * Builds a mask from zero by letting each list entry add its bits, then ANDs it with the
     * constructor mask, so only bits that were both requested and present in the list survive; an
     * empty list clears every bit.
     */
    protected void applySymbologies() {
        int symbologies = 0;
        for (BaseReader.ImageSymbology s : symbologyList) {
            symbologies = s.addSymbology(symbologies);
        }
        this.symbologies &= symbologies;
    }

    public void stop() {
        if (handle != null) {
            FrameScheduler.getInstance().unregisterStream(handle);
        }
        if (readThread != null) {
            readThread.stop();
            readThread = null;
            thread = null;
        }
    }

    /**
     * The async path is taken only after start2 has created the worker; before that, or after
     * stop, frames are decoded on the calling thread. Only this sync path passes the image's own
     * bitmap flag, while the worker always passes false.
     */
    public void read(ReaderResultImpl camera, ImageData image, int type) {
        if (async && readThread != null) {
            readThread.enqueue(camera, image, type);
        } else {
            String msg = traceName + " sync read";
            Trace.beginSection(msg);
            readFrame(camera, image, type, image.mIsBitmap);
            Trace.endSection();
        }
    }

    protected abstract void readFrame(ReaderResultImpl aCamera, ImageData aImageList, int aType, boolean alreadyBitmap);

    /**
     * If no camera instance exists, the previous orientation is kept (0 at first), but the flag is
     * still set.
     */
    protected void updateOrientation() {
        CameraWrapperBase cameraInstance = CameraWrapperBase.get();
        if (cameraInstance != null) {
            orientation = cameraInstance.getOrientation();
        }
        orientationReady = true;
    }

    /**
     * For 90 degrees the top offset comes from the right edge: with the region left 0.1, top 0.2,
     * right 0.6, bottom 0.9, a height of 1000 gives round((1 - 0.6) * 1000) = 400.
     */
    protected int scaleY(int y) {
        float relativeY = readRegion.top;
        if (orientation == 90) {
            relativeY = 1 - readRegion.right;
        } else if (orientation == 270) {
            relativeY = readRegion.left;
        }
        return Math.round(relativeY * y);
    }

    /**
     * For 270 degrees the left offset comes from the bottom edge: with the same region, a width of
     * 1000 gives round((1 - 0.9) * 1000) = 100.
     */
    protected int scaleX(int x) {
        float relativeX = readRegion.left;
        if (orientation == 90) {
            relativeX = readRegion.top;
        } else if (orientation == 270) {
            relativeX = 1 - readRegion.bottom;
        }
        return Math.round(relativeX * x);
    }

    /**
     * A quarter turn swaps the axes: a region 0.5 wide and 0.7 tall gives 700 for a width of 1000
     * at 90 degrees.
     */
    protected int scaleWidth(int width) {
        float relativeWidth = readRegion.width();
        if (orientation == 90 || orientation == 270) {
            relativeWidth = readRegion.height();
        }
        return Math.round(relativeWidth * width);
    }

    protected int scaleHeight(int height) {
        float relativeHeight = readRegion.height();
        if (orientation == 90 || orientation == 270) {
            relativeHeight = readRegion.width();
        }
        return Math.round(relativeHeight * height);
    }

    /**
     * Maps by enum position, so reordering the enum constants changes the result; the first four
     * map to 1, 4, 5 and 6, and any later constant is logged and then throws.
     */
    protected int imageTypeFor(HelperCaptureFormat imageFormat) {
        int imageType;
        switch (imageFormat.ordinal()) {
            case 0:
                imageType = 1;
                break;
            case 1:
                imageType = 4;
                break;
            case 2:
                imageType = 5;
                break;
            case 3:
                imageType = 6;
                break;
            default:
                Log.e("BaseNativeReader", "Invalid parameter (imageType) passed to readMark");
                throw new InvalidParameterException("Invalid parameter (imageType) passed to readMark");
        }
        return imageType;
    }

    /**
     * With no stream handle every frame is selected. When the handle skips a frame, frameFocused
     * stays true, so the drop report tells scheduler skips apart from focus skips.
     */
    protected boolean isFocusReady() {
        boolean frameSelected = handle != null ? handle.shouldRead() : true;

        // When enabled, frames taken while the camera is focusing are skipped
        boolean frameFocused = true;
        if (frameSelected && option9Enabled) {
            CameraWrapperBase cameraInstance = CameraWrapperBase.get();
            frameFocused = cameraInstance != null ? !cameraInstance.isFocusing() : true;

            frameSelected = frameFocused;
        }

        if (!frameSelected && handle != null) {
            handle.countDropped(timestamp, frameFocused);
        }
        return frameSelected;
    }

    /**
     * The semaphore starts with zero permits, so the worker blocks until the first frame is
     * queued.
     */
    public void start2(long timestamp) throws ReaderException {
        this.timestamp = timestamp;
        handle = FrameScheduler.getInstance().registerStream(traceName, decoderConfig, reuseSession, decoderOptions);
        if (async) {
            frameSignal = new Semaphore(0);
            readThread = new ReadThread();
            thread = new Thread(readThread);
            thread.start();
        }
    }

    public void clearPayloads() {
        payloadCollector.clear();
    }

    /**
     * Before start2 the value is only stored and used at registration; after that it is also
     * pushed to the live handle.
     */
    public void setReuseSession(boolean reuseSession) {
        this.reuseSession = reuseSession;
        if (handle != null) {
            handle.setScheduled(reuseSession);
        }
    }

    public void setFrameSignal(Semaphore frameSignal) {
        if (readThread != null) {
            readThread.setSignal(frameSignal);
        }
    }

    /**
     * Sets the region, as fractions of the viewfinder, to read from.
     *
     * @param trimRegion region of the viewfinder in the range 0..1
     */

    public void setReadRegion(RectF trimRegion) {
        this.readRegion = trimRegion;
    }


    /**
     * A one-slot handoff: pending holds at most one frame, frameSignal wakes the worker, and the
     * external signal is released once for each frame, whether decoded or dropped, so a caller can
     * wait on it.
     */
    private class ReadThread implements Runnable {
        private FrameTask pending;
        private Semaphore signal;
        private boolean stopped;

        void setSignal(Semaphore signal) {
            this.signal = signal;
        }

        @Override
        public void run() {
            String msg;

            // An interrupt from stop breaks out of acquire; the catch ignores it, finally still
            // releases the signal, and the loop then sees stopped and exits.
            while (!stopped) {
                try {
                    frameSignal.acquire();
                    msg = traceName + " async read";
                    Trace.beginSection(msg);
                    readFrame(pending.camera, pending.data, pending.format, false);
                    Trace.endSection();
                    // The slot is cleared only after decoding returns, so frames that arrive
                    // during a decode are dropped by enqueue.
                    pending = null;
                } catch (InterruptedException ignored) {
                } finally {
                    signal.release();
                }
            }
        }

        /**
         * Runs on the caller's thread: if the slot is free it fills it and wakes the worker.
         */
        void enqueue(ReaderResultImpl camera, ImageData data, int format) {
            if (pending == null) {
                pending = new FrameTask(camera, data, format);
                frameSignal.release();
            } else {
                // The slot is busy, so the new frame is discarded, the drop is recorded, and the
                // signal is released so a waiting caller is not left blocked.
                String msg = String.format("Dropping frame : %d, type = %s", format, data.mImageFormat.toString());
                if (handle != null) {
                    handle.recordDropped(CameraFrameReader.this.timestamp, true);
                }
                signal.release();
            }
        }

        /**
         * The interrupt wakes the worker if it is waiting in acquire; join waits at most 1000 ms.
         */
        void stop() {
            stopped = true;
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class FrameTask {
        final ReaderResultImpl camera;
        final ImageData data;
        final int format;

        FrameTask(ReaderResultImpl camera, ImageData data, int format) {
            this.camera = camera;
            this.data = data;
            this.format = format;
        }
    }

    /**
     * Returns true as soon as one point lies within [0, imageW) by [0, imageH), and false for an
     * empty list.
     */
    protected boolean anyPointInside(int imageW, int imageH, List<Point> locationPoints) {
        for (Point point : locationPoints) {
            if (!(point.x < 0 || point.x >= imageW || point.y < 0 || point.y >= imageH)) {
                return true;
            }
        }
        return false;
    }
}
