/*
 * Gives an application one entry point to the shared camera: the Builder collects listeners and a
 * camera level, and the constructor stores them and schedules a CameraStartTask on the
 * CameraSettingsManager executor, which creates the camera wrapper if none exists yet and then
 * calls initializeCameraObjects. Most public methods look up the current wrapper through
 * CameraWrapperBase.get() each time and forward to it, returning a fixed default when no wrapper
 * exists yet. The package-private methods configureCamera, configureResolution, reportError and
 * dispatchPreviewFrame pass each request to the matching listener, falling back to Manager
 * recommendations or an AlertDialogActivity when no listener is set. Surface and region state is
 * shared with CameraSurfaceView through the RegionListenerRegistry singleton.
 */
package com.talbemex.capture.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.camera.CameraSettingsManager;
import com.talbemex.dms.readers.Manager;

public class CameraHelper
{
    /**
     * CameraStartTask uses the legacy CameraWrapper only for Camera1; any other value gets
     * Camera2Wrapper whenever Camera2Wrapper.isCamera2Usable() is true.
     */
    public enum CameraLevel
    {
        Camera1,
        Camera2,
        Camera2_Raw,
    }

    /**
     * When no error listener is set, reportError sends the ordinal of the constant as the
     * "ErrorCode" extra, so reordering these constants changes the integers AlertDialogActivity
     * receives.
     */
    public enum CameraError
    {
        None,
        Error_IO_Exception,
        Error_Camera_Not_Available,
        Error_Access_Exception,
        Error_No_Cameras_Available,
        Error_Camera_Already_Open,
        Error_Camera_Disconnected,
        Error_Configuration_Failed,
    }


    /**
     * Fixed at construction; the Builder defaults it to Camera2 unless setCameraLevel is called.
     */
    final CameraLevel cameraLevel;
    /**
     * Package-private so CameraStartTask can count its runs on this helper; the count is never
     * reset, so a second run that still finds CameraApiOverride uninitialized gives up.
     */
    int initAttempts = 0;
    private CameraNotifyListener notifyListener;
    private CameraDataListener dataListener;
    private CameraErrorListener errorListener;
    private CameraRegionListener regionListener;
    private CameraConfigurationListener configurationListener;
    /**
     * Set only through the Builder and applied to the registry in initializeCameraObjects; the
     * public setSurfaceTextureListener bypasses this field.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener;


    public static boolean deviceHasCamera() {

        try {
            PackageManager pm = SdkInitProvider.getAppContext().getPackageManager();
            // FEATURE_CAMERA_ANY is true for a camera facing either way or an external one; a
            // SecurityException is treated as no camera.
            return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        }
        catch (SecurityException e) {
            return false;
        }
    }


    public static boolean haveCameraPermission() {

        boolean hasPermission = true;
        // Before API 23 (M) permissions are granted at install time, so the result stays true
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCAMERAPermission = SdkInitProvider.getAppContext().checkSelfPermission(Manifest.permission.CAMERA);

            hasPermission = hasCAMERAPermission == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }


    public static String getDescriptionForErrorCode(CameraError error) {
        switch (error) {
            case Error_IO_Exception:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_io_error);
            case Error_Access_Exception:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_permission_error);
            case Error_Camera_Already_Open:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_already_open);
            case Error_Camera_Disconnected:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_disconnected);
            case Error_Configuration_Failed:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_configuration_failed);

            // Both "not available" and "no cameras" map to the same message.
            case Error_Camera_Not_Available:
            case Error_No_Cameras_Available:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_no_camera);

            case None:
                return SdkInitProvider.getAppContext().getString(R.string.error_success);
            // Only reached if a constant is added to CameraError without its own case.
            default:
                return SdkInitProvider.getAppContext().getString(R.string.error_camera_text_unknown);
        }
    }


    /**
     * The Builder constructor is private, so this static method is the only way to obtain one.
     */
    public static Builder Builder() {
        return new Builder();
    }


    public int getCameraRotation() {

        // 90 degrees is returned until a wrapper exists; afterwards the wrapper's own orientation
        // is returned.
        int result = 90;

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.getOrientation();
        }
        return result;
    }


    public Metadata getMetadata() {

        // Null until the start task has created a wrapper, so callers must handle a null result;
        // getResolution behaves the same way.
        Metadata result = null;
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.getMetadata();
        }
        return result;
    }


    public RectF getRectForVisibleSurface() {

        // The default is the whole surface in normalized coordinates (0 to 1 on both axes), used
        // until a CameraSurfaceView has registered itself.
        RectF result = new RectF(0.0F, 0.0F, 1.0F, 1.0F);

        RegionListenerRegistry registry = RegionListenerRegistry.getInstance();
        if (registry != null) {
            CameraSurfaceView surfaceView = registry.getSurfaceView();
            if (surfaceView != null) {
                result = surfaceView.getVisibleRegion();
            }
        }
        return result;
    }


    public Point getResolution() {

        Point result = null;
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.getPreviewSizeAsPoint();
        }
        return result;
    }


    public boolean isCameraFocusing() {

        // Like isTorchOn and isTorchSupported, this reports false whenever no wrapper exists yet.
        boolean result = false;
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.isFocusing();
        }
        return result;
    }


    public boolean isTorchOn() {

        boolean result = false;
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.isTorchOn();
        }
        return result;
    }


    public boolean isTorchSupported() {

        boolean result = false;

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            result = camera.isTorchSupported();
        }
        return result;
    }


    /**
     * To stop/resume the preview call {@link #stopPreview()} or {@link #startPreview()}
     */
    public void release() {

        // Only a Camera2Wrapper has resources released here; a legacy wrapper is left as is.
        CameraWrapperBase camera = CameraWrapperBase.get();
        if ((camera instanceof Camera2Wrapper)) {
            ((Camera2Wrapper)camera).releaseResources();
        }
        // After this, preview frames are no longer dispatched, configuration falls back to Manager
        // recommendations, and any later reportError launches AlertDialogActivity because the
        // error listener is null.
        dataListener = null;
        errorListener = null;
        regionListener = null;
        configurationListener = null;
        // Going through setNotifyListener unregisters the current notify listener from the
        // wrapper, if one exists.
        setNotifyListener(null);
        setUIHandler(null);
    }


    public void setCamera2ImageBufferCount(int count) {

        // Has no effect until CameraStartTask has created a Camera2Wrapper, so calling it straight
        // after build() may do nothing.
        CameraWrapperBase camera = CameraWrapperBase.get();
        if ((camera instanceof Camera2Wrapper)) {
            ((Camera2Wrapper)camera).setImageBufferCount(count);
        }
    }


    public void setConfigurationListener(CameraConfigurationListener listener) {
        configurationListener = listener;
    }


    public void setDataListener(CameraDataListener dataListener) {
        this.dataListener = dataListener;
    }


    public void setErrorListener(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }


    public void setNotifyListener(CameraNotifyListener listener) {

        // The previous listener is removed before the new one is added, so the wrapper never holds
        // two listeners from this helper.
        CameraWrapperBase camera = CameraWrapperBase.get();
        if ((notifyListener != null) && (camera != null)) {
            camera.removeCameraListener(notifyListener);
        }
        if (listener != null) {
            notifyListener = listener;
            if (camera != null) {
                camera.addCameraListener(listener);
            }
        }
    }


    public void setRegionListener(CameraRegionListener regionListener) {

        // The listener is stored as well as pushed to the registry, so initializeCameraObjects
        // registers it again once the wrapper exists.
        this.regionListener = regionListener;
        RegionListenerRegistry registry = RegionListenerRegistry.getInstance();
        if (registry != null) {
            registry.setRegionListener(this.regionListener);
        }
    }


    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {

        // Goes straight to the registry and leaves the Builder-supplied field unchanged, so a
        // later initializeCameraObjects call puts that Builder listener back if one was given.
        RegionListenerRegistry registry = RegionListenerRegistry.getInstance();
        if (registry != null) {
            registry.setSurfaceTextureListener(listener);
        }
    }


    public void setTorch(boolean on) {

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            camera.setTorch(on);
        }
    }


    public void setUIHandler(Handler handler) {

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            camera.setUIHandler(handler);
        }
    }


    public void startPreview() {

        // Like the other forwarding methods, this does nothing before the start task has created a
        // wrapper.
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            camera.startPreview();
        }
    }


    public void stopPreview() {

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
           camera.stopPreview();
        }
    }


    public void triggerCenterFocus() {

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            camera.triggerCenterFocus();
        }
    }


    private CameraHelper(CameraLevel level, CameraDataListener dataListener, CameraConfigurationListener configurationListener, CameraErrorListener errorListener, CameraNotifyListener notifyListener, TextureView.SurfaceTextureListener surfaceTextureListener, CameraRegionListener regionListener) {

        cameraLevel = level;
        CameraSettingsManager.getInstance();
        this.dataListener = dataListener;
        this.configurationListener = configurationListener;
        this.errorListener = errorListener;
        this.notifyListener = notifyListener;
        this.surfaceTextureListener = surfaceTextureListener;
        this.regionListener = regionListener;
        // A wrapper may already exist from an earlier helper; in that case it is wired to this
        // helper at once instead of waiting for the start task.
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            initializeCameraObjects();
        }
        // Scheduled even when the objects were just wired; the task then finds a wrapper and does
        // not create another one.
        scheduleInit();
    }

    private void scheduleInit() {
        CameraSettingsManager settingsManager = CameraSettingsManager.getInstance();
        settingsManager.getExecutor().execute(new CameraStartTask(this));
    }


    /**
     * Runs either on the constructing thread or on the executor thread inside CameraStartTask, and
     * sets this helper as the wrapper's camera object.
     */
    final void initializeCameraObjects() {

        Log.i("CameraHelper", "Camera: initializeCameraObjects");

        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera != null) {
            camera.setCameraObject(this);
            CameraNotifyListener notifyListener = this.notifyListener;
            if (notifyListener != null) {
                camera.addCameraListener(notifyListener);
            }
            RegionListenerRegistry registry = RegionListenerRegistry.getInstance();
            if (registry != null) {
                CameraSurfaceView surfaceView = registry.getSurfaceView();
                if (surfaceView != null) {
                    // The surface is initialized only once, even though this method can run from
                    // both the constructor and the start task.
                    if (!surfaceView.isSurfaceInitialized())
                        surfaceView.initializeSurface();
                }
                // Listeners are applied only if non-null, so a null Builder value never clears a
                // listener already in the registry.
                if (surfaceTextureListener != null)
                    registry.setSurfaceTextureListener(surfaceTextureListener);
                if (regionListener != null)
                    registry.setRegionListener(regionListener);
            }
        }
    }


    CameraLevel getCameraLevel() {
        return cameraLevel;
    }


    Object configureCamera(int parameterType, Object parameters) {

        Object result;
        // A configuration listener fully replaces the Manager recommendation, and its return value
        // is used as-is.
        if (configurationListener != null) {
            result = configurationListener.onConfigureCamera(parameterType, parameters);
        }
        else {
            Manager manager = Manager.getInstance();
            result = manager.getRecommendedCameraParameters(parameterType, parameters);
        }
        return result;
    }


    void reportError(CameraError error) {

        // Without an error listener the error is shown by starting AlertDialogActivity from the
        // application context, with the error's ordinal as the "ErrorCode" extra.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        else {
            Intent intent = new Intent(SdkInitProvider.getAppContext(), AlertDialogActivity.class);
            intent.putExtra("ErrorCode", error.ordinal());
            intent.addFlags(268435456);
            SdkInitProvider.getAppContext().startActivity(intent);
        }
    }


    void dispatchPreviewFrame(ImageData imageData) {

        // Reading the field into a local once means a concurrent release() that nulls it cannot
        // cause a null dereference between the check and the call.
        CameraDataListener dataListener = this.dataListener;
        if (dataListener != null) {
            dataListener.onPreviewFrame(imageData);
        }
    }


    Point configureResolution(int parameterType) {

        Point result = null;
        // Same rule as configureCamera: the listener's answer wins, otherwise
        // Manager.getRecommendedResolution decides.
        if (configurationListener != null) {
            result = configurationListener.onConfigureResolution(parameterType);
        }
        else {
            Manager manager = Manager.getInstance();
            result = manager.getRecommendedResolution(parameterType);
        }
        return result;
    }


    /**
     * Every listener starts as null and the level as Camera2; each setter returns the Builder so
     * calls can be chained.
     */
    public static class Builder
    {
        private CameraDataListener dataListener;
        private CameraConfigurationListener configurationListener;
        private CameraErrorListener errorListener;
        private CameraNotifyListener notifyListener;
        private TextureView.SurfaceTextureListener surfaceTextureListener;
        private CameraRegionListener regionListener;
        private CameraHelper.CameraLevel cameraLevel = CameraLevel.Camera2;


        private Builder() {
        }


        /**
         * Each build creates a new helper and schedules another CameraStartTask.
         */
        public CameraHelper build() {
            return new CameraHelper(cameraLevel, dataListener, configurationListener, errorListener, notifyListener, surfaceTextureListener, regionListener);
        }


        public Builder setCameraLevel(CameraLevel level) {

            this.cameraLevel = level;
            return this;
        }


        public Builder setConfigurationListener(CameraConfigurationListener configurationListener) {

            this.configurationListener = configurationListener;
            return this;
        }


        public Builder setDataListener(CameraDataListener dataListener) {

            this.dataListener = dataListener;
            return this;
        }


        public Builder setErrorListener(CameraErrorListener errorListener) {

            this.errorListener = errorListener;
            return this;
        }


        public Builder setNotifyListener(CameraNotifyListener notifyListener) {

            this.notifyListener = notifyListener;
            return this;
        }


        public Builder setRegionListener(CameraRegionListener regionListener) {

            this.regionListener = regionListener;
            return this;
        }


        public Builder setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {

            this.surfaceTextureListener = surfaceTextureListener;
            return this;
        }
    }
}
