/*
 * Recycles direct ByteBuffers and their ImagePlane arrays so that frame copies can reuse memory. A
 * caller acquires a PooledBuffer with at least the needed capacity, fills it through wrap from a
 * source ImageData, and hands it back with release so that a later acquire can poll it again. The
 * concurrent queue is the only shared state, so acquire and release can run on different threads.
 */
package com.talbemex.dms.internal.readers;

import com.talbemex.capture.camera.ImageData;
import com.talbemex.capture.camera.ImagePlane;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pool of reused ByteBuffer / ImagePlane objects
 */
public class ImageBufferPool {
    private final ConcurrentLinkedQueue<PooledBuffer> frames = new ConcurrentLinkedQueue<>();

    public void clear() {
        frames.clear();
    }

    public PooledBuffer acquire(int size) {
        PooledBuffer buff = frames.poll();
        // A queued buffer that is too small is polled and then dropped rather than re-queued. For
        // example, asking for 1000 bytes discards a queued 800-byte buffer and moves on to the
        // next one.
        while (buff != null && buff.buffer.capacity() < size) {
            buff = frames.poll();
        }
        if (buff == null) {
            buff = new PooledBuffer(size);
        }
        // Reset to ImageData plane buffer start
        for (ImagePlane plane : buff.planes) {
            if (plane != null) plane.rewind();
        }
        return buff;
    }

    // Notify ImageBufferPool of the buffer completed processing and available for reuse
    public void release(PooledBuffer pooledFrame) {
        frames.add(pooledFrame);
    }

    public class PooledBuffer {
        final ByteBuffer buffer;
        final ImagePlane[] planes;

        /**
         * Only the first plane is built up front, over the whole buffer; the other two slots stay
         * null until wrap fills them from a source image.
         */
        PooledBuffer(int size) {
            buffer = ByteBuffer.allocateDirect(size);
            planes = new ImagePlane[3];
            planes[0] = new ImagePlane(buffer, 0, 0);
            planes[1] = null;
            planes[2] = null;
        }

        public ImageData wrap(ImageData ref) {
            ImageData copy = null;
            if (ref.mImageData instanceof ImagePlane[]) {
                ImagePlane[] refPlanes = (ImagePlane[]) ref.mImageData;
                // The planes array has three slots, so the source image may carry at most three
                // planes.
                for (int i = 0; i < refPlanes.length; i++) {
                    if (planes[i] == null) {
                        planes[i] = new ImagePlane(refPlanes[i]);
                    } else {
                        planes[i].copy(refPlanes[i]);
                    }
                }
                copy = new ImageData(planes, ref);
            } else if (ref.mImageData instanceof byte[]) {
                byte[] refData = (byte[]) ref.mImageData;
                buffer.put(refData);
                copy = new ImageData(planes, ref);
            }
            return copy;
        }

        public ImagePlane[] getPlanes() {
            return planes;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
