package com.talbemex.capture.camera;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the last raw frame of the camera session; the frames it lets go wait in pendingFrames
 * until their buffers are given back.
 */
class CameraSession
{
    private static CameraSession instance;

    final ConcurrentLinkedQueue<ImageData> pendingFrames = new ConcurrentLinkedQueue<>();
    private ImageData current;

    static synchronized CameraSession getInstance()
    {
        if (instance == null)
        {
            instance = new CameraSession();
        }
        return instance;
    }

    /**
     * Keeps the frame and returns the one it replaces.
     */
    synchronized ImageData enqueue(ImageData frame)
    {
        ImageData previous = current;
        current = frame;
        return previous;
    }

    synchronized void reset()
    {
        if (current != null)
        {
            pendingFrames.add(current);
        }
        current = null;
    }
}
