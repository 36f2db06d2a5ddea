/*
 * Enumerates Camera2 devices through CameraManager, caches each one's characteristics in a
 * CameraInfo, and selects one camera whose settings the other methods report. Call hasCamera first
 * to fill the list, then openCamera to populate per-camera details and pick the first back-facing
 * camera at LIMITED, FULL or LEVEL_3 hardware level. Until a camera is selected, cameraIndex stays
 * -1 and the queries return null, false or 0. If the chosen back camera cannot output to the given
 * surface, the app forces Camera1, relaunches itself and kills the current process. reset clears
 * everything so the next hasCamera enumerates again.
 */
package com.talbemex.capture.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.WindowManager;

import com.talbemex.capture.camera.blacklist.CameraApiOverride;
import com.talbemex.dms.internal.SdkInitProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class CameraSelector
{

 /**
  * Filled once by hasCamera while empty and emptied only by reset; cameraIndex indexes into it.
  */
 private final List<CameraInfo> cameras = new ArrayList<>();

 private int lastOrientation = 0;
 /**
  * -1 means no camera is selected; configureCameras sets it and reset restores it.
  */
 private int cameraIndex = -1;
 private CameraManager cameraManager = null;
 private final SparseIntArray rotationMap = new SparseIntArray();
 /**
  * Output format whose sizes getPreviewSize searches.
  */
 private int imageFormat;

 CameraSelector( int imageFormat)
 {
 //Get rotations map
 rotationMap.append( Surface.ROTATION_0, 0 );
 // Maps Surface rotation constants to degrees for the orientation calculations below.
 rotationMap.append( Surface.ROTATION_90, 90 );
 rotationMap.append( Surface.ROTATION_180, 180 );
 rotationMap.append( Surface.ROTATION_270, 270 );
 this.imageFormat = imageFormat;
 }






 /**
  * Compares by pixel area using long products, so a subtraction of two large areas cannot overflow
  * int; signum reduces the result to -1, 0 or 1.
  */
 static class SizeAreaComparator
                   implements Comparator<Size>
 {
 @Override
 public int compare( final Size lhs, final Size rhs)
 {
 return Long.signum( (long)lhs.getWidth()*lhs.getHeight() - (long)rhs.getWidth()*rhs.getHeight());
 }
 }

 static class CameraInfo
 {


 private final String cameraId;
  /**
   * Apart from the id, characteristics, hardware level and sensitivity, fields stay at Java
   * defaults until populateCharacteristics runs for a camera with a supported hardware level.
   */
  private CameraCharacteristics characteristics;
  private int lensFacing;
 private boolean edgeModeSupported;
  private int hardwareLevel;
  private int sensorOrientation;
  private boolean outputSurfaceSupported, flashAvailable;
  private Range<Integer> sensitivityRange;
  private Integer maxSensitivity;

  CameraInfo( CameraManager cameraManager, String camId)
  {
  cameraId = camId;

  try
  {
  // On CameraAccessException, characteristics stays null, the hardware level stays 0 and no
  // sensitivity range is recorded.
  characteristics = cameraManager.getCameraCharacteristics( camId);

  // A missing key counts as LEGACY, which isSupportedHardwareLevel rejects.
  hardwareLevel = getIntValue( CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
   sensitivityRange = characteristics.get( CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
   if( sensitivityRange != null)
    {
    // The threshold is a percentage of the top of the range: an upper limit of 3200 with a
    // threshold of 80 gives 3200 × 80 / 100 = 2560.
    if( Camera2Wrapper.sensitivityThreshold > 0)
     maxSensitivity = (int)( sensitivityRange.getUpper().floatValue()* Camera2Wrapper.sensitivityThreshold/100f);
    else
     maxSensitivity = sensitivityRange.getUpper();
    }
  }
  catch( CameraAccessException e) { e.printStackTrace(); }
  }

  Size getLargestOutputSize()
  {
  android.hardware.camera2.params.StreamConfigurationMap streamConfigurationMap = characteristics.get( CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
  // Only RAW_SENSOR output sizes are considered; the result is the largest by area, or null when
  // none are listed.
  Size[] sizes = ( streamConfigurationMap != null)? streamConfigurationMap.getOutputSizes(ImageFormat.RAW_SENSOR): null;
  if( ( sizes != null) && ( sizes.length > 0))
   return Collections.max( Arrays.asList( sizes), new SizeAreaComparator());
  return null;
  }

  int getLensFacing()
  {
  return lensFacing;
  }

  int getSensorOrientation()
  {
  return sensorOrientation;
  }

  int getMaxSensitivity()
  {
  return ( maxSensitivity != null)? maxSensitivity: sensitivityRange.getUpper();
  }

  boolean hasSensitivityRange()
  {
  return( sensitivityRange != null);
  }

  boolean isSupportedHardwareLevel()
  {
  // LEGACY and any other level are rejected; LEVEL_3 is accepted only from API 24 (N) onward.
  boolean isSupportedHardware = (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) || (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
  if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
  {
   isSupportedHardware |= (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3);
  }

  return isSupportedHardware;
  }

 boolean isEdgeModeSupportedFlag()
 {
 return edgeModeSupported;
 }

 boolean isBackFacing()
  {
  return lensFacing == CameraCharacteristics.LENS_FACING_BACK;
  }

 boolean isFrontFacing()
  {
  return lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
  }

 // Whether the stream configuration supports output to the queried surface

 boolean isOutputSupported()
 {
 return outputSurfaceSupported;
 }

  boolean isFlashAvailableFlag()
  {
  return flashAvailable;
  }


 /**
  * Cameras below a supported hardware level keep default values, including outputSurfaceSupported
  * false.
  */
 static void populateCharacteristics( CameraInfo cameraInfo, Surface surface)
  {
  if( cameraInfo.isSupportedHardwareLevel())
   {
   // Stream configurations, used below to check output support for the surface
   android.hardware.camera2.params.StreamConfigurationMap streamConfigurationMap = cameraInfo.characteristics.get( CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
   //Does flash exists?
   cameraInfo.flashAvailable = cameraInfo.getBooleanValue(CameraCharacteristics.FLASH_INFO_AVAILABLE,false);

   //Does edgemode capability supported
   cameraInfo.edgeModeSupported = cameraInfo.supportsCapability( CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES, CameraCharacteristics.EDGE_MODE_OFF);

   //Sensor orientation
   Integer orientation = cameraInfo.characteristics.get( CameraCharacteristics.SENSOR_ORIENTATION);
   if( orientation != null)
    {
    cameraInfo.sensorOrientation = orientation;
    }
    else
    {
    cameraInfo.sensorOrientation = 0;
    }

   // Lens facing (back or front)
   CameraCharacteristics.Key<Integer> lensFacing = CameraCharacteristics.LENS_FACING;
   Integer facing = cameraInfo.characteristics != null ? cameraInfo.characteristics.get( lensFacing):null;
   if( facing != null)
    {
    cameraInfo.lensFacing = facing;
    }
   else
    {
    cameraInfo.lensFacing = CameraCharacteristics.LENS_FACING_FRONT; // Assume front facing
    }

   try {
   // Support output
   cameraInfo.outputSurfaceSupported = ( streamConfigurationMap != null) && ( surface != null) && streamConfigurationMap.isOutputSupportedFor( surface);
   } catch( UnsupportedOperationException e) {
   Log.i("com.talbemex.capture.camera.e", "Device does not implement isOutputSupportedFor()");
   cameraInfo.outputSurfaceSupported = false;
   }
    }
  }

  /**
   * Linear search of an int-array characteristic; a missing key or any exception gives false.
   */
  private boolean supportsCapability( CameraCharacteristics.Key<int[]> key, int requested_cap)
  {
  if( characteristics != null)
   {
   try
    {
    int[] availableCapabilities = characteristics.get( key);
    if (availableCapabilities != null)
     for(int availableCapability : availableCapabilities)
      {
      Integer key1 = availableCapability;
      if ((key1 != null) && (key1.intValue() == requested_cap))
       return true;
      }
    }
   catch( Exception e) {}
   }

  //Assume not supported
  return false;
  }

   /**
    * Chooses the output size whose area is nearest the requested area, ignoring aspect ratio. For
    * a 1280x720 request (921600), candidates 1920x1080, 1280x960 and 640x480 differ by 1152000,
    * 307200 and 614400, so 1280x960 wins. On equal differences the earlier size is kept.
    */
   Size getClosestSize( final Point size, int fmt)
   {
   android.hardware.camera2.params.StreamConfigurationMap streamConfigurationMap = characteristics.get( CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

   if( streamConfigurationMap != null)
    {
    final Size[] sizes = streamConfigurationMap.getOutputSizes( fmt);
    final Size desired = new Size( size.x, size.y);
    if( sizes.length == 0)
    {
     return null;
    }
    else
    if( sizes.length == 1)
    return sizes[0];


   Size closest = sizes[0];

   // Starting at MAX_VALUE makes the first candidate always become the initial closest.
   int minDstArea = Integer.MAX_VALUE;
   for( Size current : sizes)
    {
    final int currentDstArea = Math.abs( current.getWidth()*current.getHeight() - desired.getWidth()*desired.getHeight());
    if( minDstArea > currentDstArea)
     {
     minDstArea = currentDstArea;
     closest = current;
     }
    }
   return closest;
   }

  return null;
   }

   String getCameraId()
   {
   return cameraId;
   }

   void updateMaxSensitivity( int newSensitivity)
    {
    //Conditional increase
    if( (maxSensitivity != null) && ( (maxSensitivity + 200) < newSensitivity))
    maxSensitivity = newSensitivity;
    }

   /**
    * Returns defaultValue when characteristics failed to load or the key is absent.
    */
   private int getIntValue( CameraCharacteristics.Key<Integer> key, int defaultValue)
   {
   int value = defaultValue;
   Integer i;
   if(characteristics != null && (i = characteristics.get( key)) != null)
    value = i.intValue();
   return value;
   }

   private boolean getBooleanValue( CameraCharacteristics.Key<Boolean> key, boolean defaultValue)
   {
   boolean value = defaultValue;
   Boolean i;
   if(characteristics != null && (i = characteristics.get( key)) != null)
    value = i.booleanValue();
   return value;
   }


   Object getValue( CameraCharacteristics.Key key)
   {
   if( characteristics != null)
   {
   return characteristics.get( key);
   }
   return null;
   }
  }

 /**
  * Every camera is populated first, then the first supported back camera is chosen. If that camera
  * lacks output support, the UnsupportedOperationException is rethrown to openCamera instead of
  * being turned into an error code. Any other exception yields Error_Access_Exception.
  */
 private CameraHelper.CameraError configureCameras( Surface surface )
 {
  CameraHelper.CameraError err = CameraHelper.CameraError.None;
  try
   {
   //Populate cameras descriptors
   for( CameraInfo currentCamera : cameras )
    CameraInfo.populateCharacteristics( currentCamera, surface );

   for( int i = 0; i < cameras.size(); ++i )
    {

    //Select first supported back camera
    CameraInfo currentCamera = cameras.get( i );
    if( currentCamera.isSupportedHardwareLevel() && currentCamera.isBackFacing() )
     {
     if( currentCamera.isOutputSupported() )
      {
      cameraIndex = i;
      break;
      }
     else
      throw new UnsupportedOperationException();
     }
    }
   }
  catch( Exception e )
  {
  if( e instanceof UnsupportedOperationException)
    throw e;
  err = CameraHelper.CameraError.Error_Access_Exception;
  }

  return err;
  }

  private CameraInfo getSelectedCamera()
  {
  // The bounds check also covers a list emptied by reset after a camera was selected.
  return( ( cameraIndex == -1 ) || ( cameraIndex >= cameras.size() ) )? null: cameras.get( cameraIndex );
  }

 Size getPreviewSize( final Point previewSize )
 {
 CameraInfo currentCamera = getSelectedCamera();
 return (currentCamera != null)? currentCamera.getClosestSize( previewSize, imageFormat): null;
 }

  /**
   * With the display rotated 90 degrees, a back camera gives (360 − 90) % 360 = 270 and a front
   * camera gives (360 + 90) % 360 = 90. The result is 0 when there is no window service or no
   * camera is selected.
   */
  int getDisplayOrientation()
  {
  WindowManager winManager = (WindowManager) SdkInitProvider.getAppContext().getSystemService( Context.WINDOW_SERVICE );
  CameraInfo currentCamera = getSelectedCamera();
  int result = 0;
  if( ( winManager != null ) && ( currentCamera != null ) )
  {
   int rotation = winManager.getDefaultDisplay().getRotation();

   if( currentCamera.getLensFacing() == CameraCharacteristics.LENS_FACING_FRONT )
    result = ( 360 + rotationMap.get( rotation ) )%360;
   else // For back camera
    result = ( 360 - rotationMap.get( rotation ) )%360;
  }
  return result;
  }

  /**
   * 0 when no camera is selected; lastOrientation always ends up equal to the value returned.
   */
  int getSensorOrientation()
  {
  int orientation = 0;
  if( (cameraIndex != -1) && (cameraIndex < cameras.size()) )
  orientation = cameras.get( cameraIndex ).getSensorOrientation();
  if( orientation != lastOrientation)
  lastOrientation = orientation;
  return lastOrientation;
  }

 String getCameraId()
 {
 String cameraId = null;
 CameraInfo selectedCamera = getSelectedCamera();
 if( selectedCamera != null)
  cameraId = selectedCamera.getCameraId();
 return cameraId;
 }

 Size getLargestSize()
 {
 CameraInfo currentCamera = getSelectedCamera();
 return (currentCamera != null)? currentCamera.getLargestOutputSize(): null;
 }

  boolean isEdgeModeSupported()
  {
  CameraInfo camera = getSelectedCamera();
  // getSelectedCamera has already checked cameraIndex, so indexing the list here is within bounds.
  return( camera != null)? cameras.get( cameraIndex).isEdgeModeSupportedFlag(): false;
  }

  boolean isFlashAvailable()
  {
  CameraInfo camera = getSelectedCamera();
  return( camera != null)? camera.isFlashAvailableFlag(): false;
  }

  /**
   * True when any camera reaches a supported hardware level, whether or not it faces back. Access
   * or argument errors are swallowed and give false. With no CameraManager,
   * Error_Camera_Not_Available is reported through the wrapper.
   */
  boolean hasCamera()
  {
  if( cameraManager == null)
  cameraManager = (CameraManager) SdkInitProvider.getAppContext().getSystemService( Context.CAMERA_SERVICE);
  if( cameraManager != null)
   {
   try
    {
    if( cameras.isEmpty())
     for( String camId : cameraManager.getCameraIdList())
      cameras.add( new CameraInfo( cameraManager, camId));

    for( CameraInfo currentCamera : cameras)
     if( currentCamera.isSupportedHardwareLevel())
      return true;
    }
   catch( CameraAccessException | IllegalArgumentException e) { }
   }
  else
  {
   Camera2Wrapper camera = Camera2Wrapper.get();
   if( camera != null)
    camera.onError(null, CameraHelper.CameraError.Error_Camera_Not_Available);
  }
  return false;
  }

 Object getCharacteristic( CameraCharacteristics.Key key)
 {
 CameraInfo currentCamera = getSelectedCamera();
 return ( currentCamera != null)? currentCamera.getValue( key): null;
 }

  @SuppressWarnings("MissingPermission")
  boolean openCamera( Surface surface)
  {
  if( hasCamera())
   {
   try
    {
    // Populate camera descriptors and select a camera
    CameraHelper.CameraError err = configureCameras(surface);
    // The error is reported and false returned only when a wrapper exists; without one, the
    // cameraIndex check below decides.
    if (CameraHelper.CameraError.None != err) {
      Camera2Wrapper camera = Camera2Wrapper.get();
      if( camera != null) {
        camera.onError(null, err);
        return false;
      }
    }

    // With no qualifying back camera, cameraIndex stays -1 and the method returns false without
    // reporting an error.
    if( cameraIndex != -1) // A camera was selected
     return true;
    }
   catch (UnsupportedOperationException e)
   {
    // The Camera1 override is set before the relaunch so the restarted process takes the Camera1
    // path.
    CameraApiOverride.getInstance().setForceCamera1( true);
    Intent mStartActivity = SdkInitProvider.getAppContext().getPackageManager().getLaunchIntentForPackage( SdkInitProvider.getAppContext().getPackageName());
    // Relaunch the app so that it restarts with Camera1 forced
    mStartActivity.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);

    SdkInitProvider.getAppContext().startActivity( mStartActivity);
    // Kills the current process after the launch intent is started, leaving the relaunched
    // activity to replace it.
    android.os.Process.killProcess( android.os.Process.myPid());
   }

   }
  return false;
  }

  void updateSensitivity( int newSensitivity)
  {
  CameraInfo cameraInfo = getSelectedCamera();
  if( cameraInfo != null)
   cameraInfo.updateMaxSensitivity( newSensitivity);
  }

 /**
  * The CameraManager is dropped too, so the next hasCamera fetches it again.
  */
 public void reset()
 {
 cameraIndex = -1;
 cameraManager = null;
 lastOrientation = 0;
 cameras.clear();
 }

 /**
  * Limits apply only when a threshold is configured and the selected camera has a sensitivity
  * range. With a limit of 2560, a value of 2560 is refused and 2559 is allowed.
  */
 boolean isSensitivityAllowed( final int sensitivity)
  {
   if(Camera2Wrapper.sensitivityThreshold > 0)
   {
    CameraInfo cameraInfo = getSelectedCamera();
    if (cameraInfo != null && cameraInfo.hasSensitivityRange()) {
     return !(sensitivity >= cameraInfo.getMaxSensitivity());
    }
   }
   return true;
  }

 /**
  * A back camera with sensor orientation 90 and device rotation ROTATION_90 gives (90 + 90 + 360)
  * % 360 = 180. A front camera at 270 with the same rotation gives (270 − 90 + 360) % 360 = 180.
  * With no camera selected the result is 0.
  */
 int getImageRotation( final int deviceRotation)
 {
 CameraInfo cameraInfo = getSelectedCamera();
 int sensorOrientation = 0;
 if( cameraInfo != null)
  {
  sensorOrientation = cameraInfo.getSensorOrientation();
  int deviceOrientation = rotationMap.get( deviceRotation);

  // Front cameras rotate the other way
  if( cameraInfo.isFrontFacing())
   deviceOrientation = -deviceOrientation;

  return (sensorOrientation + deviceOrientation + 360)%360;
  }

 return (sensorOrientation + 360)%360;
 }
}
