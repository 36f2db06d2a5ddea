/*
 * Holds one image plane as a byte buffer with its pixel and row strides, either as its own
 * direct-buffer copy or as a view sharing an Image.Plane's buffer. The copying constructors and
 * copy methods duplicate the bytes, reusing the existing buffer when it is large enough, while
 * attach and attachToPlane share the plane's memory without copying. Buffer positions are rewound
 * after each copy so readers start at the beginning.
 */
package com.talbemex.capture.camera;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressWarnings("WeakerAccess")
public class ImagePlane
{
    public ByteBuffer mPlane;
    public int mPixelStride;
    public int mRowStride;

    private ImagePlane()
    {
    }

    public ImagePlane( ByteBuffer planeByteBuffer, int pixelStride, int rowStride )
    {
        this.mPlane = planeByteBuffer;
        this.mPixelStride = pixelStride;
        this.mRowStride = rowStride;
    }

    public ImagePlane( ImagePlane planeCopy )
    {
        // Deep copy, so later changes to the source plane do not show here.
        this.mPlane = copyBuffer( planeCopy.mPlane );
        this.mPixelStride = planeCopy.mPixelStride;
        this.mRowStride = planeCopy.mRowStride;
    }

    public ImagePlane( Image.Plane plane )
    {
        this.mPlane = copyBuffer( plane.getBuffer() );
        this.mPixelStride = plane.getPixelStride();
        this.mRowStride = plane.getRowStride();
    }

    private ByteBuffer copyBuffer( ByteBuffer byteBuffer )
    {
        // Returns null for a null source; otherwise the copy is sized to the source's capacity and
        // both buffers end rewound to position 0.
        ByteBuffer allocateDirect = null;
        if( byteBuffer != null )
        {
            ( ( Buffer )byteBuffer ).rewind();
            allocateDirect = ByteBuffer.allocateDirect( byteBuffer.capacity() );
            allocateDirect.put( byteBuffer );
            ( ( Buffer )allocateDirect ).rewind();
            ( ( Buffer )byteBuffer ).rewind();
        }
        return allocateDirect;
    }

    public static ImagePlane allocate( int capacity )
    {
        ImagePlane imagePlane = new ImagePlane();
        // The strides stay 0 until a copy or attach sets them.
        imagePlane.mPlane = ByteBuffer.allocateDirect( capacity );
        return imagePlane;
    }

    public static ImagePlane attachToPlane( Image.Plane plane )
    {
        ImagePlane imagePlane = new ImagePlane();
        imagePlane.attach( plane );
        return imagePlane;
    }

    public void attach( Image.Plane plane )
    {
        // Shares the Image's buffer without copying, so its contents follow that Image and cannot
        // be used once the Image is closed.
        this.mPlane = plane.getBuffer();
        this.mPixelStride = plane.getPixelStride();
        this.mRowStride = plane.getRowStride();
    }

    public int capacity()
    {
        ByteBuffer byteBuffer = this.mPlane;
        if( byteBuffer != null )
        {
            return byteBuffer.capacity();
        }
        // A plane with no buffer reports 0.
        return 0;
    }

    public void copy( Image.Plane plane )
    {
        // Reuses the existing buffer when it can hold the whole source; any bytes beyond the
        // source's length keep their old contents.
        if( this.mPlane != null && this.mPlane.capacity() >= plane.getBuffer().capacity() )
        {
            ByteBuffer buffer = plane.getBuffer();
            ( ( Buffer )this.mPlane ).rewind();
            ( ( Buffer )buffer ).rewind();
            this.mPlane.put( buffer );
            ( ( Buffer )this.mPlane ).rewind();
            ( ( Buffer )buffer ).rewind();
        }
        else
        {
            this.mPlane = copyBuffer( plane.getBuffer() );
        }
        this.mPixelStride = plane.getPixelStride();
        this.mRowStride = plane.getRowStride();
    }

    public void copy( ImagePlane imagePlane )
    {
        // A null buffer on either side, or a too-small one here, takes a fresh copy, so a null
        // source leaves this plane with a null buffer.
        if( this.mPlane == null || imagePlane.mPlane == null || this.mPlane.capacity() < imagePlane.mPlane.capacity() )
        {
            this.mPlane = copyBuffer( imagePlane.mPlane );
        }
        else
        {
            ByteBuffer byteBuffer = imagePlane.mPlane;
            ( ( Buffer )this.mPlane ).rewind();
            ( ( Buffer )byteBuffer ).rewind();
            this.mPlane.put( byteBuffer );
            ( ( Buffer )this.mPlane ).rewind();
            ( ( Buffer )byteBuffer ).rewind();
        }
        this.mPixelStride = imagePlane.mPixelStride;
        this.mRowStride = imagePlane.mRowStride;
    }

    public void rewind()
    {
        ByteBuffer byteBuffer = this.mPlane;
        if( byteBuffer != null )
        {
            ( ( Buffer )byteBuffer ).rewind();
        }
    }
}
