/*
 * Holds preallocated single-plane frame buffers in a list. The constructor fills the list, acquire
 * removes the first entry under the lock, and release appends an entry back, so a buffer becomes
 * available again only after it is released.
 */
package com.talbemex.capture.camera;

import java.util.ArrayList;
import java.util.List;

class FrameBufferPool
{
    // Number of frame buffers allocated up front
    private static final int                        FRAME_BUFFERS = 1;
    private final List<ImagePlane[]>      planes        = new ArrayList<>();

    FrameBufferPool( int frameBufferSize )
    {
        for( int i = 0; i < FRAME_BUFFERS; i++ )
        {
            planes.add( new ImagePlane[] { ImagePlane.allocate( frameBufferSize ) } );
        }
    }

    public synchronized ImagePlane[] acquire()
    {
        // Returns null once every buffer is out. With FRAME_BUFFERS at 1, a second acquire before
        // any release gets null.
        ImagePlane[] planes = this.planes.isEmpty() ? null : this.planes.remove( 0 );
        return planes;
    }

    public synchronized void release( ImagePlane[] planes )
    {
        this.planes.add( planes );
    }
}
