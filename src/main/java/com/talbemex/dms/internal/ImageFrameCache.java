package com.talbemex.dms.internal;

import com.talbemex.dms.readers.ImageFrame;
import com.talbemex.dms.readers.image.CaptureFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton class to allocate and retrieve ImageFrame objects from a set frame pool; used by
 * ReaderResultImpl class to pass image frame data obtained from Camera Helper to internal SDK code and
 * externally to clients.
 */
public class ImageFrameCache
{
    private static final int sDefaultNumberOfFrames = 8;

    private static ImageFrameCache instance = null;
    private final List<ImageFrame> frames = java.util.Collections.synchronizedList(new ArrayList<ImageFrame>());
    private final HashMap<Integer, ImageFrame> framesByIndex = new HashMap<Integer, ImageFrame>();
    private final com.talbemex.dms.internal.NV21Helper converter = new com.talbemex.dms.internal.NV21Helper();
    private int bufferSize = 0;

    /**
     * Retrieves the singleton instance of the ImageFrameCache class
     *
     * @return The singleton object
     */
    public static ImageFrameCache getInstance()
    {
        if (instance == null) {
            instance = new ImageFrameCache();
        }

        return instance;
    }

    /**
     * Flushes all ImageFrame objects (in the pool and outside of pool). Typically called when capture
     * is stopped or Image format is modified.
     */
    public synchronized void clear()
    {
        synchronized (frames)
        {
            frames.clear();
        }
        framesByIndex.clear();
    }

    /**
     * Obtains an ImageFrame object to be used to process image data. First method tries to find an
     * object in pool of ImageFrame objects, but in the event all frames are already in use, a new
     * ImageFrame is constructed (up to sDefaultNumberOfFrames objects).
     *
     * @param index Image frame index of ImageData (retrieved from EventCallback parameters).
     * @param imageData ImageData parameter from listener EventCallback
     *
     * @return ImageFrame object
     */
    public synchronized ImageFrame obtainFrame(int index, com.talbemex.capture.camera.ImageData imageData)
    {
        // NV21 needs a full-resolution luma plane plus half as many bytes for the interleaved
        // chroma, e.g. 640x480 gives 307200 * 3 / 2 = 460800 bytes.
        int requiredBufferSize = imageData.mWidth * imageData.mHeight * 3 / 2;

        // On a size change, frames already handed out stop being tracked, so releasing their index
        // later does nothing.
        if (requiredBufferSize != bufferSize) {
            //discard all currently-allocated frames
            synchronized (frames)
            {
                frames.clear();
            }
            framesByIndex.clear();
            bufferSize = requiredBufferSize;
        }

        // Asking again for an index still held reuses that frame and overwrites its data.
        ImageFrame frame = framesByIndex.get(index);

        if (frame == null) {
            /*
             * This image frame was not previously processed or it has been released for reuse.
             */
            synchronized(frames)
            {
                if (frames.size() > 0) {
                    // Released frames go to the end of the pool and are taken from the front, so
                    // the oldest free frame is reused first.
                    frame = frames.remove(0);
                }
                else {
                    int frameCount;

                    synchronized(frames)
                    {
                        frameCount = framesByIndex.size() + frames.size();
                    }

                    // At most sDefaultNumberOfFrames frames are built; past that no frame is
                    // created and null is returned, so callers must handle null.
                    if ( frameCount < sDefaultNumberOfFrames ) {
                        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
                        com.talbemex.capture.camera.ImagePlane[] imageBuffer = new com.talbemex.capture.camera.ImagePlane[]{ new com.talbemex.capture.camera.ImagePlane(buffer, 1, imageData.mWidth) };

                        frame = new ImageFrame(imageBuffer, imageData.mWidth, imageData.mHeight, CaptureFormat.fromHelperFormat(imageData.mImageFormat));
                    }
                }
            }
        }

        if (frame != null) {
            ByteBuffer buffer = frame.getImageBuffer()[0].mPlane;

            // A frame is tracked by index only after its buffer has been filled.
            if (buffer != null) {
                converter.convertToNv21(imageData, buffer);
                framesByIndex.put(index, frame);
            }
        }

        return frame;
    }

    /**
     * Releases an ImageFrame object from the set list of allocated frames.
     *
     * @param index Image frame index that was passed to obtainFrame, released for future use.
     */
    public synchronized void releaseFrame(int index)
    {
        // Releasing an index that is not held does nothing.
        ImageFrame frame = framesByIndex.remove(index);

        if (frame != null) {
            synchronized(frames)
            {
                frames.add(frame);
            }
        }
    }
}
