/*
 * When the Camera2 path is available, this view opens the camera through Camera2Wrapper once its
 * SurfaceTexture exists and closes it when the surface is destroyed or the view is hidden.
 * Otherwise it defers to the CameraTextureView superclass. While open, two FrameThrottle
 * subclasses post work to a private HandlerThread. One passes each image to the CameraHelper's
 * preview dispatch. The other copies SENSOR_RAW planes into pooled buffers and hands them to the
 * shared CameraSession queue. The static helpers lock on the view, the same monitor used by the
 * synchronized startCamera and stopCamera, so frame delivery and buffer recycling never overlap a
 * start or stop.
 */
package com.talbemex.capture.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

class Camera2TextureView
	extends CameraTextureView
 implements TextureView.SurfaceTextureListener
{

/**
 * Fetched from Camera2Wrapper.get() on every openCamera2 call; null until the first successful
 * open.
 */
private Camera2Wrapper camera;
private static final String TAG = "com.talbemex.capture.camera.g";
/**
 * The thread and its handler are created together in openCamera2 and discarded in closeCamera2;
 * while the handler is null, incoming frames are closed instead of processed.
 */
private HandlerThread backgroundThread;
private Handler backgroundHandler;
private Surface previewSurface = null;
private CameraOpenThread openThread = null;
/**
 * Shared CameraSession singleton; it is reset on every Camera2 start and stop so stale frames are
 * not carried over.
 */
private CameraSession frameQueue = null;
/**
 * Created lazily on the first SENSOR_RAW frame and sized from that frame's plane-0 buffer
 * capacity.
 */
private FrameBufferPool planeBuffer = null;
/**
 * Set when the surface is destroyed and cleared when it becomes available again;
 * onVisibilityChanged does nothing while it is set.
 */
private boolean surfaceDestroyed = false;

public Camera2TextureView( Context context)
{
super( context);
initCamera();
}

public Camera2TextureView( Context context, AttributeSet attrs)
{
super( context, attrs);
initCamera();
}

private void initCamera()
{
 // isInEditMode keeps the camera out of the layout editor; setting surfaceReady stops
 // initializeSurface from running this again.
 if( !isInEditMode()&& CameraWrapperBase.isUsingCamera2()&&( CameraWrapperBase.get()!= null))
  {
  setSurfaceTextureListener( this);
  frameQueue = CameraSession.getInstance();
  openThread = new CameraOpenThread();
  openThread.start();
  surfaceReady = true;
  mUsingCamera2 = true;
  }
}

private void stopCameraThread()
{
 if( openThread != null)
  {
  openThread.requestStop();
  try
  {
  // Waits at most 500 ms; an interrupt is ignored, and the reference is dropped either way so a
  // new thread can be started.
  openThread.join( 500);
  }
  catch( InterruptedException ex)
  {
  }
  finally
  {
  openThread = null;
  }
 }
}

private boolean openCamera2()
{
camera = Camera2Wrapper.get();

if( camera == null)
 return false;
else
 {
 camera.addCameraListener( cameraListener);
 }


 // An existing background thread is reused across reopens; only closeCamera2 clears it.
 if( backgroundThread == null)
  {
   backgroundThread = new HandlerThread( TAG);
   backgroundThread.start();
  backgroundHandler = new Handler( backgroundThread.getLooper());
  }

  // previewSurface is set in onSurfaceTextureAvailable before this is called from there.
  camera.setSurface( previewSurface);
  CameraHelper helper = camera.getCameraObject();
 FrameThrottle imageThrottle = new FrameThrottle( camera.getMaxPendingImages())
 {
  @Override
  public void onFrame( Image image, HelperCaptureFormat format, CaptureResult captureResult)
   {
   // After closeCamera2 nulls the handler, the image is still closed so the camera does not run
   // out of buffers.
   if( backgroundHandler != null)
    {
    backgroundHandler.post( new Runnable()
    {
    @Override
    public void run()
    {
		  try {
		    // acquire and release bracket the pending count; both the normal and the
		    // IllegalStateException paths close the image and release.
		    acquire();
		    ImageData imageData = ImageData.attachToImage(image);
		    deliverImage(Camera2TextureView.this, helper, imageData);
		    image.close();
		    release();
     }
     catch (IllegalStateException e) {
      e.printStackTrace();
      image.close();
      release();
     }
		  }
     });
    }
    else
      image.close();
    }

    @Override
    public boolean shouldProcess()
    {
    return true;
    }
   };

 FrameThrottle planeThrottle = new FrameThrottle( camera.getMaxPendingImages()) {
	    // Counter used only by shouldProcess to choose which frames get plane copies.
	    int counter = 0;

   @Override
   public void onFrame( final Image image, HelperCaptureFormat format, CaptureResult captureResult) {
    if( backgroundHandler == null) {
     image.close();
     return;
    }
    backgroundHandler.post(new Runnable() {
     @Override
     public void run() {
      try {
       acquire();
       ImageData imageData;
       // Return the planes of frames still queued to the buffer pool
       while( ( imageData = frameQueue.pendingFrames.poll()) != null)
        deliverFrame( Camera2TextureView.this, imageData);

       // Get an instance of the image planes
       Image.Plane[] planes = image.getPlanes();

       // rowStride is image full width
       int rowStride = planes[0].getRowStride();
       // Dimensions and capacity are read before image.close(), since an Image cannot be read once
       // closed.
       int imageWidth = image.getWidth();
       int imageHeight = image.getHeight();
       int capacity = planes[0].getBuffer().capacity();

       // Returns null for any format other than SENSOR_RAW, so such frames are closed without
       // being copied or queued.
       ImagePlane[] copyPlanes = getPlanesForFormat(format, capacity);

       // Pooled slots are filled in place; an empty slot gets a new ImagePlane built from the
       // source plane.
       if( format == HelperCaptureFormat.SENSOR_RAW && copyPlanes != null )
        for( int index = 0; index < planes.length; index++ )
         if( copyPlanes[index] != null )
          copyPlanes[index].copy( planes[index] );
         else
          copyPlanes[index] = new ImagePlane( planes[index] );

       // The camera image is released as soon as its data is copied, before the copy is queued.
       image.close();
       release();

       if( copyPlanes != null ) {
        imageData = new ImageData( copyPlanes, imageWidth, imageHeight, rowStride, HelperCaptureFormat.SENSOR_RAW, false );
        imageData.mCaptureMeta = captureResult;
        // Queues the copy and recycles the planes of any frame that was displaced or still
        // pending.
        drainFrames( Camera2TextureView.this, imageData );
       }
      } catch( IllegalStateException e ) {
       e.printStackTrace();
       image.close();
       release();
      }
     }
    } ); // end runnable
   }

   @Override
   public boolean shouldProcess() {
    // Post-increment means counter values 0, 1, 2, 3 give true, false, false, true, so the first
    // frame and every third one after it are copied.
    return ( ( counter++ )% 3 == 0 );
   }
  };

 camera.setFrameThrottles( imageThrottle, planeThrottle);
 cameraRunning = camera.startPreview();
 return cameraRunning;
}

private void closeCamera2()
{
if( camera != null)
 {
 camera.stopPreview();
 camera.removeCameraListener( cameraListener);
 }
 // Clear the handler
 if( backgroundHandler != null)
 {
 final Handler handler = backgroundHandler;
 // Posted to the handler being discarded; the runnable removes its own pending callbacks.
 handler.post( new Runnable()
 {
 @Override
  public void run()
  {
  try { handler.removeCallbacks( this); } catch( Exception e) {}
  }
 } );
 // Nulling the field makes throttle callbacks still arriving close their images instead of posting
 // to a stopping thread.
 backgroundHandler = null;
 }
 if( backgroundThread != null)
  {
  // quitSafely lets messages already due run before the looper stops, so frames in flight still
  // close their images and release.
  backgroundThread.quitSafely();
  backgroundThread = null;
  }
cameraRunning = false;
}

@Override
public void initializeSurface()
{
super.initializeSurface();
// surfaceReady is set only by a successful initCamera, so a view built before Camera2 was ready
// can attach later.
if( !surfaceReady)
 initCamera();
}

@Override
public boolean isCameraRunning()
{
return cameraRunning;
}

@Override
public void onSurfaceTextureAvailable( SurfaceTexture surfaceTexture, int w, int h)
{
super.onSurfaceTextureAvailable( surfaceTexture, w, h);
cameraStarted = false;
previewSurface = new Surface( surfaceTexture);

if( !cameraRunning)
 {
 // The texture is cleared before the preview is restarted.
 clearSurface();
 if( mUsingCamera2 && openCamera2())
 cameraStarted = true;
 }
 surfaceDestroyed = false;
}

@Override
public boolean onSurfaceTextureDestroyed( SurfaceTexture texture)
{
boolean result = super.onSurfaceTextureDestroyed( texture);
if( mUsingCamera2)
 {
 closeCamera2();
 // Returning true in the Camera2 case tells TextureView that the SurfaceTexture may be released
 // now that the camera no longer renders to it.
 result = true;
 }
 if( previewSurface != null)
 {
 previewSurface.release();
 previewSurface = null;
 }
 cameraRunning = false;
 surfaceDestroyed = true;
return result;
}

@Override
protected void onVisibilityChanged( View changedView, int visibility)
{
super.onVisibilityChanged( changedView, visibility);

// Only reacts after the camera was started from onSurfaceTextureAvailable and while the surface is
// still alive.
if( cameraStarted && !surfaceDestroyed)
if( visibility == VISIBLE)
 {
 if( !cameraRunning)
  {
  clearSurface();
  if( mUsingCamera2)
   openCamera2();
  else
   super.startCamera();
  }
 }
else
  if( cameraRunning)
   {
    if( mUsingCamera2)
     closeCamera2();
    else
     super.stopCamera();
   }
}

@Override
public synchronized boolean startCamera()
{
if( mUsingCamera2)
 {
  if( openThread != null)
   stopCameraThread();
  frameQueue.reset();
  // If the Camera2 open fails, the superclass start is tried and its result returned.
  if( !openCamera2())
   return super.startCamera();
  openThread = new CameraOpenThread();
  openThread.start();
  }
else
 return super.startCamera();
	// The Camera2 branch reaches here only after openCamera2 succeeded.
	return true;
 }

@Override
public synchronized void stopCamera()
{
 if( mUsingCamera2)
  {
  stopCameraThread();
  frameQueue.reset();
  closeCamera2();
  }
 else
  super.stopCamera();
}

/**
 * Locks on the view so preview dispatch cannot interleave with a synchronized start or stop.
 */
static void deliverImage( Camera2TextureView textureView, final CameraHelper helper, ImageData imageData)
{
synchronized( textureView)
{
 if( helper != null)
  helper.dispatchPreviewFrame( imageData);
}
}

/**
 * enqueue may return a frame it displaced; that frame's planes and those of every frame left in
 * pendingFrames are returned to the pool.
 */
static void drainFrames( Camera2TextureView textureView, ImageData imageData)
{
	ImageData result;
	synchronized( textureView)
		{
		result = textureView.frameQueue.enqueue( imageData);
			if( result != null){
				if( textureView.planeBuffer != null)
					textureView.planeBuffer.release( (ImagePlane[]) result.mImageData);
			}
		while( ( result = textureView.frameQueue.pendingFrames.poll()) != null)
			{
			if( textureView.planeBuffer != null)
				textureView.planeBuffer.release( (ImagePlane[]) result.mImageData);
			}
	}
}

/**
 * Only recycles the frame's plane buffers; nothing is sent to a consumer.
 */
static void deliverFrame( Camera2TextureView textureView, ImageData imageData)
{
if( textureView.planeBuffer != null)
 textureView.planeBuffer.release( (ImagePlane[]) imageData.mImageData);
}

/**
 * The pool is created on first use with the given capacity, and later calls ignore the capacity
 * argument.
 */
ImagePlane[] getPlanesForFormat( HelperCaptureFormat format, int capacity)
{
ImagePlane[] copyPlanes = null;

if( format == HelperCaptureFormat.SENSOR_RAW)
	{
	if( planeBuffer == null)
	planeBuffer = new FrameBufferPool( capacity);
   copyPlanes = planeBuffer.acquire();
	}
return copyPlanes;
}
}
