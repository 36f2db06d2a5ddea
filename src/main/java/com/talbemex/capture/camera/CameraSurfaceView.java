/*
 * A TextureView for the camera preview that registers itself in RegionListenerRegistry and acts as
 * its own SurfaceTextureListener. Each surface callback is passed to the superclass first and then
 * to a single optional user listener. The current camera wrapper is given the SurfaceTexture when
 * the texture becomes usable and loses it when the texture is destroyed.
 */
package com.talbemex.capture.camera;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.talbemex.dms.internal.camera.CameraSettingsManager;

public class CameraSurfaceView
  extends Camera2TextureView
  implements TextureView.SurfaceTextureListener
{
  /**
   * Holds only one listener; addSurfaceTextureListener replaces any earlier one.
   */
  private TextureView.SurfaceTextureListener userSurfaceTextureListener;
  
  
  public CameraSurfaceView(Context context)
  {
    super(context);
    registerSurfaceListener();
  }
  
  public CameraSurfaceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    registerSurfaceListener();
  }
  
  public CameraSurfaceView(Context context, AttributeSet attrs, boolean useCamera2Lib)
  {
    super(context, attrs);
    registerSurfaceListener();
  }
  
  /**
   * All constructors end here, so every instance registers itself in the registry and becomes its
   * own texture listener, but only when the registry exists.
   */
  private void registerSurfaceListener()
  {
    // Called before the registry lookup; its return value is not used.
    CameraSettingsManager.getInstance();
    RegionListenerRegistry registry = RegionListenerRegistry.getInstance();
    if (registry != null)
    {
      registry.setSurfaceView(this);
      setSurfaceTextureListener(this);
    }
  }
  
  
  public void addSurfaceTextureListener(TextureView.SurfaceTextureListener listener)
  {
    userSurfaceTextureListener = listener;
  }
  
  
  public RectF getVisibleRegion()
  {
    return super.getVisibleRegion();
  }
  
  
  public boolean isCameraRunning()
  {
    return super.isCameraRunning();
  }
  
  
  public boolean notifySurfaceTextureAvailable()
  {
    // When the texture already exists, the availability callback is replayed later through the
    // handler rather than run inline; the return value tells the caller whether that replay was
    // scheduled.
    if (isAvailable()) {
      handler.post(new Runnable()
      {
        public void run()
        {
          onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
      });
    }
    return isAvailable();
  }
  
  
  public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height)
  {
    // A texture that is not usable yet is handed to queueFrame instead of reaching the wrapper,
    // the superclass or the user listener.
    if (isTextureUsable(texture))
    {
      CameraWrapperBase camera = CameraWrapperBase.get();
      if (camera != null) {
        // The wrapper gets the texture before the superclass and the user listener are told about
        // it.
        camera.surfaceTexture = texture;
      }
      super.onSurfaceTextureAvailable(texture, width, height);
      if (userSurfaceTextureListener != null) {
        userSurfaceTextureListener.onSurfaceTextureAvailable(texture, width, height);
      }
    }
    else
    {
      Log.e("CameraSurfaceView", "Camera: Surface available but camera not ready yet");
      queueFrame(this, texture, width, height);
    }
  }
  
  public boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
  {
    String str = "Camera: onSurfaceTextureDestroyed - texture: " + texture;
    CameraWrapperBase camera = CameraWrapperBase.get();
    if (camera != null) {
      // The wrapper drops its texture reference before the superclass and the user listener handle
      // the destruction.
      camera.surfaceTexture = null;
    }
    boolean result = super.onSurfaceTextureDestroyed(texture);
    if (userSurfaceTextureListener != null) {
      // The result is true if either the superclass or the user listener returns true.
      result |= userSurfaceTextureListener.onSurfaceTextureDestroyed(texture);
    }
    return result;
  }
  
  
  public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
  {
    super.onSurfaceTextureSizeChanged(texture, width, height);
    if (userSurfaceTextureListener != null) {
      userSurfaceTextureListener.onSurfaceTextureSizeChanged(texture, width, height);
    }
  }
  
  
  public void onSurfaceTextureUpdated(SurfaceTexture texture)
  {
    super.onSurfaceTextureUpdated(texture);
    if (userSurfaceTextureListener != null) {
      userSurfaceTextureListener.onSurfaceTextureUpdated(texture);
    }
  }
  
  
  /**
   * Synchronized together with stopCamera, so a start and a stop on the same view cannot
   * interleave.
   */
  public synchronized boolean startCamera()
  {
    return super.startCamera();
  }
  
  
  public synchronized void stopCamera()
  {
    super.stopCamera();
  }
}
