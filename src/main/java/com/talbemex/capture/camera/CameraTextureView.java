/*
 * Shows the camera preview for the non-Camera2 path and starts or stops the camera in response to
 * surface, screen and visibility events. Surface callbacks and CameraScreenReceiver post PLAY or
 * DELAY_PLAY to PreviewHandler on the main looper, which then calls startCamera or stopCamera.
 * Opening the camera registers cameraListener, whose callback posts PreviewSizeRunnable;
 * updateTransform then fits frames into the view and reports the visible region. Surface-available
 * callbacks for CameraSurfaceView can be queued as PendingFrame messages and retried every 100 ms
 * until the texture is usable.
 */
package com.talbemex.capture.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbemex.dms.internal.SdkInitProvider;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * A view to display what the camera is currently seeing.
 */
class CameraTextureView
        extends TextureView
        implements TextureView.SurfaceTextureListener
{
    /**
     * Registered once per available surface with the application context and unregistered when the
     * surface is destroyed; null means no receiver is registered.
     */
    private BroadcastReceiver screenReceiver;

    private CameraOpenThread        cameraThread     = null;
    private CameraSession           cameraSession    = null;
    private CameraWrapper           cameraWrapper    = null;
    /**
     * Set by attach/detach; onSurfaceTextureDestroyed uses it to stop the camera immediately
     * instead of posting a message.
     */
    private boolean                 detached         = false;
    /**
     * Package-private so CameraScreenReceiver can read it; screen on/off only starts or stops the
     * camera while this is VISIBLE.
     */
    int                             windowVisibility = View.VISIBLE;
    /**
     * True when startCamera got through startPreview, buffer setup and thread start without an
     * exception, unlike cameraRunning, which holds startPreview's own result.
     */
    boolean                         cameraStarted    = false;
    boolean                         cameraRunning    = false;
    boolean                         surfaceReady     = false;

    /**
     * Texture the camera opens onto; set only when a surface becomes available while the window is
     * not GONE, and read by startCamera and clearSurface.
     */
    private SurfaceTexture surfaceTexture = null;

    /**
     * Weak so this field alone does not keep a queued frame alive; while its message is queued,
     * the message object still holds it.
     */
    private WeakReference<PendingFrame> pendingFrame = null;

    /**
     * Stays true unless initCamera finishes the legacy setup, and while true the surface callbacks
     * neither start nor stop the camera.
     */
    protected boolean mUsingCamera2 = true;

    private final Matrix transformMatrix = new Matrix();

    /**
     * Fractions of the camera frame in the range 0 to 1; starts as the whole frame and is replaced
     * by updateTransform.
     */
    private RectF visibleRegion = new RectF( 0.f, 0.f, 1, 1 );

    final PreviewHandler handler = new PreviewHandler( this );
    final CameraNotifyListener cameraListener = new CameraNotifyListener() {
        @Override
        public void onCameraAvailable() {
            // Posted rather than run directly so the preview size work runs on the main looper
            // whatever thread reports the camera.
            handler.post( new PreviewSizeRunnable( CameraTextureView.this ) );
        }
    };

    public CameraTextureView( Context context )
    {
        super( context );
        initCamera();
    }

    public CameraTextureView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initCamera();
    }

    private void initCamera() {
        // Any of these leaves cameraWrapper null and surfaceReady false, so startCamera later
        // returns false and initializeSurface can try again.
        if( isInEditMode() || CameraWrapperBase.isUsingCamera2() || ( CameraWrapperBase.get() == null ) )
            return;

        cameraRunning = false;

        cameraWrapper = CameraWrapper.get();
        cameraSession = CameraSession.getInstance();

        // Marks the legacy setup as done so initializeSurface does not repeat it.
        surfaceReady = true;

        mUsingCamera2 = false;
    }

    private void stopCameraThread() {
        if (null == cameraThread) {
            return;
        }

        // Wait up to 500ms for the thread to finish before giving up on it.
        cameraThread.quit();
        try {
            cameraThread.join(500);
        } catch (InterruptedException e) {
            // Interrupted while waiting; the thread reference is dropped anyway.
        }
        cameraThread = null;
    }

    //region Public API

    public RectF getVisibleRegion()
    {
        return visibleRegion;
    }

    void initializeSurface()
    {
        // Only retries setup if a previous initCamera returned early.
        if( !surfaceReady )
        {
            initCamera();
        }
    }

    public boolean isCameraRunning()
    {
        return cameraRunning;
    }

    public boolean isSurfaceInitialized()
    {
        return surfaceReady;
    }

    //endregion

    //region View Overrides

    @Override
    protected void onAttachedToWindow()
    {
        detached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        detached = true;
        super.onDetachedFromWindow();
    }

    //endregion

    //region TextureView.SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable( SurfaceTexture surface, int width, int height )
    {
        Context context = SdkInitProvider.getAppContext();

        // The null check keeps a second surface callback from registering a duplicate receiver.
        if( !isInEditMode() && screenReceiver == null )
        {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction( Intent.ACTION_SCREEN_ON );
            screenFilter.addAction( Intent.ACTION_SCREEN_OFF );

            screenReceiver = new CameraScreenReceiver( this );
            context.registerReceiver( screenReceiver, screenFilter );
        }

        // If a surface is created while we have a queued frame, dequeue it
        PendingFrame pending = pendingFrame != null ? pendingFrame.get() : null;
        if( pending != null )
        {
            Log.i( "CameraSurfaceView", "Camera: onSurfaceTextureAvailable - delivered, removing any existing callbacks" );
            handler.removeMessages( PreviewHandler.QUEUED_FRAME, pending );
            if( surface != pending.texture )
            {
                Log.i( "CameraSurfaceView", "Camera: onSurfaceTextureAvailable - texture doesn't match queued texture, releasing queued" );
                pending.texture.release();
            }
            pendingFrame = null;
        }

        // While the window is GONE the new surface is not stored and the camera is not started.
        if( windowVisibility != GONE )
        {
            surfaceTexture = surface;
            if( !mUsingCamera2 )
                scheduleStart();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed( SurfaceTexture surface )
    {
        // If a surface is destroyed while we have a queued frame, drop it.
        PendingFrame pending = pendingFrame != null ? pendingFrame.get() : null;
        // Only a frame queued for this same texture is dropped; a frame for another texture stays
        // queued.
        if( pending != null && pending.texture.equals( surface ) )
        {
            handler.removeMessages( PreviewHandler.QUEUED_FRAME, pending );
            pendingFrame = null;
        }

        Context context = SdkInitProvider.getAppContext();

        if( screenReceiver != null )
        {
            context.unregisterReceiver( screenReceiver );
            screenReceiver = null;
        }

        // A detached view stops right away; otherwise the stop is posted so it runs on the main
        // looper after this callback returns.
        if( !mUsingCamera2 )
        {
            if( detached )
                stopCamera();
            else
                scheduleStop();
        }
        // Returning true lets the TextureView release the SurfaceTexture after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged( SurfaceTexture surface, int width, int height )
    {
    }

    @Override
    public void onSurfaceTextureUpdated( SurfaceTexture surface )
    {
    }

    //endregion

    //region View Event Overrides

    @Override
    public void onWindowVisibilityChanged( int visibility )
    {
        // Uses the same monitor as the synchronized startCamera and stopCamera.
        synchronized( this )
        {
            windowVisibility = visibility;
        }
        super.onWindowVisibilityChanged( visibility );
    }

    //endregion

    //region New API

    public synchronized boolean startCamera()
    {
        if (null == cameraWrapper) {
            return false;
        }
        ViewGroup parent = ( ViewGroup )getParent();

        // Any earlier open thread is ended and the session reset before reopening, so two open
        // threads never run at once.
        stopCameraThread();

        cameraSession.reset();

        // The listener is added before open so an availability callback fired during open is not
        // missed.
        cameraWrapper.addCameraListener( cameraListener );
        cameraWrapper.open( surfaceTexture, parent, handler );
        try
        {
            cameraRunning = cameraWrapper.startPreview();
            cameraWrapper.configureCameraBuffers();

            cameraThread = new CameraOpenThread();
            cameraThread.start();

            cameraStarted=true;
        }
        catch( Exception e )
        {
            cameraStarted=false;
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The finally block removes the listener and closes the camera even when stopPreview throws,
     * and cameraRunning ends false even if that cleanup fails.
     */
    public synchronized void stopCamera()
    {
        if (null == cameraWrapper)
        {
            return;
        }

        try
        {
            stopCameraThread();

            if( cameraSession != null )
            {
                cameraSession.reset();
            }

            try
            {
                cameraWrapper.stopPreview();
            }
            finally
            {
                cameraWrapper.removeCameraListener( cameraListener );
                cameraWrapper.close();
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        cameraRunning = false;
    }

    //endregion

    //region Camera Helper Methods

    /**
     * Schedule start of the camera, removes any play or delayX messages and calls the start message
     */
    final void scheduleStart()
    {
        // Remove *any* messages that may interfere
        handler.removeMessages( PreviewHandler.DELAY_PLAY );
        handler.removeMessages( PreviewHandler.PLAY );
        handler.removeMessages( PreviewHandler.QUEUED_FRAME );
        handler.obtainMessage( PreviewHandler.PLAY ).sendToTarget();
    }

    /**
     * Schedule stopping of the camera.
     */
    final void scheduleStop()
    {
        // Remove *any* messages that may interfere
        handler.removeMessages( PreviewHandler.PLAY );
        handler.removeMessages( PreviewHandler.DELAY_PLAY );
        handler.removeMessages( PreviewHandler.DELAY_SIZE );
        handler.removeMessages( PreviewHandler.QUEUED_FRAME );
        // DELAY_PLAY makes PreviewHandler call stopCamera, so this posts the stop after clearing
        // any queued start, size update or frame.
        handler.obtainMessage( PreviewHandler.DELAY_PLAY ).sendToTarget();
    }

    /**
     * Is there a camera conflict?  True if another camera session exists other than this one.
     * @return True if there is a conflict
     */
    boolean hasCameraConflict()
    {
        CameraWrapperBase wrapperBase = CameraWrapperBase.get();
        // A wrapper that refuses a null surface counts as a conflict; with no wrapper there is
        // never a conflict.
        return wrapperBase != null && !wrapperBase.canUseSurface( null );
    }

    /**
     * Updates the surface transform
     */
    static void updateTransform( CameraTextureView view, int cameraWidth, int cameraHeight )
    {
        // Scales the camera frame so it covers the view on both axes, centres it, rotates it
        // against the display rotation, then stores the visible part of the frame. Example: a
        // 640x480 frame with camera orientation 90 in a 1080x1920 view at rotation 0 gives xRatio
        // 1080/480 = 2.25, yRatio 1920/640 = 3.0, so xScale 1.333 and yScale 1, a translation of
        // -180 on x, and a visible region of (0.125, 0, 0.875, 1).
        CameraTextureView       preview         = view;
        Matrix                  transform       = preview.transformMatrix;
        Context                 context         = SdkInitProvider.getAppContext();
        WindowManager           windowManager   = ( WindowManager )context.getSystemService( Context.WINDOW_SERVICE );

        transform.reset();

        int screenRotation = 0;
        if( windowManager != null )
        {
            Display display = windowManager.getDefaultDisplay();
            // Display.getRotation gives a quarter-turn index from 0 to 3, so this converts it to
            // degrees.
            screenRotation = 90 * display.getRotation();
        }

        CameraWrapperBase wrapperBase = CameraWrapperBase.get();

        int cameraRotation = wrapperBase != null ? wrapperBase.getOrientation() : 0;

        int viewWidth            = preview.getWidth();
        int viewHeight           = preview.getHeight();
        // Rotates back against the screen: 90 becomes 270, 0 stays 0.
        int finalRotation        = ( 360 - screenRotation ) % 360;
        boolean cameraIsLandscape = ( cameraRotation == 90 || cameraRotation == 270 );
        boolean finalIsLandscape  = ( finalRotation == 90 || finalRotation == 270 );

        // Figure out the ratios and scale factors
        float xRatio = ( ( float )viewWidth ) / ( cameraIsLandscape ? ( ( float )cameraHeight ) : ( ( float )cameraWidth ) );
        float yRatio = ( ( float )viewHeight ) / ( cameraIsLandscape ? ( ( float )cameraWidth ) : ( ( float )cameraHeight ) );
        float maxScale = Math.max( xRatio, yRatio );
        // The larger ratio wins so the frame fills the view; the axis with the smaller ratio gets
        // a scale above 1 and overflows the view.
        float xScale     = maxScale / xRatio;
        float yScale     = maxScale / yRatio;

        // Scale and translate before rotating
        transform.setScale( xScale, yScale );
        // Negative when the scaled axis is larger than the view, which shifts the image left or up
        // by half the overflow to centre it.
        int spareX = viewWidth - ( int )( ( ( float )viewWidth ) * xScale );
        int spareY = viewHeight - ( int )( ( ( float )viewHeight ) * yScale );
        transform.postTranslate( ( ( float )spareX ) / 2.0f, ( ( float )spareY ) / 2.0f );

        transform.postRotate( finalRotation, ( ( float )viewWidth ) / 2.0f, ( ( float )viewHeight ) / 2.0f );

        // Inset of the visible region on each side, relative to the camera frame
        boolean sameOrientation = cameraIsLandscape == finalIsLandscape;
        // Each inset is half the share of the frame that is cut off on that axis; in the example
        // above, 480 / 1.333 / 480 = 0.75 of the width stays visible, giving an inset of 0.125.
        float regionInsetX = ( 1.f - ( cameraIsLandscape ? ( float )cameraHeight : ( float )cameraWidth ) / xScale / ( sameOrientation ? cameraWidth : cameraHeight ) ) / 2.f;
        float regionInsetY = ( 1.f - ( cameraIsLandscape ? ( float )cameraWidth : ( float )cameraHeight ) / yScale / ( sameOrientation ? cameraHeight : cameraWidth ) ) / 2.f;

        // Keep at least 15% of each axis visible
        if( 1.f - regionInsetX * 2.f < 0.15f )
        {
            regionInsetX = 0.425f;
        }
        if( 1.f - regionInsetY * 2.f < 0.15f )
        {
            regionInsetY = 0.425f;
        }

        preview.visibleRegion = new RectF( regionInsetX, regionInsetY, 1.f - regionInsetX, 1.f - regionInsetY );

        preview.setTransform( transform );
        // Listeners are told through the handler so they run on the main looper.
        preview.handler.obtainMessage( PreviewHandler.CAMERA_VISIBLE_REGION_CHANGE ).sendToTarget();
    }

    boolean isTextureMismatch(SurfaceTexture frameTexture)
    {
        CameraWrapperBase cameraWrapper = CameraWrapperBase.get();
        // Compares references, so any texture other than the wrapper's own counts as a mismatch.
        return cameraWrapper != null && cameraWrapper.surfaceTexture != frameTexture;
    }

    void queueFrame( CameraSurfaceView view, SurfaceTexture surface, int width, int height )
    {
        // Remove prior queued frames
        handler.removeMessages( PreviewHandler.QUEUED_FRAME );

        // Keep a weak reference so the queued frame can be dropped later
        PendingFrame pending = new PendingFrame( view, surface, width, height );
        Message msg = handler.obtainMessage( PreviewHandler.QUEUED_FRAME, pending );
        // Delivery is tried after 100 ms and, while the texture is unusable, retried every 100 ms
        // by PreviewHandler.
        handler.sendMessageDelayed( msg, 100L );

        pendingFrame = new WeakReference<>( pending );
    }

    boolean isTextureUsable(SurfaceTexture frameTexture )
    {
        // Usable when a wrapper exists and camera settings are ready, and either no other session
        // holds the camera or the frame's texture differs from the wrapper's.
        return CameraWrapperBase.get() != null &&
               com.talbemex.dms.internal.camera.CameraSettingsManager.getInstance().isReady() &&
               ( !hasCameraConflict() || isTextureMismatch( frameTexture ) );
    }

    void clearSurface()
    {
        // Does nothing until a surface has been stored; otherwise it builds a short-lived EGL
        // context and window surface on the texture, clears it to opaque black, shows that frame
        // and tears everything down again.
        if( surfaceTexture == null ) return;

        EGL10       egl     = ( EGL10 )EGLContext.getEGL();
        EGLDisplay  display = egl.eglGetDisplay( EGL10.EGL_DEFAULT_DISPLAY );
        egl.eglInitialize( display, null );

        int[] attribList = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_NONE, 0,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only the first matching config is requested and used.
        egl.eglChooseConfig( display, attribList, configs, configs.length, numConfigs );
        EGLConfig config = configs[0];
        EGLContext context = egl.eglCreateContext( display, config, EGL10.EGL_NO_CONTEXT, new int[]{ 0x3098, 2, EGL10.EGL_NONE } );
        EGLSurface surface = egl.eglCreateWindowSurface( display, config, surfaceTexture, new int[]{ EGL10.EGL_NONE } );
        egl.eglMakeCurrent( display, surface, surface, context );

        GLES20.glClearColor( 0.f, 0.f, 0.f, 1.0f );
        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );

        egl.eglSwapBuffers( display, surface );
        egl.eglDestroySurface( display, surface );
        egl.eglMakeCurrent( display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT );
        egl.eglDestroyContext( display, context );
        egl.eglTerminate( display );
    }

    //endregion

    //region Structs

    /**
     * Handler which holds a weak reference to a CameraTextureView object for messages
     */
    static class PreviewHandler
        extends Handler
    {
        /**
         * Weak so queued messages do not keep the view alive; messages that arrive after the view
         * is collected are ignored.
         */
        private final WeakReference<CameraTextureView> owner;

        public static final int     PLAY                            = 1000;
        public static final int     DELAY_PLAY                      = 1001;
        public static final int     DELAY_SIZE                      = 1002;
        public static final int     QUEUED_FRAME                    = 1003;
        public static final int     CAMERA_VISIBLE_REGION_CHANGE    = 1004;

        PreviewHandler( CameraTextureView cameraSurfaceView )
        {
            // Bound to the main looper, so every start, stop, frame and region message runs on the
            // UI thread whatever thread posts it.
            super( Looper.getMainLooper() );
            owner = new WeakReference<>( cameraSurfaceView );
        }

        @Override
        public void handleMessage( Message msg )
        {
            CameraTextureView cameraTextureView = owner.get();
            if( cameraTextureView != null )
            {
                switch( msg.what )
                {
                    case DELAY_PLAY: cameraTextureView.stopCamera(); break;
                    case PLAY:
                    {
                        cameraTextureView.startCamera();
                        break;
                    }
                    case DELAY_SIZE:
                    {
                        cameraTextureView.handler.post( new PreviewSizeRunnable( cameraTextureView ) );
                        break;
                    }
                    case QUEUED_FRAME:
                    {
                        PendingFrame pending = ( PendingFrame )msg.obj;
                        if( pending != null )
                        {
                            // A usable texture gets the stored surface-available callback on its
                            // CameraSurfaceView and the pending reference is cleared; otherwise
                            // the same frame is posted again in 100 ms, repeating until it becomes
                            // usable or a surface callback, scheduleStart, scheduleStop or
                            // queueFrame removes it.
                            if( cameraTextureView.isTextureUsable( pending.texture ) )
                            {
                                pending.view.onSurfaceTextureAvailable( pending.texture, pending.width, pending.height );
                                cameraTextureView.pendingFrame = null;
                            }
                            else
                            {
                                // The texture can't be used yet; re-queue the frame and try again later
                                PendingFrame removal = cameraTextureView.pendingFrame != null
                                                       ? cameraTextureView.pendingFrame.get()
                                                       : null;

                                CameraWrapperBase.get();
                                cameraTextureView.hasCameraConflict();
                                cameraTextureView.isTextureMismatch( pending.texture );
                                if( removal != null )
                                {
                                    String removalInfo = " (" + removal.texture + ")";
                                }

                                sendMessageDelayed( obtainMessage( QUEUED_FRAME, pending ), 100 );
                            }
                        }
                        break;
                    }
                    case CAMERA_VISIBLE_REGION_CHANGE:
                    {
                        // The registry or its listener may be absent, in which case the change is
                        // not reported.
                        RegionListenerRegistry notifier = RegionListenerRegistry.getInstance();
                        if( notifier != null )
                        {
                            CameraRegionListener regionListener = notifier.getRegionListener();
                            if( regionListener != null )
                                regionListener.onVisibleRegionChanged();
                        }
                        break;
                    }
                    default: super.dispatchMessage( msg ); break;
                }
            }
        }
    }

    /**
     * Holds a queued surface-available callback. When the surface is destroyed before the
     * callback is delivered, this object is removed along with its message so that it isn't
     * called later with a surface that no longer exists.
     */
    private static class PendingFrame
    {
        /**
         * View whose surface-available callback is delivered once the texture becomes usable.
         */
        CameraSurfaceView view;
        SurfaceTexture texture;
        int width, height;

        PendingFrame( CameraSurfaceView view, SurfaceTexture texture, int width, int height )
        {
            this.view    = view;
            this.texture = texture;
            this.width   = width;
            this.height  = height;
        }
    }

    //endregion
}
